/*
 * Feeds a ListView from the caller's AppNews list, reuses rows through a holder kept in each row's
 * tag, and gives every row a NewsOnclick for its item. getView picks the visible half from the
 * item's state and hands thumbnails to setNewsImage. NewsOnclick either starts AgreementWebView
 * directly or, for items still locked behind a share, first shows a dialog and a share sheet, and
 * opens the item only once the share succeeds.
 */
package com.zenretix.lorvivo.ui.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.AgreementWebView;
import com.zenretix.lorvivo.entity.home.AppNews;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.GlideUtils;

import java.util.List;

/**
 * 考生必读资讯列表（ListView 版，HomeIndexActivity 使用）
 * One row per AppNews on the item_student_must_see layout, bound like StudentMustSeeAdapter: state
 * 2 shows the video half, any other state the text-and-image half. The caller keeps the list and
 * calls notifyDataSetChanged after appending a page.
 */
public class NewsListAdt extends BaseAdapter {
    /**
     * This is the caller's list object itself, not a copy; getCount and getItem read it live.
     */
    List<AppNews> newsList;
    private LayoutInflater inflater;
    /**
     * The Activity is used for Glide loads, for starting AgreementWebView, and for the dialogs and
     * toasts.
     */
    private Activity mcontext;

    public NewsListAdt(Activity context, List<AppNews> apList) {
        mcontext = context;
        inflater = LayoutInflater.from(context);
        newsList = apList;
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    /**
     * Positions serve as ids, so an item's id changes when items are inserted before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Child views are looked up only when a row is first inflated; a recycled row brings its
        // holder back through the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_student_must_see, parent, false);
            viewHolder.news_view = convertView.findViewById(R.id.news_view);
            viewHolder.news_video_view = convertView.findViewById(R.id.news_video_view);
            viewHolder.news_title = convertView.findViewById(R.id.news_title);
            viewHolder.news_context = convertView.findViewById(R.id.news_context);
            viewHolder.news_date = convertView.findViewById(R.id.news_date);
            viewHolder.news_state = convertView.findViewById(R.id.news_state);
            viewHolder.news_img = convertView.findViewById(R.id.news_img);
            viewHolder.news_share = convertView.findViewById(R.id.news_share);
            viewHolder.news_video_title = convertView.findViewById(R.id.news_video_title);
            viewHolder.news_video_date = convertView.findViewById(R.id.news_video_date);
            viewHolder.news_video_img = convertView.findViewById(R.id.news_video_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AppNews apNews = newsList.get(position);
        // The share marker shows only for shareTag 1 and is reset on every bind, so a recycled row
        // never keeps a stale marker.
        viewHolder.news_share.setVisibility(apNews.getShareTag() == 1 ? View.VISIBLE : View.GONE);
        // Both halves are set on every bind, since a recycled row keeps what the last bind left.
        if (apNews.getState() != 2) {
            viewHolder.news_video_view.setVisibility(View.GONE);
            viewHolder.news_view.setVisibility(View.VISIBLE);
            viewHolder.news_title.setText(apNews.getTitle());
            viewHolder.news_context.setText(apNews.getSumarry());
            viewHolder.news_date.setText(apNews.getRecordTime());
            viewHolder.news_state.setText(apNews.getAppMaterialTagName());
            // Both halves share one thumbnail rule; only the target ImageView differs.
            setNewsImage(apNews, viewHolder.news_img);
        } else {
            viewHolder.news_video_view.setVisibility(View.VISIBLE);
            viewHolder.news_view.setVisibility(View.GONE);
            viewHolder.news_video_title.setText(apNews.getTitle());
            viewHolder.news_video_date.setText(apNews.getRecordTime());
            setNewsImage(apNews, viewHolder.news_video_img);
        }
        // Set on every bind so a recycled row opens the news it now shows.
        convertView.setOnClickListener(new NewsOnclick(apNews));
        return convertView;
    }

    /**
     * An empty thumb loads nothing. isDl "1" selects the image host, any other value the mobile
     * host, as in StudentMustSeeAdapter.
     */
    private void setNewsImage(AppNews apNews, ImageView imageview) {
        if (!StringUtils.isEmpty(apNews.getThumb())) {
            if ("1".equals(apNews.getIsDl())) {
                GlideUtils.loadImage(mcontext, "http://img.learnhub.example/" + apNews.getThumb(), imageview);
            } else {
                GlideUtils.loadImage(mcontext, "http://m.learnhub.example/" + apNews.getThumb(), imageview);
            }
        } else {
            // Clearing the drawable keeps a recycled row from showing the previous item's
            // thumbnail when the new item has none.
            imageview.setImageDrawable(null);
        }
    }

    /**
     * Holds both halves' views, so switching a recycled row between the text and video layouts
     * needs no new lookups.
     */
    public class ViewHolder {
        View news_view;
        View news_video_view;
        TextView news_title;
        TextView news_context;
        TextView news_date;
        TextView news_state;
        ImageView news_img;
        View news_share;
        TextView news_video_title;
        TextView news_video_date;
        ImageView news_video_img;
    }

    /**
     * An item with shareTag 1 whose stored share flag is still 0 opens only after a successful
     * share, which also stores the flag. Every other item opens directly: a video item its video
     * URL, any other item the page built from its id.
     */
    public class NewsOnclick implements View.OnClickListener {
        /**
         * The item captured at bind time; each bind creates a new NewsOnclick for the row's
         * current item.
         */
        AppNews apNews;

        public NewsOnclick(AppNews appNews) {
            apNews = appNews;
        }

        private void openNews() {
            // The whole AppNews goes along as the AppShare extra, so AppNews must be Parcelable or
            // Serializable for putExtra to accept it.
            Intent intent = new Intent(mcontext, AgreementWebView.class).putExtra("AppShare", apNews);
            if (apNews.getState() == 2) {
                intent.putExtra("Url", apNews.getVideoUrl());
            } else {
                intent.putExtra("Url", "http://img.learnhub.example/app/appNews_" + apNews.getId() + ".html");
            }
            mcontext.startActivity(intent);
        }

        @Override
        public void onClick(View view) {
            // The stored flag is looked up by item id, so it applies per item; after onResult
            // stores 1, later taps on that item skip the dialog.
            if (apNews.getShareTag() == 1 && LocalDataUtils.getInstance().getConfigShare(apNews.getId()) == 0) {
                // The first button only closes the dialog. The second closes it and then opens the
                // share sheet with the share_content3 text.
                CustomUtils.showDefaultAlertDialog(mcontext, "【分享到朋友圈】以后即可免费阅读", "关闭", "确定",
                        sweetAlertDialog -> sweetAlertDialog.dismiss(),
                        sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            CustomUtils.showShareDialog(mcontext, new UMShareListener() {
                                // Nothing happens when the share starts; only its outcome matters.
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    // The flag is stored before the page opens, so later taps and
                                    // other rows showing this item go straight to it.
                                    LocalDataUtils.getInstance().setConfigShare(apNews.getId(), 1);
                                    openNews();
                                }

                                // Failure and cancel only show a toast and leave the flag at 0, so
                                // the next tap asks for the share again.
                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    Toast.makeText(mcontext, " 分享失败啦", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    Toast.makeText(mcontext, " 分享取消了", Toast.LENGTH_SHORT).show();
                                }
                            }, mcontext.getString(R.string.share_content3));
                        }).show();
            } else {
                openNews();
            }
        }
    }
}
