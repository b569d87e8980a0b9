/*
 * Collects a sign-up form for one activity row passed in through newBaoMingIntent and sends it
 * with ActivePresenter.loadActiveRaw. initData reads the row and uses its two flags to show or
 * hide the post and work-unit blocks. The province field opens a location picker that fills both
 * the shown name and provinceId. Submit first checks the agreement box, then validates the fields
 * in order and builds the request map. On success the screen toasts and finishes, and onDestroy
 * then posts refrish_active, which ActiveDetialActivity.Event answers by reloading its detail.
 */
package com.zenretix.lorvivo.ui.activity.active;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.adapter.course.CityChooseAdapter;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.active.ActiveBean;
import com.zenretix.lorvivo.entity.home.CityLocalBean;
import com.zenretix.lorvivo.mvp.view.ActiveView;
import com.zenretix.lorvivo.mvp.view.ActiveViewHelper;
import com.zenretix.lorvivo.presenter.ActivePresenter;
import com.zenretix.lorvivo.ui.dialog.ChooseLocationPop;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.PermissionUtils;
import com.zenretix.lorvivo.util.img.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActiveDetailBaoMingActivity extends BaseActivity<ActivePresenter> implements ActiveView {

    @BindView(R.id.iv_banner)
    ImageView iv_banner;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.et_Tel)
    EditText et_Tel;
    @BindView(R.id.et_major_name)
    EditText et_major_name;
    @BindView(R.id.et_school_name)
    EditText et_school_name;
    @BindView(R.id.et_level)
    EditText et_level;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_card)
    EditText et_card;
    @BindView(R.id.et_post)
    EditText et_post;
    @BindView(R.id.et_workUnit)
    EditText et_workUnit;
    @BindView(R.id.province_name)
    TextView province_name;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.ll_workUnit)
    LinearLayout ll_workUnit;
    @BindView(R.id.tv_work_icon)
    TextView tv_work_icon;
    @BindView(R.id.ll_post)
    LinearLayout ll_post;
    @BindView(R.id.tv_post_icon)
    TextView tv_post_icon;

    //是否显示任职信息 (0:全不显示 1：显示必填 2:显示非必填)
    private ActiveBean.VBean.RowsBean activeBean;
    private ChooseLocationPop locationPop;
    /**
     * Set only by the picker's item listener. submitSignUp sends it as provinceId, but the
     * emptiness check there looks only at the displayed province name.
     */
    private String provinceId;


    /**
     * Stores the row under the key detail, which initData reads back with getSerializableExtra, so
     * both sides must keep the same key and a Serializable row type.
     */
    public static Intent newBaoMingIntent(Context context, ActiveBean.VBean.RowsBean rowsBean) {
        Intent intent = new Intent(context, ActiveDetailBaoMingActivity.class);
        intent.putExtra("detail", rowsBean);
        return intent;
    }

    @OnClick({R.id.img_finish, R.id.province_name, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_finish: {
                finish();
            }
            break;
            case R.id.province_name: {
                requestLocationPermission();
            }
            break;
            // Submission runs only while the agreement box is ticked. Otherwise one toast asks for
            // it and no field is validated.
            case R.id.tv_submit: {
                //报名
                if (cb.isChecked()) {
                    submitSignUp();
                } else {
                    ToastUtils.showShort("请同意提交表明阅读");
                }
            }
            break;
        }

    }


    //请求定位
    @SuppressLint("CheckResult")
    public void requestLocationPermission() {
        // Both callbacks open the same picker, so the outcome of the permission request never
        // blocks choosing a province here.
        PermissionUtils.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, "1、知行课堂想访问您的位置，为您提供当前省份的课程、资讯及考试内容。", new PermissionUtils.OnPermissionCallBack() {
            @Override
            public void onRequestFail() {
                showLocationPicker();
            }

            @Override
            public void onRequestSucc() {
                showLocationPicker();
            }
        });
    }

    private void showLocationPicker() {
        // Written to SPUtils shared preferences, so the flag stays stored after this screen
        // closes.
        SPUtils.getInstance().put("TOUCH_FINISH_TYPE", true);// 点击外面取消弹窗
        locationPop = new ChooseLocationPop(this, new ArrayList<>(), new CityChooseAdapter.OnCityItemClickListener() {
            @Override
            public void onItemClick(View v, CityLocalBean bean) {
                locationPop.dismiss();
                // A null pick, or either placeholder entry shown while locating or after locating
                // fails, is replaced by a fixed default bean, so the name and id below never come
                // from a placeholder.
                if (bean == null || "定位失败".equals(bean.getName()) || "定位中...".equals(bean.getName())) {
                    bean = new CityLocalBean("广东", "G", 20, 2);
                }
                province_name.setText(bean.getName());
                // String concatenation gives the text form that submitSignUp later puts into the
                // request map.
                provinceId = bean.getId() + "";
            }
        });
        // Static XPopup setting: the 600 ms duration applies to this picker and to every XPopup
        // shown after it in the process.
        XPopup.setAnimationDuration(600);
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .asCustom(locationPop).show();
    }


    /**
     * Reads every field trimmed, then stops at the first failing rule with a single toast. The
     * order is province, school, name, ID card, phone, then work unit and post, each only when its
     * flag is 1. Level and major are never required. For example, with isShowPost 2 and an empty
     * post field the check passes and post is sent as an empty string.
     */
    private void submitSignUp() {

        String provinceName = province_name.getText().toString().trim();
        String schoolId = et_school_name.getText().toString().trim();
        String levelId = et_level.getText().toString().trim();
        String name = et_name.getText().toString().trim();
        String card = et_card.getText().toString().trim();
        String tel = et_Tel.getText().toString().trim();
        String post = et_post.getText().toString().trim();
        String major = et_major_name.getText().toString().trim();
        String workUnit = et_workUnit.getText().toString().trim();

        if (TextUtils.isEmpty(provinceName)) {
            ToastUtils.showShort("选择省份");
            return;
        }
        if (TextUtils.isEmpty(schoolId)) {
            ToastUtils.showShort("请输入报名院校");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(card)) {
            ToastUtils.showShort("请输入身份证");
            return;
        }
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.showShort("请输入联系电话");
            return;
        }
        // Value 1 is the same flag value that makes initData show the required mark, so only a
        // marked field is enforced.
        if (activeBean.getIsShowWorkUnit() == 1 && TextUtils.isEmpty(workUnit)) {
            ToastUtils.showShort("请输入工作单位");
            return;
        }
        if (activeBean.getIsShowPost() == 1 && TextUtils.isEmpty(post)) {
            ToastUtils.showShort("请输入工作岗位");
            return;
        }

        // Every value goes in as a string. Activity, proxy and user ids come from the row and
        // HaoOuBaUtils, not from the form fields.
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", activeBean.getId() + "");
        params.put("dlId", HaoOuBaUtils.getProxyId() + "");
        params.put("userId", HaoOuBaUtils.getUserId() + "");
        params.put("provinceId", provinceId + "");
        params.put("idCard", card + "");
        params.put("levelId", levelId + "");
        params.put("linkTel", tel + "");
        params.put("majorId", major + "");
        params.put("name", name + "");
        params.put("post", post + "");
        params.put("schoolId", schoolId + "");
        params.put("workUnit", workUnit + "");
        // The presenter replies through the ActiveView callbacks below. showActiveResult is the
        // success path and closes this screen.
        presenter.loadActiveRaw(RequestParams.build(params));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        String eventType = messageEvent.getEventType();

        switch (eventType) {
            case "refrish_active": {

            }
            break;
        }
    }

    /**
     * Loads the banner only when the row has one. It then maps each flag to the layout: 0 hides
     * the block, 1 shows it with the required mark, and 2 shows it without the mark. Any other
     * value leaves the layout's default visibility.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            activeBean = (ActiveBean.VBean.RowsBean) getIntent().getSerializableExtra("detail");
        }
        if (activeBean != null && !TextUtils.isEmpty(activeBean.getBanner())) {
            // The banner value is treated as a relative path and prefixed with a fixed image host,
            // then drawn with a corner radius of 6.
            GlideUtils.loadRoundCircleImage(activity, "https://img.example" + activeBean.getBanner(), iv_banner, 6);
        }
        switch (activeBean.getIsShowPost()) {
            //            是否显示工作岗位名称
            case 0:
                //            0:全不显
                ll_post.setVisibility(View.GONE);
                break;
            case 1:
                //            1：显示必填
                tv_post_icon.setVisibility(View.VISIBLE);
                ll_post.setVisibility(View.VISIBLE);
                break;
            case 2:
                //            2:显示非必填)
                tv_post_icon.setVisibility(View.GONE);
                ll_post.setVisibility(View.VISIBLE);
                break;
        }
        switch (activeBean.getIsShowWorkUnit()) {
            //            是是否显示工作单位名称
            case 0:
                //            0:全不显
                ll_workUnit.setVisibility(View.GONE);
                break;
            case 1:
                //            1：显示必填
                tv_work_icon.setVisibility(View.VISIBLE);
                ll_workUnit.setVisibility(View.VISIBLE);
                break;
            case 2:
                //            2:显示非必填)
                tv_work_icon.setVisibility(View.GONE);
                ll_workUnit.setVisibility(View.VISIBLE);
                break;
        }

        tv_title.setText("活动详情");
    }

    @Override
    protected ActivePresenter createPresenter() {
        return new ActivePresenter(this);
    }

    @Override
    public void showSignUpError(String message, int code) {
        ActiveViewHelper.showSignUpError(this, message, code);
    }

    @Override
    public void showActiveResult(Object data) {
        ToastUtils.showShort("报名成功");
        finish();
    }

    @Override
    public void showActiveHint(String message) {
        ActiveViewHelper.showActiveHint(this, message);
    }

    @Override
    public void showPraiseError(String message, int code) {
        ActiveViewHelper.showPraiseError(this, message, code);
    }

    @Override
    public void showActiveList(List list) {
        ActiveViewHelper.showActiveList(this, list);
    }

    /**
     * Shows the message directly, where the other callbacks go through ActiveViewHelper.
     */
    @Override
    public void showActiveListError(String message, int code) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showDetailError(String message, int code) {
        ActiveViewHelper.showDetailError(this, message, code);
    }

    @Override
    public void showJoinActiveError(String message, int code) {
        ActiveViewHelper.showJoinActiveError(this, message, code);
    }

    @Override
    public void showActiveNotice(String message) {
        ActiveViewHelper.showActiveNotice(this, message);
    }

    @Override
    public void showActiveMessage(String date) {
        ActiveViewHelper.showActiveMessage(this, date);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.active_detail_bao_ming;
    }

    @Override
    protected void onDestroy() {
        // The event is posted on every destroy, including a plain back press without any
        // submission, so the detail screen reloads either way.
        super.onDestroy();
        //刷新参加活动界面
        EventBus.getDefault().post(new MessageEvent("refrish_active"));
    }
}
