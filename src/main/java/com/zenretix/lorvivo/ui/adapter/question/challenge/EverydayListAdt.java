/*
 * Binds a list of AppDailyPractice entries to rows of the everyday_item layout and opens
 * QuestionChallordayZproblemAct for a tapped row. getView reuses rows through a ViewHolder kept as
 * the view tag. It fills each row's status, subcourse name and count line from the entry's
 * AppDailyPracticeSet, and hides rows whose entry or set is null. Each bind attaches a fresh
 * EveryOnclick holding that row's entry, so a click starts the question screen for request code 9
 * and then finishes the hosting activity.
 */
package com.zenretix.lorvivo.ui.adapter.question.challenge;

import android.app.Activity;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.entity.question.AppDailyPractice;
import com.zenretix.lorvivo.entity.question.AppDailyPracticeSet;
import com.zenretix.lorvivo.ui.activity.question.QuestionChallordayZproblemAct;
import com.zenretix.lorvivo.util.anim.TouchDark;

import java.util.List;

/**
 * 每日一练的列表适配器
 */
public class EverydayListAdt extends BaseAdapter {
    /**
     * Held by reference, not copied, so the caller's later edits to this list are what getCount
     * and getView see.
     */
    List<AppDailyPractice> dPractslist;
    private LayoutInflater inflater;
    private Activity mcontext;

    public EverydayListAdt(Activity mcontext, List<AppDailyPractice> dPractslist) {
        this.mcontext = mcontext;
        inflater = LayoutInflater.from(mcontext);
        this.dPractslist = dPractslist;

    }

    @Override
    public int getCount() {
        return dPractslist.size();
    }

    @Override
    public Object getItem(int curposition) {
        return dPractslist.get(curposition);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the entries
        // themselves.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row is inflated only when the list has nothing to recycle; otherwise the holder
        // saved with setTag is reused and the findViewById lookups are skipped.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.everyday_item, parent, false);
            holder.every_item_isstate = (TextView) convertView
                    .findViewById(R.id.every_item_isstate);
            holder.every_item_cname = (TextView) convertView.findViewById(R.id.every_item_cname);
            holder.every_item_img = (TextView) convertView.findViewById(R.id.every_item_img);
            holder.every_item_messamgtxt = (TextView) convertView.findViewById(R.id.every_item_messamgtxt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.every_item_img.setVisibility(View.VISIBLE);
        AppDailyPracticeSet practset = null;
        if (dPractslist.get(position) != null) {
            practset = dPractslist.get(position).getAppDailyPracticeSet();
        }
        // Text and colour are reset to the default state on every bind because recycled rows keep
        // whatever the previous entry set; state 1 then overrides both.
        if (practset != null) {
            convertView.setVisibility(View.VISIBLE);
            holder.every_item_isstate.setText(BaseApplication.getInstance().getString(R.string.question_study_everyday_again));
            holder.every_item_isstate.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.personal_report_analysis));

            if (dPractslist.get(position).getState() == 1) {
                holder.every_item_isstate.setText(BaseApplication.getInstance().getString(R.string.question_study_everyday_over));
                holder.every_item_isstate.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.progress_bg_color));
            }
            holder.every_item_cname.setText(practset.getSubcourseName()); //子课程名称
            // Builds the line by plain concatenation, e.g. didUserNum 12 and questionNum 5 give
            // "12", the first string, "5", then the last string.
            holder.every_item_messamgtxt.setText(practset.getDidUserNum() + BaseApplication.getInstance().getString(R.string.question_everyday_item_first) + practset.getQuestionNum() + BaseApplication.getInstance().getString(R.string.question_everyday_item_last));
        } else {
            // A GONE row keeps its position in the list; when this view is recycled for a valid
            // entry, the VISIBLE call above shows it again.
            convertView.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind so a recycled row always opens the entry at its
        // current position.
        convertView.setOnClickListener(new EveryOnclick(dPractslist.get(position)));
        convertView.setOnTouchListener(new TouchDark(R.color.edu_prj_txt));
        return convertView;
    }

    public class ViewHolder {
        TextView every_item_isstate;//状态
        TextView every_item_cname;//课程标题
        TextView every_item_messamgtxt;//人数、题数
        TextView every_item_img;
        ImageView image;
    }

    public class EveryOnclick implements View.OnClickListener {
        AppDailyPractice appDailyPractice;

        public EveryOnclick(AppDailyPractice appDailyPractice) {
            this.appDailyPractice = appDailyPractice;
        }

        @Override
        public void onClick(View v) {
            // Passes the set's question id set, subcourse id and set id under the keys
            // "Questionstr", "SubcourseId" and "DayId"; the hosting activity is finished right
            // after the launch.
            mcontext.startActivityForResult(new Intent(mcontext, QuestionChallordayZproblemAct.class)
                    .putExtra("Questionstr", appDailyPractice.getAppDailyPracticeSet().getQuestionIdSet())
                    .putExtra("SubcourseId", appDailyPractice.getAppDailyPracticeSet().getSubcourseId())
                    .putExtra("DayId", appDailyPractice.getAppDailyPracticeSet().getId()), 9);
            mcontext.finish();
        }
    }
}
