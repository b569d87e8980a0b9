/*
 * Shows a learning record screen with three summary figures (consecutive days, total answers and
 * correct rate), two horizontally scrolling line charts (daily correct rate and daily watch hours)
 * and a horizontal list of course items. initData first runs loadData. loadData stores the screen
 * width and then either draws both charts empty, when no user is stored, or sends the user id to
 * the presenter. initData then runs requestRecord, which sends the default course id only when
 * that id passes its check and the network is up. The presenter answers through the
 * LearnRecordView callbacks: showLearnRecord fills the text views and redraws both charts, and
 * showRecordNotice turns a JSON reply into course items and reveals the bottom list.
 */
package com.zenretix.lorvivo.ui.activity.course;

import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.adapter.list.LearnRecordAdapter;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.AddCourseRsBean;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.entity.personal.LearnRecordRsBean;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.presenter.LearnRecordPresenter;
import com.zenretix.lorvivo.mvp.view.LearnRecordView;
import com.zenretix.lorvivo.ui.activity.home.HomeCourseDetailsActivity;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;
import com.zenretix.lorvivo.util.json.JsonUtils;
import com.zenretix.lorvivo.widget.animation.Animation;
import com.zenretix.lorvivo.widget.group.LineChartView;
import com.zenretix.lorvivo.widget.group.Tooltip;
import com.zenretix.lorvivo.widget.model.ChartSet;
import com.zenretix.lorvivo.widget.model.LineSet;
import com.zenretix.lorvivo.widget.other.Tools;
import com.zenretix.lorvivo.widget.renderer.AxisRenderer;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.json.RecordJson;

public class LearnRecordActivity extends BaseActivity<LearnRecordPresenter> implements LearnRecordView {

    @BindView(R.id.iv_learn_record_back)
    ImageView ivLearnRecordBack;
    @BindView(R.id.tv_learn_record_day)
    TextView tvLearnRecordDay;
    @BindView(R.id.tv_learn_record_count)
    TextView tvLearnRecordCount;
    @BindView(R.id.tv_learn_record_percent)
    TextView tvLearnRecordPercent;
    @BindView(R.id.hsv_learn_record_accuracy)
    HorizontalScrollView hsvLearnRecordAccuracy;
    @BindView(R.id.lcv_learn_record_accuracy)
    LineChartView lcvLearnRecordAccuracy;
    @BindView(R.id.tv_learn_record_time_count)
    TextView tvLearnRecordTimeCount;
    @BindView(R.id.hsv_learn_record_time)
    HorizontalScrollView hsvLearnRecordTime;
    @BindView(R.id.lcv_learn_record_time)
    LineChartView lcvLearnRecordTime;
    @BindView(R.id.rv_learn_record)
    RecyclerView rvLearnRecord;
    @BindView(R.id.ll_learn_record_bottom)
    LinearLayout llLearnRecordBottom;
    @BindView(R.id.sv_learn_record)
    ScrollView svLearnRecord;

    /**
     * Created lazily by initCourseAdapter and reused afterwards, so read it through that method to
     * make sure the RecyclerView has been set up.
     */
    private LearnRecordAdapter courseAdapter;
    /**
     * Stored by loadData and read by both chart methods to derive chart widths.
     */
    private int screenWidth;


    /**
     * Set by loadData, where only its null check decides between drawing empty charts and
     * requesting data.
     */
    private User user;
    /**
     * Rebuilt on each requestRecord call and holds the string course id and the dlId value sent to
     * fetchLearnRecordText.
     */
    private HashMap<String, Object> requestParams;

    @Override
    protected LearnRecordPresenter createPresenter() {
        return new LearnRecordPresenter(this);
    }

