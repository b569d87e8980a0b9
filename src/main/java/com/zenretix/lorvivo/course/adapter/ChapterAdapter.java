/*
 * Binds one row per chapter of a course: the chapter name, a done/total question count with a
 * progress bar, a start, continue or finished button, and a list of knowledge points that can be
 * expanded and is shown by a nested adapter. For each bound row that has a question array, convert
 * sorts the [id, type] pairs into five maps keyed by type. It attaches the done-question record
 * whose id matches the chapter and appends the resulting Filter to the list that getFilters
 * returns. The same Filter goes to that row's KnowledgeAdapter, whose taps are reported through
 * the OnKnowledgePointClickListener stored on this outer adapter and read at tap time.
 */
package com.zenretix.lorvivo.course.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseClickListener;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.question.Filter;
import com.zenretix.lorvivo.entity.question.KnowledgePointBean;
import com.zenretix.lorvivo.entity.question.ProblemInfoLocalBean;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.core.util.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChapterAdapter extends BaseListAdapter<Course> {

    private Map<Integer, Integer> subcourseDidCounts = new HashMap<>();
    private List<ProblemInfoLocalBean> problemInfoList;
    private Course idcoures;
    /**
     * Grows by one on each bind of a row with a non-null question array, so binding the same row
     * again appends another Filter.
     */
    private List<Filter> filters = new ArrayList<>();

    /**
     * The done-question list is matched against chapters by id in convert, and idCourse supplies
     * the id written into each matched or created record as its subcourse id.
     */
    public ChapterAdapter(@Nullable List<Course> data, List<ProblemInfoLocalBean> problemInfoLocalBeanList, Course idCourse) {
        super(R.layout.chapter_list_item_sub, data);
        this.problemInfoList = problemInfoLocalBeanList;
        this.idcoures = idCourse;
    }

    /**
     * setCompoundDrawables draws a drawable at its own bounds, so the bounds are set here to a
     * 12dp square; without them the icon would not show at the intended size.
     */
    final Drawable loadIconDrawable(int res) {
        Drawable drawable = mContext.getResources().getDrawable(res);
        drawable.setBounds(0, 0, DisplayUtils.dp2px(mContext, 12.0F), DisplayUtils.dp2px(mContext, 12.0F));
        return drawable;
    }

    /**
     * Sizes the expand and collapse arrow to 9dp by 6dp, for the same reason as the 12dp icons
     * above.
     */
    private Drawable loadArrowDrawable(int resId) {
        Drawable drawable = ContextCompat.getDrawable(mContext, resId);
        drawable.setBounds(0, 0, DisplayUtils.dp2px(mContext, 9.0F), DisplayUtils.dp2px(mContext, 6.0F));
        return drawable;
    }

    /**
     * Builds a new layout manager and adapter on every bind, so a recycled row always shows the
     * current chapter's points; an empty or missing list leaves the RecyclerView as it was.
     */
    private void setupKnowledgeList(RecyclerView rv_knowledge, Course itemCourse, Filter filter) {
        if (!StringUtils.isListEmpty(itemCourse.getGetKnowledgePoint())) {
            rv_knowledge.setLayoutManager(new LinearLayoutManager(mContext));
            KnowledgeAdapter mAdapter = new KnowledgeAdapter(R.layout.chapter_knowledge_item, itemCourse.getGetKnowledgePoint(), itemCourse, filter);
            rv_knowledge.setAdapter(mAdapter);
        }
    }

    /**
     * Shared by the finished and continue states: a filled red background, white text and a right
     * arrow replace the outlined start look set in convert.
     */
    private void styleContinueButton(RTextView zuoti_ztstate) {
        zuoti_ztstate.setBackgroundColorNormal(Color.parseColor("#F73943"));
        zuoti_ztstate.setTextColorNormal(Color.parseColor("#ffffff"));
        zuoti_ztstate.setCompoundDrawables(null, null, loadIconDrawable(R.mipmap.ic_arrow_right_white), null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        ProblemInfoLocalBean problemInfoLocalBean;
        TextView zuoti_name = (TextView) helper.getView(R.id.zuoti_name);
        TextView zuoti_context = (TextView) helper.getView(R.id.zuoti_context);
        TextView zuoti_context_total = (TextView) helper.getView(R.id.zuoti_context_total);
        RTextView rtv_zuoti_ztstate = (RTextView) helper.getView(R.id.zuoti_ztstate);
        ProgressBar roundcornerProgressBar = (ProgressBar) helper.getView(R.id.chater_item_progressBar);
        final TextView tv_knowledge = (TextView) helper.getView(R.id.tv_knowledge);
        final RecyclerView rv_knowledge = (RecyclerView) helper.getView(R.id.rv_knowledge);
        RelativeLayout rl_knowledge_layout = (RelativeLayout) helper.getView(R.id.rl_knowledge);

        // Each inner array is read as [question id, type]. For example, {{7,1},{9,3},{7,1},{4,8}}
        // gives tidanMap {7=1} and tipanMap {9=3}, drops type 8, and sets quesIdTypessize to 4.
        // That size counts every entry, duplicates and unknown types included, and a LinkedHashMap
        // keeps the first-seen order of ids.
        Integer[][] quesIdTypes = item.getQuestionIdTypes();
        Map<Integer, Integer> tidanMap = new LinkedHashMap<>();
        Map<Integer, Integer> tiduoMap = new LinkedHashMap<>();
        Map<Integer, Integer> tipanMap = new LinkedHashMap<>();
        Map<Integer, Integer> tibuMap = new LinkedHashMap<>();
        Map<Integer, Integer> tijianeMap = new LinkedHashMap<>();
        // k,v: 题id, 题的类型(1,2,3,4,5)
        Filter filter = new Filter();
        // Without a question array the row stops here after setting the name and hiding the
        // knowledge list: no listener is set, and no Filter is added.
        if (quesIdTypes != null) {
            // With an empty array the maps and count texts are not set here, but the row still
            // goes on to the record lookup, the listener setup and the filters list.
            if (quesIdTypes.length != 0) {
                for (Integer[] quesIdType : quesIdTypes) {
                    int quesId = quesIdType[0];
                    int quesType = quesIdType[1];
                    if (quesType == 1) {
                        tidanMap.put(quesId, quesType);
                    } else if (quesType == 2) {
                        tiduoMap.put(quesId, quesType);
                    } else if (quesType == 3) {
                        tipanMap.put(quesId, quesType);
                    } else if (quesType == 4) {
                        tibuMap.put(quesId, quesType);
                    } else if (quesType == 5) {
                        tijianeMap.put(quesId, quesType);
                    }
                }

                filter.setTidanMap(tidanMap);
                filter.setTiduoMap(tiduoMap);
                filter.setTipanMap(tipanMap);
                filter.setTibuMap(tibuMap);
                filter.setTijianeMap(tijianeMap);
                filter.setQuesIdTypessize(quesIdTypes.length);
                filter.setSubid(item.getId());

                // Shows "0 / N" with the bar at 0 of N as the default; a matching record below
                // overwrites both.
                zuoti_context.setText("0" + " / ");
                zuoti_context_total.setText("" + quesIdTypes.length);
                roundcornerProgressBar.setProgress(0);
                roundcornerProgressBar.setMax(quesIdTypes.length);
                // The button starts as the layout has it, so a recycled row shows no earlier state.
                rtv_zuoti_ztstate.setText(R.string.question_chapter_start);
                rtv_zuoti_ztstate.setBackgroundColorNormal(Color.TRANSPARENT);
                rtv_zuoti_ztstate.setTextColorNormal(Color.parseColor("#F73943"));
                rtv_zuoti_ztstate.setCompoundDrawables(null, null, null, null);

            }
            // Only the first record whose id equals the chapter id is used. If the list is
            // non-null but nothing matches, the Filter gets no record at all.
            if (problemInfoList != null) {
                for (ProblemInfoLocalBean bean : problemInfoList) {
                    if (bean.getId().equals(item.getId())) {
                        /*配置数据*/
                        problemInfoLocalBean = bean;

                        // Writes into the record held in the list given to the constructor, so the
                        // caller's object carries the subcourse id afterwards.
                        problemInfoLocalBean.setSubcourseId(idcoures.getId());
                        filter.setInforprobm(problemInfoLocalBean);
                        // ProgressBar clamps progress to its max, so 12 done ids against 10
                        // questions fills the bar at 10.
                        roundcornerProgressBar.setProgress(problemInfoLocalBean.getDidQuestionIds().length);
                        subcourseDidCounts.put(item.getId(), problemInfoLocalBean.getDidQuestionIds().length);
                        // Caps the shown count at the total, so 12 done against 10 reads "10 /
                        // 10".
                        zuoti_context.setText(Math.min(bean.getDidQuestionIds().length, quesIdTypes.length) + " / ");
                        zuoti_context_total.setText("" + quesIdTypes.length);
                        // A count equal to or above the total counts as finished, so an empty
                        // question array with a match always shows finished. A count of zero
                        // keeps the start text set above.
                        if (problemInfoLocalBean.getDidQuestionIds().length >= quesIdTypes.length) {
                            rtv_zuoti_ztstate.setText("已完成");
                            styleContinueButton(rtv_zuoti_ztstate);
                        } else if (problemInfoLocalBean.getDidQuestionIds().length < quesIdTypes.length &&
                                problemInfoLocalBean.getDidQuestionIds().length != 0) {
                            rtv_zuoti_ztstate.setText("继续做题");
                            styleContinueButton(rtv_zuoti_ztstate);
                        }
                        break;
                    }
                }
            } else {
                // With no list at all, a fresh record for the course id stands in so the Filter
                // always has one in this branch.
                problemInfoLocalBean = new ProblemInfoLocalBean(idcoures.getId());
                filter.setInforprobm(problemInfoLocalBean);
            }
        } else {
            zuoti_name.setText(item.getName());
            tv_knowledge.setVisibility(View.GONE);
            rl_knowledge_layout.setVisibility(View.GONE);
            return;
        }


        // Only rows that reached this point are collected; rows without a question array returned
        // early.
        filters.add(filter);

        zuoti_name.setText(item.getName());
        // Reads the panel's visibility at tap time, so each tap flips between expanded with an up
        // arrow and collapsed with a down arrow.
        tv_knowledge.setOnClickListener(new BaseClickListener() {
            @Override
            public void onViewClick(View v) {
                if (rl_knowledge_layout.getVisibility() == View.VISIBLE) {
                    tv_knowledge.setText("查看知识点");
                    tv_knowledge.setCompoundDrawables(null,null,loadArrowDrawable(R.drawable.ic_knowledge_arrow_down),null);
                    rl_knowledge_layout.setVisibility(View.GONE);
                } else {
                    tv_knowledge.setText("收起");
                    tv_knowledge.setCompoundDrawables(null,null,loadArrowDrawable(R.drawable.ic_knowledge_arrow_up),null);
                    rl_knowledge_layout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Each bind starts with the panel collapsed, so the first tap expands it.
        rl_knowledge_layout.setVisibility(View.GONE);

        // The toggle appears only when the chapter has knowledge points, and the nested list is
        // built only in that case.
        if (!StringUtils.isListEmpty(item.getGetKnowledgePoint())) {
            tv_knowledge.setVisibility(View.VISIBLE);
            setupKnowledgeList(rv_knowledge,item,filter);
        } else {
            tv_knowledge.setVisibility(View.GONE);
        }
    }

    /**
     * One field serves every nested KnowledgeAdapter. It is read when a tap happens, so setting it
     * after binding still takes effect, and while it is null taps do nothing.
     */
    OnKnowledgePointClickListener onKnowledgePointClickListener;

    /**
     * Returns the adapter's own list rather than a copy, so a caller sees Filters added by later
     * binds.
     */
    public List<Filter> getFilters() {
        return filters == null ? new ArrayList<Filter>() : filters;
    }

    public void setmOnKnowLedgePointClickListener(OnKnowledgePointClickListener mOnKnowLedgePointClickListener) {
        this.onKnowledgePointClickListener = mOnKnowLedgePointClickListener;
    }

    /**
     * onKnowledgeActionClick receives the tapped button, the point, the chapter and that chapter's
     * Filter. onKnowledgeClick fires only for points with a video id above zero.
     */
    public interface OnKnowledgePointClickListener {

        void onKnowledgeActionClick(com.ruffian.library.RTextView view, KnowledgePointBean bean, Course course, Filter filter);

        void onKnowledgeClick(KnowledgePointBean bean);

    }

    /**
     * One instance per chapter row; it keeps the chapter and its Filter so the action tap can pass
     * them on.
     */
    private class KnowledgeAdapter extends BaseListAdapter<KnowledgePointBean> {
        final Course course;
        final Filter filter;

        @Override
        protected void convert(BaseViewHolder helper, KnowledgePointBean item) {
            TextView tv_knowledge_name = (TextView) helper.getView(R.id.tv_knowledge_name);
            com.ruffian.library.RTextView tv_knowledge_play = (com.ruffian.library.RTextView) helper.getView(R.id.tv_knowledge_play);
            TextView tv_knowledge_num = (TextView) helper.getView(R.id.tv_knowledge_num);
            TextView tv_knowledge_total = (TextView) helper.getView(R.id.tv_knowledge_total);
            ProgressBar pb_knowledge = (ProgressBar) helper.getView(R.id.chater_item_progressBar);
            com.ruffian.library.RTextView tv_knowledge_action = (com.ruffian.library.RTextView) helper.getView(R.id.tv_knowledge_action);

            tv_knowledge_name.setText(item.getTitle());
            tv_knowledge_total.setText(item.getAllQuestionNum() + "");
            pb_knowledge.setMax(item.getAllQuestionNum());
            // Caps the done count at the total, so 15 done of 10 shows "10/" and a full bar.
            if (item.getDidQuestionNum() > item.getAllQuestionNum()) {
                tv_knowledge_num.setText(item.getAllQuestionNum() + "/");
                pb_knowledge.setProgress(item.getAllQuestionNum());//已做
            } else {
                pb_knowledge.setProgress(item.getDidQuestionNum());//已做
                tv_knowledge_num.setText(item.getDidQuestionNum() + "/");
            }
            tv_knowledge_action.setOnClickListener(new BaseClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (onKnowledgePointClickListener != null)
                        onKnowledgePointClickListener.onKnowledgeActionClick(tv_knowledge_action, item, course, filter);
                }
            });

            tv_knowledge_name.setOnClickListener(new BaseClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Tapping the name does something only for points with a video.
                    if (item.getVideoId() > 0 && onKnowledgePointClickListener != null) {
                        onKnowledgePointClickListener.onKnowledgeClick(item);
                    }
                }
            });
            // The play view is hidden either way; a video is marked only by the play icon on the
            // name's right.
            if (item.getVideoId() > 0) {
                tv_knowledge_play.setVisibility(View.GONE);
                tv_knowledge_name.setCompoundDrawables(null, null, loadIconDrawable(R.drawable.ic_knowledge_play2), null);
            } else {
                tv_knowledge_play.setVisibility(View.GONE);
                tv_knowledge_name.setCompoundDrawables(null, null, null, null);
            }
            // Hides the divider on the last point. With 3 points, position 2 hides it, and
            // INVISIBLE keeps the row height the same.
            if (helper.getLayoutPosition() == course.getGetKnowledgePoint().size() - 1) {
                helper.getView(R.id.iv_line_bottom).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.iv_line_bottom).setVisibility(View.VISIBLE);
            }
        }

        KnowledgeAdapter(int layoutResId, List<KnowledgePointBean> data, Course course, Filter filter) {
            super(layoutResId, data);
            this.course = course;
            this.filter = filter;
        }
    }
}
