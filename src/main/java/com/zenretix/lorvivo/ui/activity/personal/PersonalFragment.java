/*
 * Drives a personal-center screen: a profile header, study statistics, a 7- or 30-day bar chart of
 * answered and correct questions, a badge counting downloaded videos, and entry points to other
 * screens. Study data flows from loadLearnRecord to the presenter, which calls back
 * showLearnRecord; that stores learnRecord and calls initActions, which renders the chart and
 * wires the two range buttons. The fields user, learnRecord, actionType and chartNeedRefresh are
 * shared by click handling, the EventBus handler and onResume, which replays the chosen range
 * button after a REFRESH_CHART event. Most click actions check that user is non-null and show a
 * login popup otherwise. The video count comes from a DBManager opened in initView and closed in
 * onDestroy.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.BounceInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.util.RequestParams;
import com.ruffian.library.RTextView;
import com.umeng.socialize.UMShareAPI;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.presenter.LearnRecordPresenter;
import com.zenretix.lorvivo.db.database.DBManager;
import com.zenretix.lorvivo.db.table.VideoCacheT;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.personal.LearnRecordRsBean;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.mvp.view.LearnRecordView;
import com.zenretix.lorvivo.mvp.view.MvpViewHelper;
import com.zenretix.lorvivo.ui.activity.course.LearnRecordActivity;
import com.zenretix.lorvivo.ui.activity.course.pay.PayActivity;
import com.zenretix.lorvivo.ui.activity.question.QuestionRankinglistAct;
import com.zenretix.lorvivo.ui.dialog.SharePop;
import com.zenretix.lorvivo.ui.dialog.CustomerServicePop;
import com.zenretix.lorvivo.ui.dialog.WeChatServicePopup;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.ShanYanUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.GlideUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;
import com.zenretix.lorvivo.util.json.JsonUtils;
import com.zenretix.lorvivo.util.rxpremissions.RxPermissions;
import com.zenretix.lorvivo.widget.animation.Animation;
import com.zenretix.lorvivo.widget.barchart.BarEntity;
import com.zenretix.lorvivo.widget.barchart.BarGroup;
import com.zenretix.lorvivo.widget.barchart.BarView;
import com.zenretix.lorvivo.widget.group.LineChartView;
import com.zenretix.lorvivo.widget.group.Tooltip;
import com.zenretix.lorvivo.widget.model.LineSet;
import com.zenretix.lorvivo.widget.other.RoundImageView;
import com.zenretix.lorvivo.widget.other.Tools;
import com.zenretix.lorvivo.widget.renderer.AxisRenderer;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter built in createPresenter gets this fragment as its LearnRecordView, so loaded
 * records and errors come back through showLearnRecord and the show*Error methods.
 */