    /**
     * Builds the adapter only on the first call: a horizontal, non-reversed layout manager, an
     * item animation that replays on every bind (isFirstOnly false) and a click listener. Later
     * calls return the same instance, so this setup runs once.
     */
    private LearnRecordAdapter initCourseAdapter() {
        if (courseAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                    LinearLayoutManager.HORIZONTAL, false);
            rvLearnRecord.setLayoutManager(linearLayoutManager);
            courseAdapter = new LearnRecordAdapter(null);
            courseAdapter.openLoadAnimation(1);
            courseAdapter.isFirstOnly(false);
            courseAdapter.bindToRecyclerView(rvLearnRecord);
            courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // On tap, opens the course details screen with an empty courseAttr and the
                    // tapped Item as a Serializable extra, looked up by position in the adapter's
                    // current data.
                    startActivity(new Intent(LearnRecordActivity.this, HomeCourseDetailsActivity.class)
                            .putExtra("courseAttr", "")
                            .putExtra("mItem", (Serializable) initCourseAdapter().getData().get(position)));
                }
            });
        }
        return courseAdapter;
    }

    /**
     * Flattens the items of every BanXingList entry into one list, keeping entry order and then
     * item order. An empty BanXingList gives an empty list.
     */
    private List<Item> collectItems(AddCourseRsBean entity) {
        List<Item> items = new ArrayList<>();
        for (AddCourseRsBean.VBean.BanXingListBean banXingListBean : entity.getV().getBanXingList()) {
            items.addAll(banXingListBean.getItems());
        }
        return items;
    }

    /**
     * Sends the stored user id, converted to a string, to the presenter's loadLearnRecord.
     */
    private void requestCourseList() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", String.valueOf(HaoOuBaUtils.getUserId()));
        ((LearnRecordPresenter) presenter).loadLearnRecord(RequestParams.build(params));
    }

    /**
     * Correct rates and watch times are keyed by date, and a repeated date keeps the last value
     * put. A null entity or empty lists leave the maps empty, so the chart is still built from the
     * dates alone.
     */
    private void showAccuracyChart(LearnRecordRsBean.VBean entity) {
        List<String> dates = CustomUtils.getNearDate(30);
        // Sorted as strings, so the last entry lands rightmost, where the chart is later scrolled
        // to; this order is chronological only if the date format sorts that way.
        Collections.sort(dates);
        Map<String, Integer> asMap = new HashMap<>();
        Map<String, Integer> bsMap = new HashMap<>();

        if (entity != null
                && entity.getCorrectRateList() != null
                && entity.getCorrectRateList().size() > 0) {
            for (LearnRecordRsBean.VBean.CorrectRateListBean a : entity.getCorrectRateList()
            ) {
                asMap.put(a.getDate(), a.getCorrectRate());
            }
        }
        if (entity != null
                && entity.getTimeList() != null
                && entity.getTimeList().size() > 0) {
            for (LearnRecordRsBean.VBean.TimeListBean b : entity.getTimeList()
            ) {
                bsMap.put(b.getDate(), b.getWatchTimes());
            }
        }

        // formatRecordData receives both maps, but this chart reads only its dateList and crList
        // outputs.
        RecordJson jsonData = JsonUtils.formatRecordData(dates, asMap, bsMap);
        final List<String> dateList = (List<String>) jsonData.opt("dateList");
        final List<Float> crList = (List<Float>) jsonData.opt("crList");

        lcvLearnRecordAccuracy.reset();
        // With eight or more dates the chart is widened to 30/7 of the screen, so a 30-date row
        // shows about seven dates per screen and the rest scroll. For example, screenWidth 1080
        // gives 30 * 1080 / 7 = 4628 after integer division. Fewer dates fit in one screen width.
        if (dateList.size() >= 8) {
            lcvLearnRecordAccuracy.getLayoutParams().width = 30 * screenWidth / 7;
            lcvLearnRecordAccuracy.requestLayout();
        } else {
            lcvLearnRecordAccuracy.getLayoutParams().width = screenWidth;
            lcvLearnRecordAccuracy.requestLayout();
        }
        final Tooltip accuracyTooltip = new Tooltip(this, R.layout.linechart_three_tooltip, R.id.value);
        accuracyTooltip.setVerticalAlignment(Tooltip.Alignment.BOTTOM_TOP);
        accuracyTooltip.setDimensions((int) Tools.fromDpToPx(30), (int) Tools.fromDpToPx(22));
        accuracyTooltip.setMargins(0, 0, 0, -(int) Tools.fromDpToPx(15));
        // Enter and exit animations fade and scale the tooltip over 200 ms. The pivot places the
        // scale origin at half of 45 dp across and 25 dp down.
        if (android.os.Build.VERSION.SDK_INT >= 14) {
            accuracyTooltip.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1), PropertyValuesHolder.ofFloat(View.SCALE_X, 1)).setDuration(200);
            accuracyTooltip.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0), PropertyValuesHolder.ofFloat(View.SCALE_Y, 0), PropertyValuesHolder.ofFloat(View.SCALE_X, 0)).setDuration(200);
            accuracyTooltip.setPivotX(Tools.fromDpToPx(45) / 2);
            accuracyTooltip.setPivotY(Tools.fromDpToPx(25));
        }

        LineSet dataceSet = new LineSet(dateList, crList);
        dataceSet.setColor(Color.parseColor("#4388FF"))
                .setFill(Color.parseColor("#264388FF"))
                .setDotsColor(Color.parseColor("#FFFFFF"))
                .setDotsStrokeColor(Color.parseColor("#4388FF"))
                .setDotsStrokeThickness(4)
                .setSmooth(true)
                .setThickness(4)
                .beginAt(0).endAt(dateList.size());
        lcvLearnRecordAccuracy.setLastLabelsColor(Color.parseColor("#4388FF"));
        lcvLearnRecordAccuracy.addData(dataceSet);

        // Runs when the show animation ends. It anchors the tooltip on the last entry's area and
        // shows the last correct rate, so the newest date is labelled. It relies on dateList and
        // crList being non-empty.
        Runnable action = new Runnable() {
            @Override
            public void run() {
                // Returns early if the chart field has been cleared before the animation ends.
                if (lcvLearnRecordAccuracy == null) return;
                accuracyTooltip.prepare(lcvLearnRecordAccuracy.getEntriesArea(0).get(dateList.size() - 1), crList.get(crList.size() - 1));
                lcvLearnRecordAccuracy.showTooltip(accuracyTooltip, true);
            }
        };

        float yMin = 0f;
        float yMax = 20f;
        int step = 100;

        lcvLearnRecordAccuracy.setStep(step);
        lcvLearnRecordAccuracy
                .setAxisBorderValues(yMin, yMax)
                .setYLabels(AxisRenderer.LabelPosition.NONE)
                .setTooltips(accuracyTooltip)
                .show(new Animation()
                        .setInterpolator(new BounceInterpolator())
                        .fromAlpha(0)
                        .withEndAction(action));
        // Posted so the scroll runs after the queued layout pass has applied the new width.
        // Scrolling fully right brings the last dates into view.
        hsvLearnRecordAccuracy.post(new Runnable() {
            @Override
            public void run() {
                hsvLearnRecordAccuracy.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    /**
     * Builds the watch-time chart the same way as the accuracy chart, but from the hours list. It
     * also fills the total-hours label.
     */
    private void showTimeChart(LearnRecordRsBean.VBean entity) {
        List<String> dates = CustomUtils.getNearDate(30);
        Collections.sort(dates);
        Map<String, Integer> asMap = new HashMap<>();
        Map<String, Integer> bsMap = new HashMap<>();
        if (entity != null
                && entity.getCorrectRateList() != null
                && entity.getCorrectRateList().size() != 0) {
            for (LearnRecordRsBean.VBean.CorrectRateListBean a : entity.getCorrectRateList()
            ) {
                asMap.put(a.getDate(), a.getCorrectRate());
            }
        }
        if (entity != null
                && entity.getTimeList() != null
                && entity.getTimeList().size() != 0) {
            for (LearnRecordRsBean.VBean.TimeListBean b : entity.getTimeList()
            ) {
                bsMap.put(b.getDate(), b.getWatchTimes());
            }
        }
        // Reads dateList and the hours list from the formatted result. The correct-rate map is
        // passed in but its output is not read here.
        RecordJson jsonData = JsonUtils.formatRecordData(dates, asMap, bsMap);
        final List<String> dateList = (List<String>) jsonData.opt("dateList");
        final List<Float> bsList = (List<Float>) jsonData.opt("timeList");

        List<Float> tsList = new ArrayList<>();
        float counts = 0;
        // 图表值为时长的十倍取整，最高 50
        for (float bs : bsList
        ) {
            // counts sums the raw hours for the label, while tsList gets the scaled value. For
            // example, 1.27 h adds 1.27 to counts and plots 12 (12.7 truncated), and 6.0 h plots
            // 50 because 60 is above the cap.
            counts += bs;
            tsList.add((float) ((int) (bs * 10) <= 50 ? (int) (bs * 10) : 50));
        }
        // Two decimal places with a leading zero, so counts 3.5 shows as 3.50 and a total of 0
        // shows as 0.00, followed by the hours unit.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String tsStr = decimalFormat.format(counts);
        tvLearnRecordTimeCount.setText(tsStr + "小时");

        lcvLearnRecordTime.reset();
        // Unlike the accuracy chart, this width is widened whatever the number of dates.
        lcvLearnRecordTime.getLayoutParams().width = 30 * screenWidth / 7;
        lcvLearnRecordTime.requestLayout();
        final Tooltip timeTooltip = new Tooltip(this, R.layout.linechart_three_tooltip, R.id.value);
        timeTooltip.setVerticalAlignment(Tooltip.Alignment.BOTTOM_TOP);
        timeTooltip.setDimensions((int) Tools.fromDpToPx(30), (int) Tools.fromDpToPx(22));
        timeTooltip.setMargins(0, 0, 0, -(int) Tools.fromDpToPx(15));
        if (android.os.Build.VERSION.SDK_INT >= 14) {
            timeTooltip.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1), PropertyValuesHolder.ofFloat(View.SCALE_X, 1)).setDuration(200);
            timeTooltip.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0), PropertyValuesHolder.ofFloat(View.SCALE_Y, 0), PropertyValuesHolder.ofFloat(View.SCALE_X, 0)).setDuration(200);
            timeTooltip.setPivotX(Tools.fromDpToPx(45) / 2);
            timeTooltip.setPivotY(Tools.fromDpToPx(25));
        }
        // The unit is h, and showTimeTooltip fills the tooltip with the unscaled hours, not the
        // plotted value.
        timeTooltip.setUnit("h");
        LineSet dataceSet = new LineSet(dateList, tsList);
        dataceSet.setColor(Color.parseColor("#4388FF"))
                .setFill(Color.parseColor("#264388FF"))
                .setDotsColor(Color.parseColor("#FFFFFF"))
                .setDotsStrokeColor(Color.parseColor("#4388FF"))
                .setDotsStrokeThickness(4)
                .setSmooth(true)
                .setThickness(4)
                .beginAt(0).endAt(dateList.size());
        lcvLearnRecordTime.setLastLabelsColor(Color.parseColor("#4388FF"));
        lcvLearnRecordTime.addData(dataceSet);

        // A second set built from the unscaled hours is passed to addNewData, alongside the scaled
        // set added above.
        ArrayList<ChartSet> newData = new ArrayList<>();
        LineSet dataset = new LineSet(dateList, bsList);
        newData.add(dataset);
        lcvLearnRecordTime.addNewData(newData);

        // At the end of the show animation, showTimeTooltip labels the last point with its raw
        // hours, so 1.27 is shown where 12 is plotted.
        Runnable action = () -> showTimeTooltip(timeTooltip, dateList, bsList);

        float yMin = 0f;
        float yMax = 20f;
        int step = 50;

        lcvLearnRecordTime.setStep(step);
        lcvLearnRecordTime
                .setAxisBorderValues(yMin, yMax)
                .setYLabels(AxisRenderer.LabelPosition.NONE)
                .setTooltips(timeTooltip)
                .show(new Animation()
                        .setInterpolator(new BounceInterpolator())
                        .fromAlpha(0)
                        .withEndAction(action));

        // Same posted scroll as the accuracy chart, bringing the latest dates into view once the
        // new width is laid out.
        hsvLearnRecordTime.post(new Runnable() {
            @Override
            public void run() {
                hsvLearnRecordTime.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    /**
     * screenWidth must be set before any chart is drawn, because both chart methods size their
     * views from it. Without a user, empty charts are drawn at once and no user
     * request is made.
     */
    private void loadData() {
        setStatusBarColor();
        screenWidth = CustomUtils.getWindowsWidth(this);
        user = HaoOuBaUtils.getUserInfo();
        if (user == null) {
            showAccuracyChart(null);
            showTimeChart(null);
        } else {
            requestCourseList();
        }

    }

    /**
     * 刷新时间的显示数据
     *
     * @param tooltip       提示
     * @param dateList      数据x
     * @param currentRecord 数据y
     */
    private void showTimeTooltip(Tooltip tooltip, List<String> dateList, List<Float> currentRecord) {
        if (lcvLearnRecordAccuracy == null) return;
        // Anchors on the last entry's area of the first data set. Like the accuracy tooltip, it
        // needs at least one date and one value.
        tooltip.prepare(lcvLearnRecordTime.getEntriesArea(0).get(dateList.size() - 1), currentRecord.get(currentRecord.size() - 1));
        lcvLearnRecordTime.showTooltip(tooltip, true);
    }

    /**
     * Deserializes the raw reply into AddCourseRsBean. Only when the status is "1" and there is at
     * least one BanXingList entry does it show the bottom section and replace the adapter's data
     * with the flattened items. Any failure, including bad JSON or a null status, is printed and
     * leaves the view unchanged.
     */
    @Override
    public void showRecordNotice(String msg) {
        try {
            AddCourseRsBean noRecordBean = JsonUtils.deserialize(msg, AddCourseRsBean.class);
            if (noRecordBean.getS().equals("1") && noRecordBean.getV().getBanXingList().size() > 0) {
                llLearnRecordBottom.setVisibility(View.VISIBLE);
                initCourseAdapter().setNewData(collectItems(noRecordBean));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Toasts the message with the code in brackets, so "timeout" with 500 shows as "timeout(500)".
     */
    @Override
    public void showRecordError(String msg, int code) {
        showToast(msg + "(" + code + ")");
    }

    /**
     * Uses the same message format as showRecordError.
     */
    @Override
    public void showRecordSaveError(String msg, int code) {
        showToast(msg + "(" + code + ")");
    }

    /**
     * A non-null entity fills the streak in days, the total answers and the correct-rate percent
     * before both charts are drawn. A null entity draws empty charts and leaves the text as it
     * was. Any exception, chart building included, is caught and reported with a toast.
     */
    @Override
    public void showLearnRecord(LearnRecordRsBean.VBean entity) {
        try {
            if (entity != null) {
                tvLearnRecordDay.setText(entity.getContinousDay() + "天");
                tvLearnRecordCount.setText(String.valueOf(entity.getTotalAnswerNum()));
                tvLearnRecordPercent.setText(entity.getCorrectRate() + "%");
                showAccuracyChart(entity);
                showTimeChart(entity);
            } else {
                showAccuracyChart(null);
                showTimeChart(null);
            }
        } catch (Exception e) {
            showToast("服务器或接口异常，请联系客服");
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learn_record;
    }

    /**
     * loadData runs first so screenWidth is set before any chart is drawn. requestRecord follows
     * whether or not a user is stored.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        loadData();
        requestRecord();
    }

    /**
     * Returns without sending anything when the default course id fails CustomUtils.CourseIdIsOk.
     * It also sends nothing when the network is down, with no message shown in either case. The id
     * is sent as a string, so 12 becomes "12".
     */
    public void requestRecord() {

        Integer recordCourseId = LocalDataUtils.getInstance().getDeftCourse()
                .getId();
        if (!CustomUtils.CourseIdIsOk(recordCourseId)) {
            return;
        }
        requestParams = new HashMap<>();
        requestParams.put("courseId", recordCourseId + "");

        requestParams.put("dlId", StaticUtils.getDaiLiID());

        if (CustomUtils.isNetWorkConnected(this)) {
            ((LearnRecordPresenter) presenter).fetchLearnRecordText(RequestParams.build(requestParams));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The more-courses button posts TO_MY_COURSE and then SELECT_COURSE_MORE on the default
     * EventBus, in that order, before closing this screen. The back button only closes it.
     */
    @OnClick({R.id.iv_learn_record_back, R.id.ll_learn_record_more_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_learn_record_back:
                finish();
                break;
            case R.id.ll_learn_record_more_course:
                EventBus.getDefault().post(new MessageEvent("TO_MY_COURSE", null));
                EventBus.getDefault().post(new MessageEvent("SELECT_COURSE_MORE", null));
                finish();
                break;
        }
    }
}
