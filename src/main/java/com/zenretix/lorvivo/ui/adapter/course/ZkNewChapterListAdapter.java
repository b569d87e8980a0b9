/*
 * Binds each chapter to a practice row showing done and total question counts, a progress bar and
 * a status button, and builds a Filter for that chapter along the way. Questions arrive as id and
 * type pairs, which are grouped by type into the Filter. Local progress is then matched to the
 * chapter by id from the supplied list. Each bind appends its Filter to the list that getFilters
 * returns, and records a matched chapter's done count in paperMap.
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

public class ZkNewChapterListAdapter extends BaseListAdapter<Course> {
    /**
     * Done-question count keyed by chapter id, written on each bind that finds local progress.
     */
    private Map<Integer,Integer> paperMap = new HashMap<>();
    private Course idCourse;
    private List<ProblemInfoLocalBean> problemInfoLocalBeans;
    private List<Filter> filters = new ArrayList<>();

    public List<Filter> getFilters() {
        return filters == null? new ArrayList<>() : filters;
    }

    public ZkNewChapterListAdapter(List<Course> data, List<ProblemInfoLocalBean> problemInfoLocalBeans , Course idCourse) {
        super(R.layout.chapter_list_item_sub, data);
        this.problemInfoLocalBeans = problemInfoLocalBeans;
        this.idCourse=idCourse;
    }




    @Override
    protected void convert(final BaseViewHolder helper, final Course item) {
        final TextView zuoti_name = (TextView) helper.getView(R.id.zuoti_name);
        final TextView zuoti_context = (TextView) helper.getView(R.id.zuoti_context);
        final TextView zuoti_context_total = (TextView) helper.getView(R.id.zuoti_context_total);
        final RTextView zuoti_ztstate = (RTextView) helper.getView(R.id.zuoti_ztstate);
        final ProgressBar ProgressBar = (ProgressBar) helper.getView(R.id.chater_item_progressBar);

        // Each entry is a pair of a question id and a type code.
        Integer[][] ques = item.getQuestionIdTypes();
        Map<Integer,Integer> dan = new LinkedHashMap<>();
        Map<Integer,Integer> duo = new LinkedHashMap<>();
        Map<Integer,Integer> pan = new LinkedHashMap<>();
        Map<Integer,Integer> bu = new LinkedHashMap<>();
        Map<Integer,Integer> jian = new LinkedHashMap<>();
        Filter filter = new Filter();
        // A chapter with no question list leaves the row as it was last bound and adds no Filter.
        if(ques==null)
            return;
        // An empty list skips the type grouping and the row reset, yet a Filter is still added
        // below; any matching progress then marks the row finished, since every count is at least
        // 0.
        if(ques.length!=0){
            // Types 1 to 5 each go to their own map, any other type is dropped, and a repeated id
            // is kept once per map. For the pairs {10,1},{11,2},{12,7}, the first map gets 10 and
            // the second gets 11, while the size set below is still 3.
            for (Integer[] s:ques){
                int i = s[0];
                int z = s[1];
                if(z==1){
                    dan.put(i,z);
                }else if(z==2){
                    duo.put(i,z);
                }else if(z==3){
                    pan.put(i,z);
                }else if(z==4){
                    bu.put(i,z);
                }else if(z==5){
                    jian.put(i,z);
                }
            }
            filter.setTidanMap(dan);
            filter.setTiduoMap(duo);
            filter.setTipanMap(pan);
            filter.setTibuMap(bu);
            filter.setTijianeMap(jian);
            filter.setQuesIdTypessize(ques.length);
            filter.setSubid(item.getId());

            // Rows start at zero done out of the total; matching local progress below overwrites
            // these values.
            zuoti_context.setText("0"+" / ");
            zuoti_context_total.setText(""+ques.length);
            ProgressBar.setProgress(0);
            ProgressBar.setMax(ques.length);
            // The status starts as the layout has it, so a recycled row shows no earlier state.
            zuoti_ztstate.setText(R.string.question_chapter_start);
            zuoti_ztstate.setBackgroundColorNormal(Color.TRANSPARENT);
            zuoti_ztstate.setTextColorNormal(Color.parseColor("#F73943"));
            zuoti_ztstate.setCompoundDrawables(null, null, null, null);
        }
        if (problemInfoLocalBeans != null) {
            for (ProblemInfoLocalBean problemInfoLocalBean : problemInfoLocalBeans) {
                // Progress is matched by chapter id, and because of the break only the first match
                // is used.
                if (problemInfoLocalBean.getId().equals(item.getId())){
                    // The matched bean is changed in place, so the caller's list also sees the
                    // course id.
                    problemInfoLocalBean.setSubcourseId(idCourse.getId());
                    filter.setInforprobm(problemInfoLocalBean);
                    final int didQuestionIds = problemInfoLocalBean.getDidQuestionIds().length;
                    // The bar gets the raw done count, which ProgressBar clamps to its maximum.
                    // With 12 done of 10, the bar is full and the text shows 10 / 10.
                    ProgressBar.setProgress(didQuestionIds);
                    paperMap.put(item.getId(),didQuestionIds);
                    // 本地已做题数与总题量取两者最小值
                    int t = Math.min(didQuestionIds, ques.length);
                    zuoti_context.setText(t+" / ");
                    zuoti_context_total.setText(""+ques.length);
                    // Status text is set only for finished or partly done rows; zero done keeps
                    // the start text set above.
                    if(problemInfoLocalBean.getDidQuestionIds().length>=ques.length){
                        zuoti_ztstate.setText("已完成");
                        setZtStateButton(zuoti_ztstate);// 设置项目子章节字体
                    }else if(problemInfoLocalBean.getDidQuestionIds().length<ques.length&&
                            problemInfoLocalBean.getDidQuestionIds().length!=0){
                        zuoti_ztstate.setText("继续做题");
                        setZtStateButton(zuoti_ztstate);// 设置项目子章节字体
                    }
                    break;
                }
            }
        }else {
            // With no local list, the Filter gets a fresh bean built from the parent course id;
            // with a list but no match, no bean is set here.
            filter.setInforprobm(new ProblemInfoLocalBean(idCourse.getId()));
        }

        filters.add(filter);
        zuoti_name.setText(item.getName());
    }

    //设置完成度的字体属性
    private void setZtStateButton(RTextView zuoti_ztstate) {
        // Filled red with white text, in place of the transparent red-text start state.
        zuoti_ztstate.setBackgroundColorNormal(Color.parseColor("#F73943"));
        zuoti_ztstate.setTextColorNormal(Color.parseColor("#ffffff"));

        Drawable right_icon = mContext.getResources().getDrawable(R.mipmap.ic_arrow_right_white);
        // setCompoundDrawables draws the icon at its own bounds, so they are set here to a 12dp
        // square.
        right_icon.setBounds(0, 0, DisplayUtils.dp2px(mContext, 12), DisplayUtils.dp2px(mContext, 12));
        zuoti_ztstate.setCompoundDrawables(null, null, right_icon, null);
    }
}
