/*
 * Fills a grid with one cell per question in a group. New cells are numbered from a counter shared
 * across groups, and each number is recorded by position so a recycled cell shows the same one.
 * Every getView call resets the cell's colours, then looks the question up among the saved answers
 * to restyle it. Subclasses choose the counter by overriding nextNumber.
 */
package com.zenretix.lorvivo.adapter.list;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.SaveProblem;
import com.zenretix.lorvivo.ui.dialog.AnswerCardPopup;

import java.util.List;

/**
 * Question-number grid of one group on the answer card. A cell shows the question's 1-based
 * number and is coloured by the saved answer of that question.
 */
public class QuestionNumberAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<QuestionLib> questions;
    private List<SaveProblem> savedProblems;
    /**
     * Maps each position to the number shown when its cell was first made.
     */
    private final SparseIntArray shownNumbers = new SparseIntArray();

    public QuestionNumberAdapter(Activity activity, List<QuestionLib> questions, List<SaveProblem> savedProblems) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.questions = questions;
        this.savedProblems = savedProblems;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NumberHolder holder;
        if (convertView == null) {
            holder = new NumberHolder();
            convertView = inflater.inflate(R.layout.channel_gridview_item, parent, false);
            holder.numberText = (TextView) convertView.findViewById(R.id.channel_gridview_item);
            holder.defaultTextColors = holder.numberText.getTextColors();
            holder.defaultBackground = holder.numberText.getBackground();
            // Numbers run on across the groups of one popup; the counter moves on only while the
            // grid lays out its cells in order.
            int number = nextNumber(parent.getChildCount() == position);
            shownNumbers.put(position, number);
            holder.numberText.setText(number + "");
            convertView.setTag(holder);
        } else {
            holder = (NumberHolder) convertView.getTag();
            // Example: with position 0 shown as 11 and position 3 never recorded, the cell shows
            // 11 + 3 = 14; with nothing recorded at all, SparseIntArray's default of 0 makes it 3.
            holder.numberText.setText(shownNumbers.get(position, shownNumbers.get(0) + position) + "");
        }
        // Restores the colours saved when the cell was made, so a recycled cell does not keep the
        // previous question's styling.
        holder.numberText.setTextColor(holder.defaultTextColors);
        holder.numberText.setBackgroundDrawable(holder.defaultBackground);
        if (savedProblems != null) {
            // Every saved entry is checked, so if one question is saved twice, the last matching
            // entry sets the style.
            for (SaveProblem saved : savedProblems) {
                if (questions.get(position).getId().equals(saved.getDidQuestionId())) {
                    // 2 right, 4 wrong, 1 answered without a result
                    holder.numberText.setTextColor(activity.getResources().getColor(R.color.white));
                    // Compared with equals because getAnswerCorrect returns an object; any other
                    // value keeps white text on the default background.
                    if (saved.getAnswerCorrect().equals(2)) {
                        holder.numberText.setBackgroundResource(R.drawable.conwdate_true_item_bg);
                    } else if (saved.getAnswerCorrect().equals(4)) {
                        holder.numberText.setBackgroundResource(R.drawable.conwdate_false_item_bg);
                    } else if (saved.getAnswerCorrect().equals(1)) {
                        holder.numberText.setBackgroundResource(R.drawable.conwdate_press_item_bg);
                        holder.numberText.setTextColor(activity.getResources().getColor(R.color.lorvivo_login_txt));
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * The number the cell shows, from the counter of the answer card (AnswerCardPopup.sheetState,
     * which the card sets back to 1 when it closes); advance moves the counter on.
     */
    protected int nextNumber(boolean advance) {
        // Post-increment: with sheetState at 1, an advancing call returns 1 and leaves the counter
        // at 2.
        return advance ? AnswerCardPopup.sheetState++ : AnswerCardPopup.sheetState;
    }

    class NumberHolder {
        TextView numberText;
        ColorStateList defaultTextColors;
        Drawable defaultBackground;
    }
}
