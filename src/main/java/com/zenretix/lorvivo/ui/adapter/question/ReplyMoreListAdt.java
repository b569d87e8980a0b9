/*
 * Shows replies as TextViews built in code, each holding one HTML-formatted line made of nickname,
 * content and time. getView creates and styles a TextView only when no recycled view is given, and
 * sets its text on every call. The nickname and content are HTML-escaped before they are wrapped
 * in the font and small tags, so only those tags format the line.
 */
package com.zenretix.lorvivo.ui.adapter.question;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.question.Topic;
import com.zenretix.lorvivo.util.common.CustomUtils;

import java.util.List;

public class ReplyMoreListAdt extends BaseAdapter {
    private Activity mcontext;
    private LayoutInflater inflater;
    List<Topic> iniImgs;

    /**
     * 初始化适配器
     */

    public ReplyMoreListAdt(Activity context, List<Topic> iniImgs) {
        this.mcontext = context;
        this.inflater = LayoutInflater.from(context);
        this.iniImgs = iniImgs;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor is stored as it is, so the count follows that list.
        return iniImgs.size();
    }

    @Override
    public Object getItem(int i) {
        return iniImgs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Size, padding and colour are set only on creation; a recycled view keeps them and
            // only gets new text.
            convertView = new TextView(mcontext);
            ((TextView) convertView).setTextSize(14);
            convertView.setPadding(0, 2, 0, 0);
            ((TextView) convertView).setTextColor(mcontext.getResources().getColor(R.color.alltop_ctxt));
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        ((TextView) convertView).setText(Html.fromHtml("<font color=\"#2b89e9\">" + htmlText(iniImgs.get(position).getUser().getNickName()) + "</font>:" + htmlText(iniImgs.get(position).getContent())+"  <small color=\"#8d8c94\"><small>" + CustomUtils.timeFormat(iniImgs.get(position).getRecordTime()) + "</small></small>"));
        return convertView;
    }

    private static String htmlText(String text) {
        // Escapes HTML special characters so that a character such as < in a name shows as text
        // rather than being read as markup; null becomes the literal text "null" instead of
        // failing.
        return text == null ? "null" : TextUtils.htmlEncode(text);
    }

    public class ViewHolder {
        TextView text1;
    }
}
