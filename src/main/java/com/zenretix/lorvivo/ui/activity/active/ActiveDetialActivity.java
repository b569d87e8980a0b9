/*
 * Shows one activity's full detail and the state of its sign-up button. initData takes the list
 * row from the intent and calls loadDetail, which sends the row id and the current user id to
 * ActivePresenter.loadActiveDetail. showActiveMessage parses a JSON string into ActiveDetailBean
 * and passes its V part to fillDetail, which sets the texts, rich description, poster and button.
 * A refrish_active event, posted when the sign-up screen is destroyed, repeats loadDetail so the
 * button can reflect a new sign-up.
 */
package com.zenretix.lorvivo.ui.activity.active;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestParams;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.active.ActiveBean;
import com.zenretix.lorvivo.entity.active.ActiveDetailBean;
import com.zenretix.lorvivo.mvp.view.ActiveView;
import com.zenretix.lorvivo.mvp.view.ActiveViewHelper;
import com.zenretix.lorvivo.presenter.ActivePresenter;
import com.zenretix.lorvivo.ui.dialog.CustomerServicePop;
import com.zenretix.lorvivo.ui.dialog.ImagePopup;
import com.zenretix.lorvivo.util.DateUtil;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.MyUtils;
import com.zenretix.lorvivo.util.img.GlideUtils;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActiveDetialActivity extends BaseActivity<ActivePresenter> implements ActiveView {

    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_address_name)
    TextView tv_address_name;
    @BindView(R.id.bao_ming)
    RTextView bao_ming;
    @BindView(R.id.tv_jz_time)
    TextView tv_jz_time;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_title_name)
    TextView tv_title_name;
    /**
     * Row from the intent. Its id keys every detail request. The click handler reads its own join,
     * quota and deadline fields, not the fetched detail.
     */
    private ActiveBean.VBean.RowsBean activeBean;


    public static Intent newDetailIntent(Context context, ActiveBean.VBean.RowsBean rowsBean) {
        Intent intent = new Intent(context, ActiveDetialActivity.class);
        intent.putExtra("detail", rowsBean);
        return intent;
    }


    /**
     * Needs a non-null activeBean. initData calls it only after a null check; the event handler
     * calls it directly.
     */
    private void loadDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", activeBean.getId() + "");
        map.put("userId", HaoOuBaUtils.getUserId() + "");
        presenter.loadActiveDetail(RequestParams.build(map));
    }


    /**
     * A null detail leaves the screen as it was.
     */
    private void fillDetail(ActiveDetailBean.VBean deatil) {
        if (deatil != null) {
            tv_title_name.setText(deatil.getActivityName() + "");
            if (TextUtils.isEmpty(deatil.getSignUpEndTime())) {
                tv_jz_time.setText("报名截止日期：");
            } else {
                // Keeps only the part before the first space, or the whole value when it has no
                // space.
                String time = deatil.getSignUpEndTime().split(" ", 2)[0];
                tv_jz_time.setText("报名截止日期：" + time);
            }

            tv_number.setText("剩余名额：" + deatil.getSurplusPeople());
            tv_name.setText(deatil.getActivityName() + "");
            tv_company_name.setText(deatil.getOrganizer() + "");
            tv_address_name.setText(deatil.getAddress() + "");


            RichText.from(deatil.getExplanation())
                    .clickable(true)
                    .imageClick(imageClickListener) // 添加图片点击回调
                    .into(tv_info);
            // A poster containing http is loaded as is. Any other value is treated as a path under
            // the fixed image host, matching the banner handling on the sign-up screen.
            if (deatil.getPoster().contains("http") || deatil.getPoster().contains("https")) {
                GlideUtils.loadRoundCircleImage(activity, deatil.getPoster(), iv_pic, 6);
            } else {
                GlideUtils.loadRoundCircleImage(activity, "https://img.example" + deatil.getPoster(), iv_pic, 6);
            }

            // isJoin 1 shows the signed-up state. For isJoin 0, places are checked first, then the
            // deadline. For example, isJoin 0 with 5 places left and an empty end time gives the
            // red open state, while 0 places left gives the full state whatever the deadline. Any
            // other isJoin value leaves the button as the layout or the previous fill set it.
            if (deatil.getIsJoin() == 1) {
                bao_ming.setBackgroundColorNormal(Color.parseColor("#2ACA91"));
                bao_ming.setText("报名成功");
            } else if (deatil.getIsJoin() == 0) {
                if (deatil.getSurplusPeople() == 0) {
                    bao_ming.setBackgroundColorNormal(Color.parseColor("#FF8D37"));
                    bao_ming.setText("名额已满");
                } else if (!TextUtils.isEmpty(deatil.getSignUpEndTime())) {
                    // A true result from timeCompares(end, now) keeps sign-up open. A false result
                    // shows the ended state.
                    if (DateUtil.timeCompares(deatil.getSignUpEndTime(), DateUtil.currentTimes())) {
                        bao_ming.setBackgroundColorNormal(Color.parseColor("#F73943"));
                        bao_ming.setText("立即报名");
                    } else {
                        bao_ming.setBackgroundColorNormal(Color.parseColor("#BCC1D4"));
                        bao_ming.setText("活动已结束");
                    }
                } else {
                    bao_ming.setBackgroundColorNormal(Color.parseColor("#F73943"));
                    bao_ming.setText("立即报名");
                }
            }
        }
    }

    /**
     * Opens only the tapped image, wrapped in a one-item list, in a popup anchored below the
     * description text.
     */
    OnImageClickListener imageClickListener = new OnImageClickListener() {
        @Override
        public void imageClicked(List<String> imageUrls, int position) {
            List<String> list = new ArrayList<>();
            list.add(imageUrls.get(position));
            new ImagePopup(ActiveDetialActivity.this, list).showAsDropDown(tv_info);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        String eventType = messageEvent.getEventType();

        switch (eventType) {
            // ActiveDetailBaoMingActivity.onDestroy posts this event. Reloading then refreshes the
            // join state and the remaining places.
            case "refrish_active": {
                loadDetail();
            }
            break;
        }

    }

    @Override
    public void showDetailError(String message, int code) {
    }

    /**
     * Null or empty text is ignored, and so is a body whose V is null, so the screen keeps its
     * previous content in both cases.
     */
    @Override
    public void showActiveMessage(String date) {
        if (!TextUtils.isEmpty(date)) {
            ActiveDetailBean activeDetailBean = new Gson().fromJson(date, ActiveDetailBean.class);
            if (activeDetailBean.getV() != null) {
                fillDetail(activeDetailBean.getV());
            }
        }

    }

    @Override
    public void showPraiseError(String message, int code) {
        ActiveViewHelper.showPraiseError(this, message, code);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // When the intent carries no row, nothing is requested and the views keep their layout
        // defaults.
        activeBean = (ActiveBean.VBean.RowsBean) getIntent().getSerializableExtra("detail");
        if (activeBean != null) {
            loadDetail();
        }
    }

    @Override
    protected ActivePresenter createPresenter() {
        return new ActivePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_detial;
    }


    @OnClick({R.id.iv_back, R.id.bao_ming, R.id.tv_customer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_customer: {
                new XPopup.Builder(activity).asCustom(new CustomerServicePop(activity)).show();
            }
            break;
            case R.id.iv_back: {
                finish();
            }
            break;
            case R.id.bao_ming: {
                // Applies the same gates as the button label, but to the intent row: not joined,
                // places left, and a deadline that has not passed or is absent. Only when all
                // gates pass is MyUtils.upHotActive called with the activity id. Otherwise the tap
                // does nothing.
                if (activeBean.getIsJoin() == 0) {
                    if (activeBean.getSurplusPeople() != 0) {
                        if (!TextUtils.isEmpty(activeBean.getSignUpEndTime())) {
                            if (DateUtil.timeCompares(activeBean.getSignUpEndTime(), DateUtil.currentTimes())) {
                                MyUtils.upHotActive(activeBean.getId() + "");
                            }
                        } else {
                            MyUtils.upHotActive(activeBean.getId() + "");
                        }
                    }
                }
            }
            break;
        }
    }


    @Override
    public void showActiveListError(String message, int code) {
        ActiveViewHelper.showActiveListError(this, message, code);
    }

    @Override
    public void showJoinActiveError(String message, int code) {
        ActiveViewHelper.showJoinActiveError(this, message, code);
    }

    @Override
    public void showSignUpError(String message, int code) {
        ActiveViewHelper.showSignUpError(this, message, code);
    }

    @Override
    public void showActiveList(List list) {
        ActiveViewHelper.showActiveList(this, list);
    }

    @Override
    public void showActiveHint(String message) {
        ActiveViewHelper.showActiveHint(this, message);
    }

    @Override
    public void showActiveResult(Object data) {
        ActiveViewHelper.showActiveResult(this, data);
    }

    @Override
    public void showActiveNotice(String message) {
        ActiveViewHelper.showActiveNotice(this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
