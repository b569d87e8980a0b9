/*
 * Draws the numbered answer-sheet grid for one group of questions and colours each cell by the
 * user's saved answer. The constructor reserves a block of numbers from the static
 * ContactPopMenu.tnum, so grids built one after another continue the count. getView first resets a
 * cell to its layout defaults. It then looks the cell's question up among the saved answers by id
 * and applies the matching text colour and background.
 */
package com.zenretix.lorvivo.ui.adapter.question;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.SaveProblem;
import com.zenretix.lorvivo.ui.dialog.ContactPopMenu;

import java.util.List;

public class SavaPolmGridBigAdapter extends BaseAdapter {
    private Activity mcontext;
    private LayoutInflater inflater;
    List<SaveProblem> iniImgs;
    List<QuestionLib> list;
    /**
     * Number shown on the first cell; the cell at position p shows firstNumber + p.
     */
    int firstNumber;

    /**
     * 初始化适配器
     */

    public SavaPolmGridBigAdapter(Activity context, List<QuestionLib> list, List<SaveProblem> iniImgs) {
        this.mcontext = context;
        this.inflater = LayoutInflater.from(context);
        this.iniImgs = iniImgs;
        this.list = list;
        // The sheet numbers questions across all groups: this grid takes the next free numbers
        // from the shared static ContactPopMenu.tnum once, when it is built.
        this.firstNumber = ContactPopMenu.tnum;
        // Example: with tnum at 1 and ten questions, this grid shows 1 to 10 and leaves tnum at 11
        // for the next grid.
        ContactPopMenu.tnum += list.size();
    }

    @Override
    public int getCount() {
        // The cell count follows the question list; the saved answers only colour cells and may be
        // null.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Text and colours are set on every call, so a reused view is bound again.
            convertView = inflater.inflate(R.layout.channel_gridview_item, parent, false);
            holder.zt_txt = (TextView) convertView.findViewById(R.id.channel_gridview_item);
            // The inflated text colours and background are kept so that every bind can restore
            // them before it applies an answer state.
            holder.defaultColors = holder.zt_txt.getTextColors();
            holder.defaultBg = holder.zt_txt.getBackground();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.zt_txt.setText((firstNumber + position) + "");
        // The reset is needed because a recycled cell may still carry the colours of a previous
        // question's answer.
        holder.zt_txt.setTextColor(holder.defaultColors);
        holder.zt_txt.setBackgroundDrawable(holder.defaultBg);
        // A null answer list leaves every cell with its default look.
        if (iniImgs != null) {
            for (int a = 0; a < iniImgs.size(); a++) {
                // Linear scan matching the question id to each saved didQuestionId; the loop does
                // not stop at a match, so the last matching record decides the look.
                if (list.get(position).getId().equals(iniImgs.get(a).getDidQuestionId())) {
                    // Any match turns the text white first. answerCorrect 2 and 4 keep it white
                    // and set the true and false backgrounds, 1 sets the press background and the
                    // login text colour, and any other value leaves only the white text.
                    holder.zt_txt.setTextColor(mcontext.getResources().getColor(R.color.white));
                    if (iniImgs.get(a).getAnswerCorrect().equals(2)) {
                        holder.zt_txt.setBackgroundResource(R.drawable.conwdate_true_item_bg);
                    } else if (iniImgs.get(a).getAnswerCorrect().equals(4)) {
                        holder.zt_txt.setBackgroundResource(R.drawable.conwdate_false_item_bg);
                    } else if (iniImgs.get(a).getAnswerCorrect().equals(1)) {
                        holder.zt_txt.setBackgroundResource(R.drawable.conwdate_press_item_bg);
                        holder.zt_txt.setTextColor(mcontext.getResources().getColor(R.color.lorvivo_login_txt));
                    }
                }
            }
        }

        return convertView;
    }

    public class ViewHolder {
        TextView zt_txt;
        ColorStateList defaultColors;
        Drawable defaultBg;
    }
}
