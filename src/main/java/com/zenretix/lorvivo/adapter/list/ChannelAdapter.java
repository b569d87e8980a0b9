/*
 * Builds one list row per group name, each holding a title and a CustomGridView of question
 * numbers backed by a QuestionNumberAdapter over that group's QuestionLib list and the shared
 * saved problems. Row views are cached by position and reused instead of being recycled through
 * convertView. Tapping a number turns its text into a zero-based page index, moves every question
 * pager currently held in a static field of the question activities to that page, and closes that
 * activity's answer-card popup.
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

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.Report;
import com.zenretix.lorvivo.entity.question.SaveProblem;
import com.zenretix.lorvivo.ui.activity.question.ExaminationActivity;
import com.zenretix.lorvivo.ui.activity.question.QuestionChallordayZproblemAct;
import com.zenretix.lorvivo.ui.activity.question.problem.LookAnswerActivity;
import com.zenretix.lorvivo.ui.activity.question.problem.ZcollectionOrDelAct;
import com.zenretix.lorvivo.ui.activity.question.problem.ZproblemActivity;
import com.zenretix.lorvivo.widget.other.CustomGridView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ChannelAdapter extends BaseAdapter {
    Activity activity;
    LayoutInflater layoutInflater;
    public List<String> groupNames;
    List<List<QuestionLib>> childArrays;
    List<SaveProblem> savedProblems;
    /**
     * One inflated row per position, kept for the adapter's lifetime; lookups are by position, so
     * insertion order does not matter.
     */
    HashMap<Integer, View> viewCache = new LinkedHashMap<>();

    public ChannelAdapter(Activity activity, List<String> groupNames, List<List<QuestionLib>> childArrays, List<SaveProblem> savplm) {
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        this.groupNames = groupNames;
        this.childArrays = childArrays;
        this.savedProblems = savplm;
    }

    @Override
    public int getCount() {
        // Row count follows groupNames; childArrays must hold at least as many lists because
        // getView indexes it with the same position.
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
        ChannelViewHolder holder;
        // A cached row is returned as is, so each group's grid adapter is built only once and
        // later changes to groupNames or childArrays do not reach rows already cached.
        if (viewCache.get(position) == null) {
            holder = new ChannelViewHolder();

            convertView = layoutInflater.inflate(R.layout.channel_expandablelistview, parent, false);
            holder.groupName = (TextView) convertView.findViewById(R.id.channel_group_name);
            holder.gridView = (CustomGridView) convertView.findViewById(R.id.channel_item_child_gridView);

            QuestionNumberAdapter adapter = new QuestionNumberAdapter(activity, childArrays.get(position), savedProblems);
            holder.gridView.setAdapter(adapter);

            holder.groupName.setText(getItem(position).toString());
            convertView.setTag(holder);
            viewCache.put(position, convertView);
        } else {
            convertView = viewCache.get(position);
            holder = (ChannelViewHolder) convertView.getTag();
        }
        // gridview的点击事件处理Activity跳转到指定的题目
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    final View appView, int min, long id) {
                // Only TextView cells are handled. The cell text must be a plain integer, since
                // Integer.valueOf throws on anything else; a cell showing 12 moves pagers to index
                // 11.
                if (appView instanceof TextView) {
                    String value = ((TextView) appView).getText().toString().trim();
                    Integer index = Integer.valueOf(value) - 1;
                    // Each check below is independent, so every non-null pager moves, not just the
                    // first one found.
                    if (ExaminationActivity.pager != null)//考试模式
                    {//模式二：点击后跳转到指定题目
                        ExaminationActivity.pager.setCurrentItem(index);
                        if (ExaminationActivity.sharedPopup != null) {//popwindows不为空时
                            ExaminationActivity.sharedPopup.dismiss();//移除弹窗答题卡
                        }

                    }
                    if (LookAnswerActivity.viewPager != null)//查看答案模式
                    {
                        LookAnswerActivity.viewPager.setCurrentItem(index);
                        if (LookAnswerActivity.answerCardPop != null) {
                            LookAnswerActivity.answerCardPop.dismiss();
                        }
                    }
                    if (ZcollectionOrDelAct.viewPager != null) {
                        ZcollectionOrDelAct.viewPager.setCurrentItem(index);
                        if (ZcollectionOrDelAct.questionPopup != null) {
                            ZcollectionOrDelAct.questionPopup.dismiss();
                        }
                    }


                    if (ZproblemActivity.viewPager != null) {
                        ZproblemActivity.viewPager.setCurrentItem(index);
                        if (ZproblemActivity.answerCardPop != null) {
                            ZproblemActivity.answerCardPop.dismiss();
                        }
                    }
                    if (QuestionChallordayZproblemAct.questionPager != null) {
                        QuestionChallordayZproblemAct.questionPager.setCurrentItem(index);
                        if (QuestionChallordayZproblemAct.questionListPopup != null) {
                            QuestionChallordayZproblemAct.questionListPopup.dismiss();
                        }
                    }

                }
            }
        });
        // The tap listener and this selector are reset on every getView call, cached rows
        // included; the transparent selector hides the tap highlight.
        holder.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        return convertView;
    }

    /**
     * getView assigns only groupName and gridView.
     */
    public class ChannelViewHolder {
        TextView groupName;
        CustomGridView gridView;
        ImageView icon;
        TextView countText;
        View divider;
    }

    class ReportClickListener implements View.OnClickListener {
        Report _report;

        public ReportClickListener(Report _report) {
            this._report = _report;
        }

        @Override
        public void onClick(View v) {

        }

    }
}
