/*
 * Adapter for a ListView of ranking rows that draws from one of two sources. When the rankings
 * list is non-null it is used for count, items, name, question count and photo. Otherwise the user
 * list supplies the nickname, money field and small image. Rows show a rank number offset by four
 * from the position, and an avatar sized once to a ninth of the window width.
 */
package com.zenretix.lorvivo.question.adapter.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.entity.question.AppRankingList;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.img.DisplayImageOptionsUtils;
import com.zenretix.lorvivo.widget.other.RoundImageView;

import java.util.List;

public class RankingAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity activity;
    List<User> users;
    /**
     * Only the value 1 changes the display, by setting the unit label text. Any other value leaves
     * the unit text as the layout defines it.
     */
    int rankType = 0;
    List<AppRankingList> rankings;
    ImageLoader imageLoader;
    DisplayImageOptions imageOptions = new DisplayImageOptionsUtils().optionsAvatar();
    long lastClickTime = 0;

    public RankingAdapter(Activity context, List<User> xkbuserlist, List<AppRankingList> rankinglist, int rktype) {
        activity = context;
        imageLoader = ImageLoader.getInstance();
        inflater = LayoutInflater.from(context);
        users = xkbuserlist;
        rankType = rktype;
        rankings = rankinglist;
    }

    @Override
    public int getCount() {
        // The rankings list takes precedence. The user list is counted only when rankings is null.
        return rankings == null ? users.size() : rankings.size();
    }

    @Override
    public Object getItem(int position) {
        return rankings == null ? users.get(position) : rankings.get(position);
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
                    R.layout.ranking_item, parent, false);
            holder.rankNumber = (TextView) convertView
                    .findViewById(R.id.rnak_item_limg);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.rank_item_ursename);
            holder.unitView = (TextView) convertView
                    .findViewById(R.id.rank_item_muntxt);
            holder.scoreView = (TextView) convertView
                    .findViewById(R.id.rank_item_mun);
            holder.avatar = (RoundImageView) convertView
                    .findViewById(R.id.rank_item_userimg);
            // Avatar size is fixed when a row is inflated. For example, a 1080-pixel-wide window
            // gives 120 by 120 pixels. Recycled rows keep that size.
            int width = CustomUtils.getWindowsWidth(activity) / 9;
            holder.avatar.getLayoutParams().height = width;
            holder.avatar.getLayoutParams().width = width;
            holder.avatar.requestLayout();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.rankNumber.setText("");
        // The shown rank is position plus 4, so the first row reads 4 and the tenth reads 13.
        holder.rankNumber.setText("" + (position + 4));
        holder.rankNumber.setBackgroundResource(R.mipmap.icon_ranking_header_pic);
        // Same precedence as getCount: ranking entries first, then the user list. Image paths are
        // appended to a fixed host prefix.
        if (rankings != null) {
            holder.nameView.setText("" + rankings.get(position).getUserName());
            holder.scoreView.setText("" + rankings.get(position).getDidQuestionNum());
            imageLoader.displayImage("https://tk.eduportal.example/" + rankings.get(position).getUserPhoto(), holder.avatar, imageOptions);
        } else if (users != null) {
            holder.nameView.setText("" + users.get(position).getNickName());
            holder.scoreView.setText("" + users.get(position).getXkwMoney());
            imageLoader.displayImage("https://tk.eduportal.example/" + users.get(position).getSmalImageUrl(), holder.avatar, imageOptions);
        }
        // Set only for rankType 1. Since rankType is fixed per adapter, recycled rows never need
        // this undone.
        if (rankType == 1) {
            holder.unitView.setText("个");
        }
        return convertView;
    }

    public class ViewHolder {
        TextView scoreView;
        TextView nameView;
        TextView unitView;
        TextView rankNumber;
        RoundImageView avatar;
    }
}
