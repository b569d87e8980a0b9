/*
 * Shows a learner's study report: summary counters, an animated correct-rate gauge, and two
 * scrollable bar charts, one for answered questions and one for video watching. After layout,
 * initData asks the presenter for the record, and the presenter calls back through the
 * LearnRecordView methods. showLearnRecord2 fills the counters, draws both charts over a 7-day
 * range, and wires the tab buttons to redraw a chart over 7 or 30 days. Each chart pads the server
 * list to one entry per calendar day and scales bars against that range's maximum. Tapping a bar
 * shows a single shared popup, whose measured height is cached in popupOffset for later placement.
 */
package com.zenretix.lorvivo.ui.activity.study;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestParams;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.mvp.view.LearnRecordView;
import com.zenretix.lorvivo.mvp.view.MvpViewHelper;
import com.zenretix.lorvivo.presenter.LearnRecordPresenter;
import com.zenretix.lorvivo.entity.personal.LearnRecordRsBean;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.widget.barchart.BarEntity;
import com.zenretix.lorvivo.widget.barchart.BarGroup;
import com.zenretix.lorvivo.widget.barchart.BarView;
import com.zenretix.lorvivo.widget.other.PercentLemon;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StudyReportAct extends BaseActivity<LearnRecordPresenter> implements LearnRecordView {
    /**
     * Locale.US fixes the decimal separator as '.', so the formatted text can go back through
     * Float.parseFloat; the pattern keeps at most four fraction digits, so 3/7 = 0.428571… becomes
     * 0.4286.
     */
    DecimalFormat decimalFormat = new DecimalFormat("##.####", new DecimalFormatSymbols(Locale.US));
    /**
     * Left edge of the most recently positioned chart's left base line, and the matching top of
     * its base line; both charts overwrite these from their delayed layout pass.
     */
    private int baseLeft;
    private int baseLineTop;
    private RelativeLayout.LayoutParams rootParams;
    private RelativeLayout.LayoutParams rootVideoParams;
    /**
     * Only one popup exists at a time; showPopup dismisses and replaces it on each tap.
     */
    private PopupWindow popupWindow;
    /**
     * Inflated once per record in showLearnRecord2 and shared by both charts' popups, which toggle
     * and fill its text views.
     */
    private View popupView;
    /**
     * Popup height in pixels, 0 until the popup has been measured once; after that every popup is
     * placed above its bar using this cached value.
     */
    private int popupOffset = 0;
    @BindView(R.id.main_top_back)
    TextView main_top_back;
    @BindView(R.id.tv_personal_day)
    TextView tvPersonalDay;
    @BindView(R.id.tv_personal_count)
    TextView tvPersonalCount;
    @BindView(R.id.tv_personal_percent)
    TextView tvPersonalPercent;
    @BindView(R.id.inte_percentlemon)
    PercentLemon inte_percentlemon;
    @BindView(R.id.tv_study_day)
    TextView tv_study_day;
    @BindView(R.id.tv_study_time)
    TextView tv_study_time;
    @BindView(R.id.tv_study_tk)
    TextView tv_study_tk;
    @BindView(R.id.bar_group)
    BarGroup bar_group;
    /**
     * Horizontal scroller around the correct-rate bars; its margins are moved at runtime to line
     * the bars up with the drawn axis.
     */
    @BindView(R.id.bar_scroll)
    HorizontalScrollView root;
    @BindView(R.id.rtv_action1)
    RTextView rtv_action1;
    @BindView(R.id.rtv_action11)
    RTextView rtv_action11;
    @BindView(R.id.rtv_action2)
    RTextView rtv_action2;
    @BindView(R.id.rtv_action21)
    RTextView rtv_action21;

    @BindView(R.id.bar_group_video)
    BarGroup bar_group_video;
    @BindView(R.id.bar_scroll_video)
    HorizontalScrollView root_video;

    @Override
    protected LearnRecordPresenter createPresenter() {
        return new LearnRecordPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_report;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Status bar colour is set before anything else is drawn.
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#35B388"));
        main_top_back.setOnClickListener(v -> this.onBackClick(v));
        // Starts the gauge at 0% so it has a defined state until the record arrives and animates
        // it to the real rate.
        inte_percentlemon.animatToPercent(0, "%");
        initCharts();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void initCharts() {
        // Both charts are built only from the loaded record, so chart setup is just the data
        // request.
        loadLearnRecord();
    }

    private void loadLearnRecord() {
        // Without a logged-in user, no request is sent and the screen keeps its initial empty
        // state.
        if (!HaoOuBaUtils.isLogin()) {

            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The user id is sent as a String, not a number.
        map.put("userId", String.valueOf(HaoOuBaUtils.getUserId()));
        presenter.loadLearnRecord(RequestParams.build(map));
    }

    @Override
    public void showLearnRecord(LearnRecordRsBean.VBean response) {
        // Any exception thrown while filling the views or charts is caught and shown as a toast
        // with its message, so a bad record doesn't crash the screen.
        try {
            if (response != null && !"".equals(response)) {
                showLearnRecord2(response);
            }
        } catch (Exception e) {
            showToast("异常：" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void showRecordNotice(String msg) {
        MvpViewHelper.handleNotice(this, msg);
    }

    @Override
    public void showRecordError(String msg, int code) {
        // The status code is appended in parentheses to the message.
        showToast(msg + "(" + code + ")");
    }

    @Override
    public void showRecordSaveError(String msg, int code) {
        MvpViewHelper.handleError(this, msg, code);
    }

    /**
     * Fills the counters and gauge (zeros when record is null), then draws both charts on the
     * 7-day range with the first tab of each pair highlighted. The four tab listeners redraw one
     * chart for 7 days (first tab) or 30 days (second tab) and then highlight that tab.
     */
    private void showLearnRecord2(LearnRecordRsBean.VBean record) {
        if (record == null) {
            tvPersonalDay.setText("0");
            tvPersonalCount.setText("0");
            tvPersonalPercent.setText("0");
            tv_study_day.setText("0");
            tv_study_time.setText("0");
            tv_study_tk.setText("0");
            inte_percentlemon.animatToPercent(0, "%");
        } else {
            tvPersonalDay.setText(record.getContinousDay() + "");
            tvPersonalCount.setText(String.valueOf(record.getTotalAnswerNum()));
            tvPersonalPercent.setText(record.getCorrectRate() + "");
            tv_study_day.setText(record.getContinousDay() + "");
            tv_study_time.setText(record.getWholeTimeStr());
            tv_study_tk.setText(String.valueOf(record.getTotalAnswerNum()));
            inte_percentlemon.animatToPercent((float) record.getCorrectRate(), "%");
        }
        // Inflated here, before any chart exists, because every bar click handler created below
        // writes into this view.
        popupView = LayoutInflater.from(activity).inflate(R.layout.pop_bg, null);
        showCorrectRateChart(1, record);//显示默认图表
        showTimeChart(1, record);
        switchCorrectRateTab(1);//刷选
        switchTimeTab(1);
        rtv_action1.setOnClickListener(v -> {
            if (record == null) {
                return;
            }
            showCorrectRateChart(1, record);
            switchCorrectRateTab(1);
        });
        rtv_action2.setOnClickListener(v -> {
            if (record == null) {
                return;
            }
            showCorrectRateChart(2, record);
            switchCorrectRateTab(2);
        });
        rtv_action11.setOnClickListener(v -> {
            if (record == null) {
                return;
            }
            showTimeChart(1, record);
            switchTimeTab(1);
        });
        rtv_action21.setOnClickListener(v -> {
            if (record == null) {
                return;
            }
            showTimeChart(2, record);
            switchTimeTab(2);
        });
    }

    /**
     * Tab number 1 means a 7-day range; any other value means 30 days.
     */
    private int getDayRange(int range) {
        return range == 1 ? 7 : 30;
    }

    /**
     * 显示正确率
     */
    private void showCorrectRateChart(int num, LearnRecordRsBean.VBean record) {
        // Builds one padded entry per day in the range, converts each to a stacked bar of wrong
        // and correct answers scaled to the busiest day, and after layout aligns the scroller and
        // attaches click popups.
        int range = getDayRange(num);
        List<LearnRecordRsBean.VBean.CorrectRateListBean> list = record.getCorrectRateList();
        //获取从当天到之前n天的日期集合
        List<String> days = CustomUtils.getNearDate(range);
        //根据日期进行排序
        Collections.sort(days);
        //填充判题记录
        List<LearnRecordRsBean.VBean.CorrectRateListBean> newCorrectRateList = new ArrayList<>();

        // Each day gets a fresh entry with zero counts; the first server entry whose date string
        // equals the raw day supplies the real counts, and later duplicates are ignored.
        for (int i = 0; i < days.size(); i++) {
            String day = days.get(i);

            LearnRecordRsBean.VBean.CorrectRateListBean cr = new LearnRecordRsBean.VBean.CorrectRateListBean();
            cr.setDate(day);
            // The last entry after sorting is labelled as today; other days keep only the text
            // after the first '-' with the remaining '-' changed to '.', so a year-month-day
            // string becomes month.day.
            if (i == days.size() - 1) {
                cr.setDate("今天");//替换
            } else {
                cr.setDate(day.substring(day.indexOf("-") + 1).replace("-", "."));
            }
            cr.setAnswerCorrectNum(0);
            cr.setCorrectRate(0);
            cr.setSelectedQuestionNum(0);

            for (LearnRecordRsBean.VBean.CorrectRateListBean crr : list) {

                if (crr.getDate().equals(day)) {
                    cr.setCorrectRate(crr.getCorrectRate());
                    cr.setAnswerCorrectNum(crr.getAnswerCorrectNum());
                    cr.setSelectedQuestionNum(crr.getSelectedQuestionNum());
                    break;
                }

            }
            newCorrectRateList.add(cr);
        }
        list = newCorrectRateList;
        int total = list.size();
        // Bar heights are fractions of this maximum; maxSelectedQuestionNum reads element 0, so
        // the padded list must not be empty.
        final int maxNum = maxSelectedQuestionNum(list);//找出最大做题量数、以最大做题量参照展示高度
        // Clearing old bars lets a tab switch rebuild the chart from scratch.
        bar_group.removeAllViews();
        final List<BarEntity> entities = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            BarEntity entity = new BarEntity();
            LearnRecordRsBean.VBean.CorrectRateListBean sub = list.get(i);
            // Example with maxNum 10 and a day of 6 answered, 4 correct: wrong share 0.2, correct
            // share 0.4, and fill scale 1 - 0.6 = 0.4. When every day is zero, the bars get zero
            // shares and a fill scale of 1, which also avoids dividing by zero.
            if (maxNum != 0) {//做题量不为0
                //做错题数所占的柱状图高度百分比，做对题数所占柱状图高度百分比
                entity.setDidWrongPer(Float.parseFloat(decimalFormat.format((sub.getSelectedQuestionNum() - sub.getAnswerCorrectNum()) / (float) maxNum)));
                entity.setDidCorrectPer(Float.parseFloat(decimalFormat.format(sub.getAnswerCorrectNum() / (float) maxNum)));
                entity.setCorrectCount(sub.getAnswerCorrectNum());
                entity.setTotalCount(sub.getSelectedQuestionNum());
                entity.setFillScale(1 - Float.parseFloat(decimalFormat.format(entity.getTotalCount() / (float) maxNum)));
            } else {
                entity.setDidAllPer(Float.parseFloat("0"));
                entity.setDidCorrectPer(Float.parseFloat("0"));
                entity.setTotalCount(0);
                entity.setCorrectCount(0);
                entity.setFillScale(1);
            }
            entity.setTitle(sub.getDate());
            entities.add(entity);
        }
        bar_group.setDatas(entities);

        // 用监听预绘制的回调，在布局完成后获取准确的高度
        bar_group.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //获取最大的高度
                bar_group.getViewTreeObserver().removeOnPreDrawListener(this);
                int maxHeight = findViewById(R.id.bg).getMeasuredHeight();
                final View baseLineView = findViewById(R.id.left_base_line);
                int baseLineViewTop = baseLineView.getTop();
                // Usable bar height runs from the base line's vertical centre to the bottom of the
                // background view, e.g. 400 - 40 - 4/2 = 358 px.
                int setMaxHeight2 = maxHeight - baseLineViewTop - baseLineView.getHeight() / 2;
                bar_group.setHeight(maxNum, setMaxHeight2);

                // After a short delay, so the bars have taken their new heights, the scroller is
                // shifted 7 dp right of the left base line (21 px at density 3). Its top margin is
                // the distance between the base line and the first bar's height, and it is
                // scrolled fully right so the newest day is in view.
                bar_group.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bar_group != null) {
                            BarView barView = bar_group.getChildAt(0).findViewById(R.id.barView);
                            baseLineTop = findViewById(R.id.base_line).getTop();
                            rootParams = (RelativeLayout.LayoutParams) root.getLayoutParams();
                            baseLeft = baseLineView.getLeft();
                            rootParams.leftMargin = (int) (baseLeft + activity.getResources().getDisplayMetrics().density * 7);
                            rootParams.topMargin = Math.abs(baseLineTop - barView.getHeight());
                            root.setLayoutParams(rootParams);
                            root.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                        }
                    }
                }, 100);

                // The loop reads child i for entity i, so it depends on setDatas creating one
                // child per entity in list order.
                for (int i = 0; i < total; i++) {
                    final BarView barView = bar_group.getChildAt(i).findViewById(R.id.barView);
                    final int pos = i;

                    barView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            BarEntity entity = entities.get(pos);
                            // Days with no answers show no popup.
                            if (entity.getTotalCount() == 0) {
                                return;
                            }
                            // The popup is raised by the bar view's height minus its fill height,
                            // so it sits over the drawn bar rather than the view's bottom edge.
                            final float yOffset = v.getHeight() - barView.getFillHeight();

                            ((LinearLayout) popupView.findViewById(R.id.ll_txt1)).setVisibility(View.VISIBLE);

                            ((TextView) popupView.findViewById(R.id.tv_num1)).setText(entity.getTotalCount() + "");
                            ((TextView) popupView.findViewById(R.id.tv_num2)).setText(entity.getCorrectCount() + "");
                            showPopup(barView, yOffset);
                        }
                    });
                }


                // Returning false cancels this draw pass, so the first frame shown already uses
                // the heights set above.
                return false;
            }
        });
    }

    //最大视频观看量
    private int maxWatchTimes(List<LearnRecordRsBean.VBean.TimeListBean> list) {
        // Starts from element 0 and keeps the largest watch count; an empty list would throw here.
        int max = list.get(0).getWatchTimes();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getWatchTimes() > max)
                max = list.get(i).getWatchTimes();
        }
        return max;
    }

    //最大做题量
    private int maxSelectedQuestionNum(List<LearnRecordRsBean.VBean.CorrectRateListBean> list) {
        // Same scan as maxWatchTimes, over answered-question counts.
        int max = list.get(0).getSelectedQuestionNum();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSelectedQuestionNum() > max)
                max = list.get(i).getSelectedQuestionNum();
        }
        return max;
    }

    /**
     * 显示视频学习
     */
    private void showTimeChart(int num, LearnRecordRsBean.VBean record) {
        // Same padding, scaling and layout steps as showCorrectRateChart, but each bar holds a
        // single value, the day's watch count, and clicks show a duration instead of answer
        // counts.
        int range = getDayRange(num);
        List<LearnRecordRsBean.VBean.TimeListBean> list = record.getTimeList();

        //获取从当天到之前n天的日期集合
        List<String> days = CustomUtils.getNearDate(range);
        //根据日期进行排序
        Collections.sort(days);
        //填充判题记录
        List<LearnRecordRsBean.VBean.TimeListBean> newCorrectRateList = new ArrayList<>();

        for (int i = 0; i < days.size(); i++) {
            String day = days.get(i);
            LearnRecordRsBean.VBean.TimeListBean tm = new LearnRecordRsBean.VBean.TimeListBean();
            if (i == days.size() - 1) {
                tm.setDate("今天");//替换
            } else {
                tm.setDate(day.substring(day.indexOf("-") + 1).replace("-", "."));
            }

            // Days with no matching server entry keep 0, which gives them an empty bar.
            tm.setWatchTimes(0);
            for (LearnRecordRsBean.VBean.TimeListBean tmm : list) {
                if (tmm.getDate().equals(day)) {
                    tm.setWatchTimes(tmm.getWatchTimes());
                    break;
                }
            }
            newCorrectRateList.add(tm);
        }
        list = newCorrectRateList;
        int total = list.size();
        final int maxNum = maxWatchTimes(list);//找出最大学习时间、最大学习时间将作为参照展示高度
        bar_group_video.removeAllViews();
        final List<BarEntity> entities = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            BarEntity entity = new BarEntity();
            LearnRecordRsBean.VBean.TimeListBean sub = list.get(i);
            if (maxNum != 0) {
                // The wrong share is always 0, so the whole bar height comes from the watch count:
                // with maxNum 120, a day of 60 gets a share of 0.5 and a fill scale of 0.5.
                entity.setDidWrongPer(Float.parseFloat(decimalFormat.format(0 / (float) maxNum)));
                entity.setDidCorrectPer(Float.parseFloat(decimalFormat.format(sub.getWatchTimes() / (float) maxNum)));
                entity.setCorrectCount(sub.getWatchTimes());
                entity.setTotalCount(sub.getWatchTimes());
                entity.setFillScale(1 - Float.parseFloat(decimalFormat.format(entity.getTotalCount() / (float) maxNum)));
            } else {
                entity.setDidAllPer(Float.parseFloat("0"));
                entity.setDidCorrectPer(Float.parseFloat("0"));
                entity.setTotalCount(0);
                entity.setCorrectCount(0);
                entity.setFillScale(1);
            }
            entity.setTitle(sub.getDate());
            entities.add(entity);
        }
        bar_group_video.setDatas(entities);

        // 用监听预绘制的回调，在布局完成后获取准确的高度
        bar_group_video.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //获取最大的高度
                bar_group_video.getViewTreeObserver().removeOnPreDrawListener(this);
                int maxHeight = findViewById(R.id.bg_video).getMeasuredHeight();
                final View baseLineView = findViewById(R.id.left_base_line_video);
                int baseLineViewTop = baseLineView.getTop();
                int setMaxHeight2 = maxHeight - baseLineViewTop - baseLineView.getHeight() / 2;
                bar_group_video.setHeight(maxNum, setMaxHeight2);
                // Same alignment as the correct-rate chart but with a 200 ms delay; it overwrites
                // the shared baseLeft and baseLineTop fields.
                bar_group_video.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bar_group_video != null) {
                            BarView barView = bar_group_video.getChildAt(0).findViewById(R.id.barView);
                            baseLineTop = findViewById(R.id.base_line_video).getTop();
                            rootVideoParams = (RelativeLayout.LayoutParams) root_video.getLayoutParams();
                            baseLeft = baseLineView.getLeft();
                            rootVideoParams.leftMargin = (int) (baseLeft + activity.getResources().getDisplayMetrics().density * 7);
                            rootVideoParams.topMargin = Math.abs(baseLineTop - barView.getHeight());
                            root_video.setLayoutParams(rootVideoParams);
                            root_video.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                        }
                    }
                }, 200);

                for (int i = 0; i < total; i++) {
                    final BarView barView = bar_group_video.getChildAt(i).findViewById(R.id.barView);
                    final int pos = i;

                    barView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            BarEntity entity = entities.get(pos);
                            if (entity.getTotalCount() == 0) {
                                return;
                            }
                            final float yOffset = v.getHeight() - barView.getFillHeight();
                            ((LinearLayout) popupView.findViewById(R.id.ll_txt1)).setVisibility(View.GONE);
                            // Counts of 60 or less show as 1 minute; larger counts are divided by
                            // 60 with integer division, so 150 shows 2 minutes.
                            String ms = "1分钟";
                            if (entity.getTotalCount() > 60) {
                                ms = (entity.getTotalCount() / 60) + "分钟";
                            }
                            ((TextView) popupView.findViewById(R.id.tv_num2)).setText(ms + "");
                            showPopup(barView, yOffset);
                        }
                    });
                }

                return false;
            }
        });
    }

    /**
     * Resets both correct-rate tabs to the unselected colours, then highlights tab 1 or, for any
     * other value, tab 2.
     */
    private void switchCorrectRateTab(int num) {
        rtv_action1.setBackgroundColorNormal(Color.parseColor("#F3F4F8"));
        rtv_action1.setTextColorNormal(Color.parseColor("#7A7D8B"));
        rtv_action2.setBackgroundColorNormal(Color.parseColor("#F3F4F8"));
        rtv_action2.setTextColorNormal(Color.parseColor("#7A7D8B"));
        if (num == 1) {
            rtv_action1.setBackgroundColorNormal(Color.parseColor("#ffeff0"));
            rtv_action1.setTextColorNormal(Color.parseColor("#F73943"));
        } else {
            rtv_action2.setBackgroundColorNormal(Color.parseColor("#ffeff0"));
            rtv_action2.setTextColorNormal(Color.parseColor("#F73943"));
        }
    }

    /**
     * Same highlighting as switchCorrectRateTab, for the two video-chart tabs.
     */
    private void switchTimeTab(int num) {
        rtv_action11.setBackgroundColorNormal(Color.parseColor("#F3F4F8"));
        rtv_action11.setTextColorNormal(Color.parseColor("#7A7D8B"));
        rtv_action21.setBackgroundColorNormal(Color.parseColor("#F3F4F8"));
        rtv_action21.setTextColorNormal(Color.parseColor("#7A7D8B"));
        if (num == 1) {
            rtv_action11.setBackgroundColorNormal(Color.parseColor("#ffeff0"));
            rtv_action11.setTextColorNormal(Color.parseColor("#F73943"));
        } else {
            rtv_action21.setBackgroundColorNormal(Color.parseColor("#ffeff0"));
            rtv_action21.setTextColorNormal(Color.parseColor("#F73943"));
        }
    }

    /**
     * Replaces any open popup with a new, non-focusable one above anchor, centred horizontally and
     * lifted by yOffset plus the cached popup height.
     */
    private void showPopup(final View anchor, final float yOffset) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        // A background drawable is set alongside outside-touchable so that a tap outside the popup
        // dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // A negative y offset moves the popup up from the anchor's bottom edge; on the first show
        // popupOffset is still 0 and the popup width may not be measured yet, so the placement is
        // corrected below.
        popupWindow.showAsDropDown(anchor, -((popupView.getWidth() - anchor.getWidth()) / 2), -((int) yOffset + popupOffset));
        // Only the first popup measures itself; once popupOffset holds a height, later popups use
        // it directly.
        if (popupOffset == 0) {
            popupView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    popupView.getViewTreeObserver().removeOnPreDrawListener(this);
                    popupOffset = popupView.getHeight();
                    // Moves the popup up by its own measured height and repositions it using half
                    // the anchor's width as the x offset.
                    popupWindow.update(anchor, anchor.getWidth() / 2, -((int) yOffset + popupOffset), popupWindow.getWidth(), popupWindow.getHeight());
                    return false;
                }
            });
        }
    }
}
