/*
 * Fills a list of ranking rows, each with a rank number, a name, a count and a round avatar. Each
 * row reads from rankinglist when that list is non-null and from the user list otherwise. getCount
 * and getItem make the same choice, so positions line up with what getView draws. getView inflates
 * and sizes a row only when there is no recycled view, keeps its views in a ViewHolder stored as
 * the tag, then rebinds the text and starts an avatar load through the shared ImageLoader.
 */
package com.zenretix.lorvivo.ui.adapter.question.challenge;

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

public class RankingListAdt extends BaseAdapter {
    ImageLoader imageLoader;
    List<User> prList;
    DisplayImageOptions options = new DisplayImageOptionsUtils().optionsAvatar();
    long lastClick = 0L;
    private LayoutInflater inflater;
    private Activity mcontext;
    List<AppRankingList> rankinglist;
    /**
     * Only the value 1 has an effect: getView then overwrites the unit label next to the count.
     */
    int rktype = 0;

    public RankingListAdt(Activity context, List<User> xkbuserlist, List<AppRankingList> rankinglist, int rktype) {
        mcontext = context;
        imageLoader = ImageLoader.getInstance();
        inflater = LayoutInflater.from(context);
        prList = xkbuserlist;
        this.rktype = rktype;
        this.rankinglist = rankinglist;
    }

    @Override
    public int getCount() {
        // rankinglist takes priority; when it is null, the count comes from prList, so at least
        // one of the two lists must be non-null.
        return rankinglist == null ? prList.size() : rankinglist.size();
    }

    @Override
    public Object getItem(int position) {
        return rankinglist == null ? prList.get(position) : rankinglist
                .get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.ranking_item, parent,
                    false);
            viewHolder.rnak_item_limg = (TextView) convertView.findViewById(R.id.rnak_item_limg);
            viewHolder.rank_item_ursename = (TextView) convertView
                    .findViewById(R.id.rank_item_ursename);
            viewHolder.rank_item_muntxt = (TextView) convertView
                    .findViewById(R.id.rank_item_muntxt);
            viewHolder.rank_item_mun = (TextView) convertView
                    .findViewById(R.id.rank_item_mun);

            viewHolder.rank_item_userimg = (RoundImageView) convertView.findViewById(R.id.rank_item_userimg);

            // The avatar is sized to one ninth of the window width in both directions, so a
            // 1080-pixel-wide window gives 120 by 120. This runs only when a row is first
            // inflated, and requestLayout applies the changed params.
            int windowsWidth = CustomUtils.getWindowsWidth(mcontext);

            viewHolder.rank_item_userimg.getLayoutParams().height = windowsWidth / 9;
            viewHolder.rank_item_userimg.getLayoutParams().width = windowsWidth / 9;

            viewHolder.rank_item_userimg.requestLayout();

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.rnak_item_limg.setText("");
        // Displayed ranks are offset by four, so position 0 shows "4" and position 9 shows "13",
        // on a fixed background image set for every row.
        viewHolder.rnak_item_limg.setText("" + (position + 4));
        viewHolder.rnak_item_limg.setBackgroundResource(R.mipmap.icon_ranking_header_pic);
        // Ranking entries supply the user name, the number of questions done and a photo path; the
        // user list supplies the nickname, the getXkwMoney value and a small image path. In both
        // cases the path is appended to a fixed host to form the image address.
        if (rankinglist != null) {
            viewHolder.rank_item_ursename.setText(""
                    + rankinglist.get(position).getUserName());
            viewHolder.rank_item_mun.setText(""
                    + rankinglist.get(position).getDidQuestionNum());
            String url = "http://tk.questionbank.example/" + rankinglist.get(position).getUserPhoto();

            imageLoader.displayImage(url, viewHolder.rank_item_userimg, options);
        } else if (prList != null) {
            viewHolder.rank_item_ursename.setText(""
                    + prList.get(position).getNickName());
            viewHolder.rank_item_mun.setText(""
                    + prList.get(position).getXkwMoney());
            String url = "http://tk.questionbank.example/" + prList.get(position).getSmalImageUrl();
            imageLoader.displayImage(url, viewHolder.rank_item_userimg, options);

        }
        // The label is written only when rktype is 1 and is never reset, so a recycled row keeps
        // whatever text its layout or an earlier bind gave it.
        if (rktype == 1) {
            viewHolder.rank_item_muntxt.setText("个");
        }
        return convertView;
    }

    public class ViewHolder {
        TextView rnak_item_limg, rank_item_ursename, rank_item_muntxt,
                rank_item_mun;
        RoundImageView rank_item_userimg;
    }
}
