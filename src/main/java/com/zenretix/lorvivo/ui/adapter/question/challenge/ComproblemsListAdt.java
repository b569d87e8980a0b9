/*
 * Shows app questions by title in a list and opens a web page for the one tapped. getView inflates
 * a row only when there is no recycled view, keeps its title TextView in a ViewHolder stored as
 * the view tag, and then rebinds the title and attaches a new EveryOnclick that holds that row's
 * question. A tap starts AgreementWebView with a page address built from the question id, and
 * passes the title as an extra.
 */
package com.zenretix.lorvivo.ui.adapter.question.challenge;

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

public class ComproblemsListAdt extends BaseAdapter {
    List<AppQuestion> prList;
    private LayoutInflater inflater;
    private Activity mcontext;

    public ComproblemsListAdt(Activity context, List<AppQuestion> appQuestlist) {
        mcontext = context;
        inflater = LayoutInflater.from(context);
        prList = appQuestlist;
    }

    @Override
    public int getCount() {
        return prList.size();
    }

    @Override
    public Object getItem(int position) {
        return prList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row to reuse, so the layout is inflated
        // and its TextView is looked up once; a reused row gets its holder back from the tag
        // instead.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.comproblems_item, parent,
                    false);
            viewHolder.comproblens_item_context = (TextView) convertView.findViewById(R.id.comproblens_item_context);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // passing null to setText.
        viewHolder.comproblens_item_context.setText("" + prList.get(position).getTitle());
        // A new listener is attached on every bind, so a recycled row opens the question it shows
        // now, not the one it showed before.
        convertView.setOnClickListener(new EveryOnclick(prList.get(position)));
        return convertView;
    }

    public class ViewHolder {
        TextView comproblens_item_context;
    }

    public class EveryOnclick implements View.OnClickListener {
        AppQuestion aq;

        public EveryOnclick(AppQuestion appQuestion) {
            aq = appQuestion;
        }

        @Override
        public void onClick(View view) {
            mcontext.startActivity(new Intent(mcontext, AgreementWebView.class)
                    .putExtra("Url", "http://img.questionbank.example/app/appQuestion_" + aq.getId() + ".html").putExtra("title", aq.getTitle()));
        }
    }
}