public class PersonalFragment extends BaseMvpFragment<LearnRecordPresenter> implements LearnRecordView {
    @BindView(R.id.btn_personl_videos)
    RelativeLayout rlPersonalCache;
    @BindView(R.id.btn_personl_fen)
    TextView tvPersonalMyCourse;
    @BindView(R.id.personal_get_course)
    TextView tvPersonalGetCourse;
    @BindView(R.id.personal_students_file)
    TextView personal_students_file;
    @BindView(R.id.personall_name)
    TextView tvPersonalName;
    @BindView(R.id.tv_personal_day)
    TextView tvPersonalDay;
    @BindView(R.id.tv_personal_count)
    TextView tvPersonalCount;
    @BindView(R.id.tv_personal_percent)
    TextView tvPersonalPercent;
    @BindView(R.id.personal_load_count)
    TextView tvPersonalCacheNum;
    @BindView(R.id.rl_personal_get_course)
    RelativeLayout rl_personal_get_course;
    @BindView(R.id.rl_personal_service)
    RelativeLayout rl_personal_service;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.tv_personal_service)
    TextView tvPersonalService;
    @BindView(R.id.personal_setting)
    TextView tvPersonalSetting;

    private View popView;
    @BindView(R.id.lcv_personal)
    LineChartView lcvPersonal;

    private Tooltip tooltip;

    /**
     * Read once, when the fragment instance is created. Later changes to the default course are
     * not picked up here, and while it is null the student-file, leaderboard and chart-more
     * buttons do nothing even for a signed-in user.
     */
    Course deftCourse = LocalDataUtils.getInstance().getDeftCourse();
    private RoundImageView avatar;
    /**
     * Cached result of HaoOuBaUtils.getUserInfo(); null means signed out. It is re-read in
     * initView, onActivityResult for request code 1, the ISlOGIN event and refreshUserInfo.
     */
    private User user;
    private RxPermissions rxPermissions;
    private WeChatServicePopup getCoursePop;
    private SharePop sharePop;

    /**
     * barLeft, baseLineTop and scrollLayoutParams are only filled inside the delayed runnable in
     * renderBarChart, after layout has produced real view positions.
     */
    private int barLeft;
    private int baseLineTop;
    private RelativeLayout.LayoutParams scrollLayoutParams;
    @BindView(R.id.bar_scroll)
    HorizontalScrollView root;
    @BindView(R.id.rtv_action1)
    RTextView rtv_action1;
    @BindView(R.id.rtv_action2)
    RTextView rtv_action2;
    /**
     * Set by the REFRESH_CHART event; while it is true, every onResume replays a click on the
     * range button that matches actionType.
     */
    private boolean chartNeedRefresh = false;
    /**
     * Stays 0 until selectAction first runs. onResume treats every value other than 1 as the
     * 30-day button, so a 0 replays rtv_action2.
     */
    private int actionType = 0;     //1 7天 2 30天
    @BindView(R.id.bar_group)
    BarGroup bar_group;

    private DBManager dbManager;
    /**
     * Holds the single bar-detail popup; showBarPopup dismisses the previous one before creating
     * the next.
     */
    private PopupWindow popupWindow;
    /*小数位数*/
    DecimalFormat df = new DecimalFormat("##.####", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * ButterKnife routes every id listed here to this single handler.
     */
    @OnClick({R.id.btn_personl_fen, R.id.btn_personl_videos,
            R.id.tv_personal_share,
            R.id.personal_students_file,
            R.id.personal_get_course,
            R.id.personal_open_course,
            R.id.personal_leader_board,
            R.id.ll_personal_chart_more,
            R.id.personal_setting,
            R.id.personal_feedback,
            R.id.tv_personal_service,
            R.id.login_lne,
    })
    void Clicked(View view) {
        switch (view.getId()) {
            case R.id.btn_personl_fen:
                // A signed-out tap opens the login popup with the person_course prompt. The
                // leaderboard and feedback cases pass person_back instead.
                if (user != null) {
                    // This fragment's own Event method ignores TO_MY_COURSE, so the post only
                    // matters to other subscribers.
                    EventBus.getDefault().post(new MessageEvent("TO_MY_COURSE", null));
                } else {
                    CustomUtils.showLoginPop(getActivity(), getString(R.string.person_course));
                }
                break;
            case R.id.btn_personl_videos:
                if (user != null) {
                    startActivity(new Intent(getActivity(), VideoCacheActivity.class));
                } else {
                    CustomUtils.showLoginPop(getActivity(), getString(R.string.person_course));
                }
                break;
            case R.id.personal_get_course:
                // A new popup is built on every tap with mode 0. The field keeps only the latest
                // one, and this action has no login check.
                getCoursePop = new WeChatServicePopup(getActivity(), 0);
                getCoursePop.showPopup(view, "");
                break;
            case R.id.tv_personal_share:
                // Sharing checks login through HaoOuBaUtils.isLogin() rather than the cached user
                // field.
                shareWithLogin(view);

                break;
            case R.id.personal_students_file:
                if (user != null) {
                    if (null != deftCourse) {
                        // The page address carries the user's phone and the agent id from
                        // StaticUtils as query parameters. PayActivity receives it in the "Url"
                        // extra and the page title in "Title".
                        startActivity(new Intent(getActivity(), PayActivity.class)
                                .putExtra("Url", "https://exam.example/m/archives/h5/StudentInfor.html?phone=" + user.getPhone() + "&dlId=" + StaticUtils.getDaiLiID())
                                .putExtra("Title", "学员档案"));
                    }
                } else {
                    CustomUtils.showLoginPop(getActivity(), getString(R.string.person_course));
                }
                break;

            case R.id.personal_open_course:
                if (user != null) {
                    EventBus.getDefault().post(new MessageEvent("SELECT_COURSE_MORE", null));
                } else {
                    CustomUtils.showLoginPop(getActivity(), getString(R.string.person_course));
                }
                break;
            case R.id.personal_leader_board:
                if (user != null) {
                    if (null != deftCourse) {
                        // The course goes into the intent as the "chaCourse" extra, so Course has
                        // to be one of the types Intent.putExtra accepts.
                        startActivity(new Intent(getActivity(), QuestionRankinglistAct.class)
                                .putExtra("chaCourse", deftCourse));
                    }
                } else {
                    CustomUtils.showLoginPop(getActivity(), getString(R.string.person_back));
                }
                break;
            case R.id.personal_feedback://意见反馈
                if (user != null) {
                    startActivity(new Intent(mContext, FeedBackAct.class));
                } else {
                    CustomUtils.showLoginPop(getActivity(), getString(R.string.person_back));
                }

                break;


            case R.id.ll_personal_chart_more:
                if (user != null) {
                    if (deftCourse != null) {
                        startActivity(new Intent(getActivity(), LearnRecordActivity.class));
                    }
                } else {
                    CustomUtils.showLoginPop(getActivity(), getString(R.string.person_course));
                }
                break;
            case R.id.personal_setting:
                // Request code 1 makes onActivityResult re-read the user on return, so a sign-out
                // done in settings resets the header.
                startActivityForResult(new Intent(getActivity(), PersonalSettingActivity.class), 1);
                break;
            case R.id.tv_personal_service:
                new XPopup.Builder(mContext)
                        .asCustom(new CustomerServicePop(mContext)).show();
                break;
            case R.id.login_lne:
                if (null == user) {
                    // A signed-out tap starts the one-tap login flow. When signed in, the profile
                    // screen opens with code 10, which onActivityResult passes only to the share
                    // SDK.
                    ShanYanUtils.shanYanLogin(getActivity());
                } else {
                    Log.d("TAG", "Clicked: startActivityForResult");
                    startActivityForResult(new Intent(getActivity(), PersonalMessageActivity.class), REQCODE_PERSONALFRAGMENT);

                }
                break;
            default:
                break;
        }
    }


    @SuppressLint("CheckResult")
    private void shareWithLogin(final View view) {
        if (!HaoOuBaUtils.isLogin()) {
            CustomUtils.showLoginPop(getActivity(), getString(R.string.person_course));
        } else {
            sharePop.showAsDropDown(view, null, null, null);
        }
    }

    @Override
    protected LearnRecordPresenter createPresenter() {
        return new LearnRecordPresenter(this);
    }

    /*查询用户学习详情*/
    @Override
    public void showLearnRecord(LearnRecordRsBean.VBean v) {
        try {
            if (v != null && !"".equals(v)) {
                learnRecord = v;
                initActions();
            }
        } catch (Exception e) {
            showToast("异常：" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void showRecordSaveError(String desc, int code) {
        // Display of the save error is delegated to the shared MvpViewHelper so every view shows
        // it the same way.
        MvpViewHelper.showRecordSaveError(this, desc, code);
    }

    @Override
    public void showRecordNotice(String desc) {
        MvpViewHelper.showRecordNotice(this, desc);
    }

    @Override
    public void showRecordError(String desc, int code) {
        // The toast shows the text followed by the code in brackets, for example "timeout(500)".
        showToast(desc + "(" + code + ")");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            user = HaoOuBaUtils.getUserInfo();
            if (user == null) {
                tvPersonalName.setText("登录/注册");
                avatar.setImageResource(R.drawable.main_default_phone_avatar_big);
            }
        }
    }

    /**
     * The last record delivered by the presenter; null until the first callback arrives. The range
     * buttons return early while it is null.
     */
    private LearnRecordRsBean.VBean learnRecord;
    private static final int REQCODE_PERSONALFRAGMENT = 10;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getEventType() != null) {
            if ("ISlOGIN".equals(event.getEventType())) {

                this.user = HaoOuBaUtils.getUserInfo();
                loadLearnRecord();
                refreshUserInfo();
                refreshCacheCount();
                updateLoginViews();
            } else if ("DOWN_VIDEO_COMPLETED".equals(event.getEventType())) {
                refreshCacheCount();
            } else if ("REFRESH_CHART".equals(event.getEventType())) {
                loadLearnRecord();
                chartNeedRefresh = true;
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Opened here and kept open for refreshCacheCount until onDestroy closes it.
        dbManager = new DBManager(getActivity());
        dbManager.Close();
        dbManager.Open();

        rxPermissions = new RxPermissions(this);

        user = HaoOuBaUtils.getUserInfo();

        sharePop = new SharePop(getActivity());
        // The avatar is looked up in the activity's view tree rather than rootView, and is sized
        // to a square one fifth of the window width. For example, a width of 1080 px gives 216 by
        // 216.
        int deviceWidth = CustomUtils.getWindowsWidth(getActivity());
        // 用户头像设置
        avatar = getActivity().findViewById(R.id.personall_perimg);
        avatar.getLayoutParams().height = deviceWidth / 5;
        avatar.getLayoutParams().width = deviceWidth / 5;
        avatar.requestLayout();
        updateLoginViews();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadLearnRecord();
    }


    private void loadLearnRecord() {
        // When signed out it returns silently, so learnRecord keeps its previous value and the
        // chart is not cleared.
        if (!HaoOuBaUtils.isLogin()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The user id is sent as a string and the map is wrapped by RequestParams.build before it
        // reaches the presenter.
        params.put("userId", String.valueOf(HaoOuBaUtils.getUserId()));
        presenter.loadLearnRecord(RequestParams.build(params));
    }

    /**
     * Fills the three stat fields, using zeros and "0%" when b is null. It then maps date to
     * correct rate and date to watch time; a repeated date overwrites the earlier entry.
     * JsonUtils.formatRecordData aligns these maps to the last seven days, and the result is
     * plotted as a smooth line with a tooltip on the final point.
     */
    private void renderRecordChart(LearnRecordRsBean.VBean b) {
        //图表
        if (null == b) {
            tvPersonalDay.setText("0");
            tvPersonalCount.setText("0");
            tvPersonalPercent.setText("0%");
        } else {
            tvPersonalDay.setText(b.getContinousDay() + "");
            tvPersonalCount.setText(String.valueOf(b.getTotalAnswerNum()));
            tvPersonalPercent.setText(b.getCorrectRate() + "");
        }
        List<String> date = CustomUtils.getNearDate(7);
        // Sorted as strings so the newest day comes last. The last-point tooltip here and the
        // "today" label in renderBarChart depend on that order.
        Collections.sort(date);
        Map<String, Integer> crMap = new HashMap<>();
        Map<String, Integer> timeMap = new HashMap<>();
        if (null != b && null != b.getCorrectRateList() && b.getCorrectRateList().size() > 0) {
            for (LearnRecordRsBean.VBean.CorrectRateListBean cr : b.getCorrectRateList()) {
                crMap.put(cr.getDate(), cr.getCorrectRate());
            }

        }
        if (null != b && null != b.getTimeList() && b.getTimeList().size() > 0) {
            for (LearnRecordRsBean.VBean.TimeListBean time : b.getTimeList()) {
                timeMap.put(time.getDate(), time.getWatchTimes());
            }
        }
        lib.json.JsonObject recordData = JsonUtils.formatRecordData(date, crMap, timeMap);
        // opt returns Object, so these unchecked casts assume formatRecordData stored lists under
        // these keys. Any other type throws ClassCastException on the first use, not here.
        final List<String> dateList = (List<String>) recordData.opt("dateList");
        final List<Float> crList = (List<Float>) recordData.opt("crList");

        //图表
        lcvPersonal.dismissAllTooltips();
        lcvPersonal.removeAllViews();
        lcvPersonal.reset();
        tooltip = new Tooltip(getActivity(), R.layout.linechart_three_tooltip, R.id.value);
        tooltip.setVerticalAlignment(Tooltip.Alignment.BOTTOM_TOP);

        tooltip.setDimensions((int) Tools.fromDpToPx(30), (int) Tools.fromDpToPx(22));

        //增加一点边距
        tooltip.setMargins(0, 0, 0, -(int) Tools.fromDpToPx(15));
        // Tooltips fade and scale between 0 and 1 over 200 ms. The pivot sits at the middle of a
        // 45 dp width and 25 dp down, so the scaling grows from that point.
        if (Build.VERSION.SDK_INT >= 14) {
            tooltip.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f)).setDuration(200);

            tooltip.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 0f)).setDuration(200);
            tooltip.setPivotX(Tools.fromDpToPx(45) / 2);
            tooltip.setPivotY(Tools.fromDpToPx(25));
        }
        // endAt(date.size()) spans all seven points, so dateList and crList are expected to hold
        // that many entries.
        LineSet dataSet = new LineSet(dateList, crList);


        dataSet.setColor(Color.parseColor("#4388FF"))
                //覆盖的颜色
                .setFill(Color.parseColor("#264388FF"))
                .setDotsColor(Color.parseColor("#FFFFFF"))
                //点
                .setDotsStrokeColor(Color.parseColor("#4388FF"))
                .setDotsStrokeThickness(4)

                //是否设置线的平滑度。
                .setSmooth(true)
                .setThickness(4)
                .beginAt(0)
                .endAt(date.size());

        lcvPersonal.setLastLabelsColor(Color.parseColor("#4388FF"));
        lcvPersonal.addData(dataSet);
        // Runs when the show animation ends. It anchors the tooltip over the last entry of set 0,
        // the only set added, using the last rate value. An empty list would ask for index -1, and
        // that error is caught and logged instead of crashing.
        Runnable effect = new Runnable() {
            @Override
            public void run() {
                try {//没有活动的情况下 lcvPersonal可能为空
                    if (null != lcvPersonal) {
                        tooltip.prepare((Rect) lcvPersonal.getEntriesArea(0).get(dateList.size() - 1), crList.get(crList.size() - 1));
                        lcvPersonal.dismissAllTooltips();
                        lcvPersonal.showTooltip(tooltip, true);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        };
        lcvPersonal.setStep(100);
        // The Y axis is fixed at 0 to 20 with its labels hidden. The bounce animation fades the
        // chart in from alpha 0 and then runs effect.
        lcvPersonal.setAxisBorderValues(0, 20).
                setYLabels(AxisRenderer.LabelPosition.NONE)
                .setTooltips(tooltip).show(new Animation()
                .setInterpolator(new BounceInterpolator()).fromAlpha(0).withEndAction(effect));
    }


    /**
     * Each new record resets the display to the 7-day range and highlights button 1. popView is
     * re-inflated on every call, which replaces the view the bar popups fill. setOnClickListener
     * replaces earlier listeners, so repeated calls do not stack them. When learnRecord is null no
     * chart is drawn and neither button is highlighted.
     */
    private void initActions() {
        if (learnRecord == null) {
            tvPersonalDay.setText("0");
            tvPersonalCount.setText("0");
            tvPersonalPercent.setText("0");
        } else {
            tvPersonalDay.setText(learnRecord.getContinousDay() + "");
            tvPersonalCount.setText(String.valueOf(learnRecord.getTotalAnswerNum()));
            tvPersonalPercent.setText(learnRecord.getCorrectRate() + "");

            renderBarChart(1, learnRecord);
            selectAction(1);
        }

        popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_bg, null);

        rtv_action1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (learnRecord == null) return;
                renderBarChart(1, learnRecord);
                selectAction(1);


            }
        });
        rtv_action2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (learnRecord == null) return;
                renderBarChart(2, learnRecord);
                selectAction(2);
            }
        });

    }

    private int getDaysForType(int type) {
        // 1 maps to 7 days; every other value maps to 30.
        return type == 1 ? 7 : 30;
    }


    @SuppressLint("NewApi")
    private void renderBarChart(int type, LearnRecordRsBean.VBean b) {
        List<LearnRecordRsBean.VBean.CorrectRateListBean> crList = b.getCorrectRateList();
        if (crList == null) crList = new ArrayList<>();
        List<String> date = CustomUtils.getNearDate(getDaysForType(type));
        Collections.sort(date);

        List<LearnRecordRsBean.VBean.CorrectRateListBean> list = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            String d = date.get(i);
            LearnRecordRsBean.VBean.CorrectRateListBean item = new LearnRecordRsBean.VBean.CorrectRateListBean();
            item.setDate(d);
            // The newest day is labelled "今天" (today). The others keep the text after the first
            // dash with the remaining dashes turned into dots, so year-month-day becomes
            // month.day. Matching below still uses the raw string d.
            if (i == date.size() - 1) {
                item.setDate("今天");
            } else {
                item.setDate(d.substring(d.indexOf("-") + 1).replace("-", "."));
            }
            item.setAnswerCorrectNum(0);
            item.setCorrectRate(0);
            item.setSelectedQuestionNum(0);
            for (LearnRecordRsBean.VBean.CorrectRateListBean cr : crList) {
                if (cr.getDate().equals(d)) {
                    item.setCorrectRate(cr.getCorrectRate());
                    item.setAnswerCorrectNum(cr.getAnswerCorrectNum());
                    item.setSelectedQuestionNum(cr.getSelectedQuestionNum());
                    break;
                }
            }
            list.add(item);
        }


        int max = findMaxSelectedNum(list);
        // The group is looked up again and emptied so a new range fully replaces the previous
        // bars.
        bar_group = this.rootView.findViewById(R.id.bar_group);
        bar_group.removeAllViews();


        List<BarEntity> barEntities = new ArrayList<BarEntity>();
        // Captured as final for the click-wiring loop inside the pre-draw listener.
        final int barCount = list.size();
        for (int i = 0; i < barCount; i++) {
            BarEntity btd = new BarEntity();
            LearnRecordRsBean.VBean.CorrectRateListBean learnRecord = list.get(i);
            if (max != 0) {

                btd.setDidWrongPer(Float.parseFloat(df.format((float) (learnRecord.getSelectedQuestionNum() - learnRecord.getAnswerCorrectNum()) / max)));

                btd.setDidCorrectPer(Float.parseFloat(df.format((float) learnRecord.getAnswerCorrectNum() / max)));

                btd.setCorrectCount(learnRecord.getAnswerCorrectNum());
                btd.setTotalCount(learnRecord.getSelectedQuestionNum());
                btd.setFillScale(1 - (Float.parseFloat(df.format((float) btd.getTotalCount() / max))));

            } else {
                btd.setDidAllPer(Float.parseFloat("0"));
                btd.setDidCorrectPer(Float.parseFloat("0"));
                btd.setTotalCount(0);
                btd.setCorrectCount(0);
                btd.setFillScale(1);
            }
            btd.setTitle(learnRecord.getDate());
            barEntities.add(btd);
        }

        bar_group.setDatas(barEntities);
        if (bar_group != null) {
            // Runs once after layout, because positions and heights are only known then. The
            // available height is the bg height minus the left base line's top and half its
            // height. For example, bg 600, top 100 and line height 2 give 499 px. Returning false
            // skips this frame's draw, and the listener has already removed itself so it does not
            // repeat.
            bar_group.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            try {
                                if (bar_group == null) {
                                    return false;
                                }
                                bar_group.getViewTreeObserver()
                                        .removeOnPreDrawListener(this);
                                int groupBottom = rootView.findViewById(R.id.bg).getMeasuredHeight();
                                View h = rootView.findViewById(R.id.left_base_line);

                                int leftBaseLineTop = h.getTop();
                                bar_group.setHeight(max, groupBottom - leftBaseLineTop - h.getHeight() / 2);

                                // After one second the scroll view is placed 7 dp right of the
                                // left base line. It is lowered by the gap between the base line
                                // top and the first bar's height, then scrolled fully right so the
                                // newest day is visible.
                                bar_group.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (bar_group != null && bar_group.getChildCount() > 0) {
                                            View view = bar_group.getChildAt(0);
                                            BarView b = view.findViewById(R.id.barView);
                                            baseLineTop = rootView.findViewById(R.id.base_line).getTop();
                                            scrollLayoutParams = (RelativeLayout.LayoutParams) root.getLayoutParams();
                                            barLeft = h.getLeft();

                                            scrollLayoutParams.leftMargin = (int) (barLeft + getContext().getResources().getDisplayMetrics().density * 7);
                                            scrollLayoutParams.topMargin = Math.abs(baseLineTop - b.getHeight());
                                            root.setLayoutParams(scrollLayoutParams);
                                            root.fullScroll(View.FOCUS_RIGHT);
                                        }
                                    }
                                }, 1000);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            for (int i = 0; i < barCount; i++) {
                                BarView barView = (BarView) bar_group
                                        .getChildAt(i)
                                        .findViewById(R.id.barView);

                                final int position = i;
                                // Days with no questions show no popup. dy is the part of the bar
                                // above its filled height, and the popup shows the total and
                                // correct counts.
                                barView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view1) {
                                        BarEntity btd = barEntities.get(position);
                                        if (btd.getTotalCount() == 0) return;
                                        float dy = view1.getHeight() - barView.getFillHeight();
                                        TextView tv_num1 = popView.findViewById(R.id.tv_num1);
                                        tv_num1.setText("" + btd.getTotalCount());
                                        TextView tv_num2 = popView.findViewById(R.id.tv_num2);
                                        tv_num2.setText("" + btd.getCorrectCount());
                                        showBarPopup(barView, dy);
                                    }
                                });
                            }

                            return false;
                        }
                    });
        }

    }

    /**
     * Scans for the largest selected-question count, starting from the first element. For example,
     * counts 3, 0, 12, 5 give 12.
     */
    private int findMaxSelectedNum(List<LearnRecordRsBean.VBean.CorrectRateListBean> list) {
        int n = list.get(0).getSelectedQuestionNum();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSelectedQuestionNum() > n) {
                n = list.get(i).getSelectedQuestionNum();
            }
        }
        return n;

    }

    /**
     * The avatar uses the WeChat image URL when it is non-empty and the small image otherwise. The
     * name prefers the nickname over the WeChat nickname. Two user kinds get a course label that
     * also mentions materials ("资料").
     */
    private void refreshUserInfo() {
        this.user = HaoOuBaUtils.getUserInfo();
        if (this.user != null) {
            StaticUtils.setImageViewimgForAvatar(avatar, !TextUtils.isEmpty(this.user.getWxImgUrl()) ? this.user.getWxImgUrl() : this.user.getSmalImageUrl());
            tvPersonalName.setText(!TextUtils.isEmpty(this.user.getNickName()) ? this.user.getNickName() : this.user.getWxNickName());
            if (HaoOuBaUtils.isXkwUser() || HaoOuBaUtils.isDirecttUser()) {
                tvPersonalMyCourse.setText("我的课程/资料");
            } else {
                tvPersonalMyCourse.setText("我的课程");
            }
        } else {
            tvPersonalName.setText("登录/注册");
            avatar.setImageResource(R.drawable.main_default_phone_avatar_big);
            tvPersonalMyCourse.setText("我的课程");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the database opened in initView.
        if (dbManager != null) dbManager.Close();
    }

    /**
     * @param type 1 7天 2 30天
     */
    private void selectAction(int type) {
        // Both buttons are reset to grey first, so only the chosen one ends up highlighted in red.
        // actionType then records the choice for onResume.
        rtv_action1.setBackgroundColorNormal(Color.parseColor("#F3F4F8"));
        rtv_action1.setTextColorNormal(Color.parseColor("#7A7D8B"));

        rtv_action2.setBackgroundColorNormal(Color.parseColor("#F3F4F8"));
        rtv_action2.setTextColorNormal(Color.parseColor("#7A7D8B"));
        if (type == 1) {
            rtv_action1.setBackgroundColorNormal(Color.parseColor("#ffeff0"));
            rtv_action1.setTextColorNormal(Color.parseColor("#F73943"));
        } else {
            rtv_action2.setBackgroundColorNormal(Color.parseColor("#ffeff0"));
            rtv_action2.setTextColorNormal(Color.parseColor("#F73943"));
        }
        actionType = type;
    }

    /**
     * Popup height measured once after the first popup is laid out; it stays 0 until then and is
     * reused for every later placement.
     */
    private int popupHeight = 0;

    /**
     * The x offset centres the popup over the bar: a 200 px popup over a 40 px bar gives -80. The
     * y offset lifts the popup above its drop-down spot by dy plus its own height.
     */
    private void showBarPopup(final View anchorView, final float dy) {
        if (popupWindow != null) popupWindow.dismiss();
        popupWindow = null;
        popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        // An empty background drawable combined with outside-touchable lets a tap outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchorView, -((popView.getWidth() - anchorView.getWidth()) / 2), -((int) dy + popupHeight));
        // On the first show popView is not measured yet, so the offsets use a width and height of
        // 0. After layout, the popup is moved using the real height, with the x offset set to half
        // the bar width.
        if (popupHeight == 0) {
            popView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            popView.getViewTreeObserver()
                                    .removeOnPreDrawListener(this);
                            popupHeight = popView.getHeight();
                            popupWindow.update(anchorView, anchorView.getWidth() / 2, -((int) dy + popupHeight), popupWindow.getWidth(), popupWindow.getHeight());
                            return false;
                        }
                    });
        }

    }

    private void updateLoginViews() {
        // The get-course and service rows are only shown to signed-in users.
        if (!HaoOuBaUtils.isLogin()) {
            rl_personal_get_course.setVisibility(View.GONE);
            rl_personal_service.setVisibility(View.GONE);
        } else {
            rl_personal_get_course.setVisibility(View.VISIBLE);
            rl_personal_service.setVisibility(View.VISIBLE);
        }
    }

    private void refreshCacheCount() {
        // Returns early when called before initView or before the views are bound.
        if (dbManager == null || tvPersonalCacheNum == null) {
            return;
        }
        List<VideoCacheT> videoCacheTList = dbManager.SelectAllByDownLoad();
        // A null or empty result counts as 0, which hides the badge. Three downloaded rows show
        // "3".
        int num = videoCacheTList == null || videoCacheTList.size() == 0 ? 0 : videoCacheTList.size();
        if (num == 0) {
            tvPersonalCacheNum.setVisibility(View.GONE);
        } else {
            tvPersonalCacheNum.setText(String.valueOf(num));
            tvPersonalCacheNum.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        // The header and the cache badge are refreshed before super.onResume(). When a chart
        // refresh is pending, performClick reruns the matching range button's listener, which
        // draws from the current learnRecord.
        refreshUserInfo();
        refreshCacheCount();
        if (chartNeedRefresh) {
            if (actionType == 1) {
                rtv_action1.performClick();
            } else {
                rtv_action2.performClick();
            }
        }
        super.onResume();
        try {
            // A failure while loading the logo is only logged, so it cannot break resuming the
            // screen.
            GlideUtils.setProxyLogo(mContext, iv_logo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound by ButterKnife like the fields above; only onResume uses it.
     */
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
}
