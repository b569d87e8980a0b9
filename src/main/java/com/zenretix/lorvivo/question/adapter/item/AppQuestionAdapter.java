/*
 * Adapter for a ListView that shows one row per help question with its title. Tapping a row opens
 * a web view page whose address is built from the question's id, with the title passed along.
 */
package com.zenretix.lorvivo.question.adapter.item;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.AgreementWebView;
import com.zenretix.lorvivo.entity.personal.AppQuestion;

import java.util.List;

public class AppQuestionAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity activity;
    List<AppQuestion> questions;

    public AppQuestionAdapter(Activity context, List<AppQuestion> appQuestlist) {
        activity = context;
        inflater = LayoutInflater.from(context);
        questions = appQuestlist;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.comproblems_item, parent, false);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.comproblens_item_context);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Concatenating with "" means a null title shows as the text "null" instead of an empty
        // row.
        holder.titleView.setText("" + questions.get(position).getTitle());
        // A new listener is set on every bind, so a recycled row opens the question it currently
        // shows.
        convertView.setOnClickListener(new QuestionClickListener(questions.get(position)));
        return convertView;
    }

    public class ViewHolder {
        TextView titleView;
    }

    public class QuestionClickListener implements View.OnClickListener {
        AppQuestion question;

        public QuestionClickListener(AppQuestion appQuestion) {
            question = appQuestion;
        }

        @Override
        public void onClick(View v) {
            // The page address ends with "appQuestion_" plus the question id and ".html". The
            // title goes to the web view as the "title" extra.
            activity.startActivity(new Intent(activity,
                    AgreementWebView.class).putExtra("Url", "https://img.eduportal.example/app/appQuestion_" + question.getId() + ".html").putExtra("title", question.getTitle()));
        }
    }
}
