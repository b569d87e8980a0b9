/*
 * Binds leaderboard rows, each with a square avatar, a rank number, the user name and the number
 * of questions done. Avatars load through Universal Image Loader with avatar options shared by
 * every row.
 */
package com.zenretix.lorvivo.ui.adapter.question;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.question.AppRankingList;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.img.DisplayImageOptionsUtils;
import com.zenretix.lorvivo.widget.other.RoundImageView;

import java.util.List;

public class RankingListAdapter extends BaseQuickAdapter<AppRankingList, BaseViewHolder> {
    private Activity context;
    private ImageLoader imageLoader;
    private int rktype;
    /**
     * Avatar display options, built once per adapter and reused for every row.
     */
    private DisplayImageOptions options = new DisplayImageOptionsUtils().optionsAvatarNew();

    public RankingListAdapter(Activity context, List<AppRankingList> list, int rktype) {
        super(R.layout.ranking_item, list);
        this.rktype = rktype;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, AppRankingList item) {
        RoundImageView photo = helper.getView(R.id.rank_item_userimg);
        // The avatar side is one ninth of the window width, so a 1080 px wide window gives a 120
        // px square; it is set again on each bind.
        int dheight = CustomUtils.getWindowsWidth(context) / 9;
        photo.getLayoutParams().height = dheight;
        photo.getLayoutParams().width = dheight;
        photo.requestLayout();
        helper.setText(R.id.rnak_item_limg, "");
        // Ranks start at 4: layout position 0 shows 4 and position 1 shows 5.
        helper.setText(R.id.rnak_item_limg, helper.getLayoutPosition() + 4 + "");
        helper.setText(R.id.rank_item_ursename, item.getUserName());
        helper.setText(R.id.rank_item_mun, item.getDidQuestionNum() + "");
        helper.setText(R.id.rank_item_ursename, item.getUserName());
        // The photo value is appended to a fixed base address to form the image URL.
        imageLoader.displayImage("http://images.example/" + item.getUserPhoto(), photo, options);
        // Only rktype 1 sets the unit label; other types keep whatever the layout or a recycled
        // row already holds.
        if (rktype == 1) {
            helper.setText(R.id.rank_item_muntxt, "个");
        }
    }
}
