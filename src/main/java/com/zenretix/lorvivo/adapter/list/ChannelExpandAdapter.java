/*
 * Shows one row per group title, each holding a grid of question-number cells whose
 * ChannelChildAdapter is built from that group's question list and the saved problems. Each row is
 * inflated once per position and kept in viewCache, so a position always gets back the same view
 * instance. Tapping a numbered cell turns its text into a zero-based page index. Every question
 * screen whose static ViewPager is non-null is moved to that page, and its static answer-card
 * popup is dismissed if present. Those static fields are the only link between this adapter and
 * the question screens, so it acts on whichever of those screens currently has them set.
 */
package com.zenretix.lorvivo.adapter.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.Report;
import com.zenretix.lorvivo.entity.question.SaveProblem;
import com.zenretix.lorvivo.ui.activity.question.ExaminationActivity;
import com.zenretix.lorvivo.ui.activity.question.QuestionChallordayZproblemAct;
import com.zenretix.lorvivo.ui.activity.question.problem.LookAnswerActivity;
import com.zenretix.lorvivo.ui.activity.question.problem.ZcollectionOrDelAct;
import com.zenretix.lorvivo.ui.activity.question.problem.ZproblemActivity;
import com.zenretix.lorvivo.ui.dialog.AnswerCardPopup;
import com.zenretix.lorvivo.widget.other.CustomGridView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ChannelExpandAdapter extends BaseAdapter {
    /**
     * 分组标题
     */
    public List<String> groupNames;

    LayoutInflater inflater;
    Activity activity;
    /**
     * 每个分组对应的题目列表
     */
    List<List<QuestionLib>> childLists;
    /**
     * 保存的试题列表
     */
    List<SaveProblem> savedProblems;

    /* view 缓存 */
    HashMap<Integer, View> viewCache = new LinkedHashMap<Integer, View>();
    private LayoutInflater cachedInflater;

    /**
     * groupNames and childLists are paired by index: getView reads childLists.get(position) for
     * every group position, so childLists needs at least as many entries as groupNames or binding
     * throws IndexOutOfBoundsException. The lists are kept by reference, and the adapter makes no
     * copy.
     */
    public ChannelExpandAdapter(Activity context, List<String> clist, List<List<QuestionLib>> childArray, List<SaveProblem> savplm) {

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.activity = context;
        this.groupNames = clist;
        this.childLists = childArray;
        this.savedProblems = savplm;
    }

    @Override
    public int getCount() {
        // The group count comes from groupNames alone, and childLists is only read lazily when a
        // row is first built.
        return groupNames.size();
    }

    @Override
    public Object getItem(int position) {
        return groupNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChannelGroupHolder holder;

        // Views are cached per position rather than recycled, and the convertView supplied by the
        // list is ignored. After a position has been built, its title and child adapter stay
        // fixed, so later changes to groupNames or childLists for that position do not show while
        // the entry stays in viewCache.
        if (viewCache.get(position) == null) {
            holder = new ChannelGroupHolder();
            convertView = inflater.inflate(R.layout.channel_expandablelistview, parent, false);
            holder.groupNameView = (TextView) convertView
                    .findViewById(R.id.channel_group_name);
            holder.childGrid = (CustomGridView) convertView
                    .findViewById(R.id.channel_item_child_gridView);
            ChannelChildAdapter childAdapter = new ChannelChildAdapter(activity,
                    childLists.get(position), savedProblems);
            holder.childGrid.setAdapter(childAdapter);
            holder.groupNameView.setText(getItem(position).toString());
            convertView.setTag(holder);
            // The holder travels in the view's tag so the cached branch below can recover the grid
            // without another findViewById.
            viewCache.put(position, convertView);
        } else {
            convertView = viewCache.get(position);
            holder = (ChannelGroupHolder) convertView.getTag();
        }
        // The click listener is replaced on every getView call, cached or not, so each grid has
        // exactly one current listener.
        holder.childGrid
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Only TextView cells are handled, and clicks on any other cell view type
                        // are ignored.
                        if (view instanceof TextView) {
                            TextView t = (TextView) view;
                            // Cell text is the 1-based question number; for example, " 12 " trims
                            // to "12" and gives page index 11. Text that is not an integer throws
                            // NumberFormatException here.
                            Integer p = Integer.valueOf(t.getText().toString().trim()) - 1;

                            //判断是否有答题界面已创建
                            ViewPager examination = ExaminationActivity.pager;
                            // The five screens below are checked independently rather than as
                            // alternatives. Every one whose pager is non-null is moved to the same
                            // index, and its popup is dismissed.
                            if (examination != null) {
                                examination.setCurrentItem(p);
                                //关闭悬浮窗
                                AnswerCardPopup examination1 = ExaminationActivity.sharedPopup;
                                if (examination1 != null) {
                                    examination1.dismiss();
                                }
                            }
                            ViewPager lookAnswer = LookAnswerActivity.viewPager;
                            if (lookAnswer != null) {
                                lookAnswer.setCurrentItem(p);
                                //关闭悬浮窗
                                AnswerCardPopup lookAnswer1 = LookAnswerActivity.answerCardPop;
                                if (lookAnswer1 != null) {
                                    lookAnswer1.dismiss();
                                }
                            }

                            ViewPager cL = ZcollectionOrDelAct.viewPager;
                            if (cL != null) {
                                cL.setCurrentItem(p);
                                //关闭悬浮窗
                                AnswerCardPopup cLF = ZcollectionOrDelAct.questionPopup;
                                if (cLF != null) {
                                    cLF.dismiss();
                                }
                            }
                            ViewPager zproblemActivity = ZproblemActivity.viewPager;
                            if (zproblemActivity != null) {
                                zproblemActivity.setCurrentItem(p);
                                //关闭悬浮窗
                                AnswerCardPopup zproblemActivity1 = ZproblemActivity.answerCardPop;
                                if (zproblemActivity1 != null) {
                                    zproblemActivity1.dismiss();
                                }
                            }

                            ViewPager cwQuestion = QuestionChallordayZproblemAct.questionPager;
                            if (cwQuestion != null) {
                                cwQuestion.setCurrentItem(p);
                                //关闭悬浮窗
                                AnswerCardPopup cwQuestionPop = QuestionChallordayZproblemAct.questionListPopup;
                                if (cwQuestionPop != null) {
                                    cwQuestionPop.dismiss();
                                }
                            }

                        }
                    }
                });
        // A transparent selector removes the grid's default pressed or selected highlight on the
        // number cells.
        holder.childGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        return convertView;
    }


    /**
     * 分组视图的holder
     */
    public class ChannelGroupHolder {
        View rootView;
        TextView countView;
        TextView groupNameView;
        ImageView arrowView;
        CustomGridView childGrid;
    }

    class ReportClickListener implements View.OnClickListener {
        Report report;

        public ReportClickListener(Report r) {
            this.report = r;
        }

        @Override
        public void onClick(View v) {

        }
    }
}
