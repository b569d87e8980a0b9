/*
 * Binds chapter rows with their name, an answered/total count, a progress bar and a status label.
 * Each bind sorts the chapter's question id/type pairs into five maps by type code 1 to 5 inside a
 * new Filter. It then looks up the matching local progress record by chapter id to set the count
 * and status, and attaches that record to the Filter. Every Filter built is appended to filters,
 * which getFilters exposes.
 */
package com.zenretix.lorvivo.ui.adapter.course;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.question.Filter;
import com.zenretix.lorvivo.entity.question.ProblemInfoLocalBean;
import com.zenretix.lorvivo.core.util.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 概览 - 章
 */
public class ChapterListAdapter extends BaseListAdapter<Course> {
    /**
     * Local progress records. The first record whose id equals the chapter id supplies that
     * chapter's answered count.
     */
    private List<ProblemInfoLocalBean> problemInfoLocalBeans;
    /**
     * Chapter id to answered count, written on each bind that finds a matching record.
     */
    private Map<Integer, Integer> paperMap = new HashMap<>();
    /**
     * Grows by one on every bind that passes the null check, so binding the same row again adds
     * another entry.
     */
    private List<Filter> filters = new ArrayList<>();
    /**
     * Its id is stamped on matched records as the subcourse id, or used to build an empty record
     * when no record list exists.
     */
    private Course idCourse;

    public ChapterListAdapter(List<Course> data, List<ProblemInfoLocalBean> problemInfoLocalBeanList, Course idCourse) {
        super(R.layout.chapter_list_item_sub, data);
        this.problemInfoLocalBeans = problemInfoLocalBeanList;
        this.idCourse = idCourse;
    }

    public List<Filter> getFilters() {
        return filters == null ? new ArrayList<Filter>() : filters;
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        TextView zuoti_name = helper.getView(R.id.zuoti_name);

        TextView zuoti_context = helper.getView(R.id.zuoti_context);

        TextView zuoti_context_total = helper.getView(R.id.zuoti_context_total);

        RTextView zuoti_ztstate = helper.getView(R.id.zuoti_ztstate);
        ProgressBar chater_item_progressBar = helper.getView(R.id.chater_item_progressBar);

        // Each entry is [questionId, typeCode]; e.g. {57, 3} puts 57→3 into tipanMap. A repeated
        // id within one type keeps its first position in the LinkedHashMap.
        Integer[][] questionIdTypes = item.getQuestionIdTypes();
        Map<Integer, Integer> tidanMap = new LinkedHashMap<>();
        Map<Integer, Integer> tiduoMap = new LinkedHashMap<>();
        Map<Integer, Integer> tipanMap = new LinkedHashMap<>();
        Map<Integer, Integer> tibuMap = new LinkedHashMap<>();
        Map<Integer, Integer> tiqitaMap = new LinkedHashMap<>();
        Filter f = new Filter();
        // A null array returns before any view is set and before a Filter is added, so a recycled
        // row keeps its earlier text.
        if (questionIdTypes == null) return;
        // An empty array skips this reset but still runs the progress block. There a record with 0
        // answered meets 0 >= 0 and shows 已完成.
        if (questionIdTypes.length != 0) {
            for (Integer[] questionIdType : questionIdTypes) {
                Integer typeAnswer = questionIdType[1];
                Integer quesId = questionIdType[0];

                // Codes outside 1 to 5 go into no map but still count in setQuesIdTypessize.
                if (typeAnswer == 1) {
                    tidanMap.put(quesId, typeAnswer);
                } else if (typeAnswer == 2) {
                    tiduoMap.put(quesId, typeAnswer);
                } else if (typeAnswer == 3) {
                    tipanMap.put(quesId, typeAnswer);
                } else if (typeAnswer == 4) {
                    tibuMap.put(quesId, typeAnswer);
                } else if (typeAnswer == 5) {
                    tiqitaMap.put(quesId, typeAnswer);
                }
            }
            f.setTidanMap(tidanMap);
            f.setTiduoMap(tiduoMap);
            f.setTipanMap(tipanMap);
            f.setTibuMap(tibuMap);
            // Type code 5 is stored through setTijianeMap.
            f.setTijianeMap(tiqitaMap);
            f.setQuesIdTypessize(questionIdTypes.length);
            f.setSubid(item.getId());
            zuoti_context.setText("0 / ");
            zuoti_context_total.setText(questionIdTypes.length + "");
            chater_item_progressBar.setProgress(0);
            chater_item_progressBar.setMax(questionIdTypes.length);
            // The status starts as the layout has it, so a recycled row shows no earlier state.
            zuoti_ztstate.setText(R.string.question_chapter_start);
            zuoti_ztstate.setBackgroundColorNormal(Color.TRANSPARENT);
            zuoti_ztstate.setTextColorNormal(Color.parseColor("#F73943"));
            zuoti_ztstate.setCompoundDrawables(null, null, null, null);
        }
        //更新进度条
        if (problemInfoLocalBeans != null) {
                    for (ProblemInfoLocalBean infoLocalBean : problemInfoLocalBeans) {
                        if (infoLocalBean.getId().equals(item.getId())) {
                            infoLocalBean.setSubcourseId(idCourse.getId());
                            f.setInforprobm(infoLocalBean);
                            // The bar takes the raw answered count against a max of the total. The
                            // label clamps with Math.min, so 12 answered of 10 shows "10 / 10".
                            chater_item_progressBar.setProgress(infoLocalBean.getDidQuestionIds().length);
                            paperMap.put(item.getId(), infoLocalBean.getDidQuestionIds().length);
                            zuoti_context.setText(Math.min(infoLocalBean.getDidQuestionIds().length, (questionIdTypes.length)) + " / ");
                            zuoti_context_total.setText(questionIdTypes.length + "");
                            // Answered at or above the total shows 已完成, and a non-zero partial
                            // count shows 继续做题. With zero answered the start text stays.
                            if (infoLocalBean.getDidQuestionIds().length >= questionIdTypes.length) {
                                zuoti_ztstate.setText("已完成");
                                setZtStateButton(zuoti_ztstate);
                            } else if (infoLocalBean.getDidQuestionIds().length < questionIdTypes.length && infoLocalBean.getDidQuestionIds().length != 0) {
                                zuoti_ztstate.setText("继续做题");
                                setZtStateButton(zuoti_ztstate);
                            }
                            break;
                        }
                    }
                } else {
                    // With no record list at all, the Filter gets an empty record for the course.
                    // With a list but no match, the Filter gets no record.
                    f.setInforprobm(new ProblemInfoLocalBean(idCourse.getId()));
                }
        filters.add(f);
        zuoti_name.setText(item.getName());
    }


    /**
     * Draws the filled red style with white text and a 12dp arrow on the right. setBounds is
     * needed because setCompoundDrawables draws with the bounds the drawable already has.
     */
    private void setZtStateButton(RTextView zuoti_ztstate) {
        zuoti_ztstate.setBackgroundColorNormal(Color.parseColor("#F73943"));
        zuoti_ztstate.setTextColorNormal(Color.parseColor("#ffffff"));
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_arrow_right_white);
        drawable.setBounds(0, 0, DisplayUtils.dp2px(mContext, 12), DisplayUtils.dp2px(mContext, 12));
        zuoti_ztstate.setCompoundDrawables(null, null, drawable, null);
    }

}
