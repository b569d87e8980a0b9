/*
 * Binds each news item into a list row that shows either an article layout or a video layout;
 * state 2 selects video and every other state selects article. On each bind the thumbnail views
 * are sized from the window width, the thumbnail is loaded from one of two hosts, and a click
 * listener holding that item is attached to the row. A click opens AgreementWebView. If the item
 * has share tag 1 and LocalDataUtils has no share recorded for its id, a dialog asks the user to
 * share first. A successful share stores 1 for that id, so later clicks on that item open the page
 * directly.
 */
package com.zenretix.lorvivo.ui.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.AgreementWebView;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.home.AppNews;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.GlideUtils;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;

/**
 * 考生必读
 */
public class StudentMustSeeAdapter extends BaseListAdapter<AppNews> {
    
    public StudentMustSeeAdapter(int layoutResId, List<AppNews> apNews) {
        super(layoutResId, apNews);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, final AppNews apNews) {
            // Runs on every bind and casts mContext to Activity, so the adapter must be created
            // with an Activity context.
            setNesImageLayout(helper.getView(R.id.news_img), helper.getView(R.id.news_video_img));
        // setGone shows the share icon when the condition is true and hides it otherwise, so only
        // items with share tag 1 show it.
        helper.setGone(R.id.news_share, apNews.getShareTag() ==1);
        //state=2 是视频，其他是图文
            if (apNews.getState() != 2) {
                // Both layouts are set every time because a recycled row may last have shown the
                // other kind of item.
                helper.getView(R.id.news_video_view).setVisibility(View.GONE);
                helper.getView(R.id.news_view).setVisibility(View.VISIBLE);
                //标题
                helper.setText(R.id.news_title, apNews.getTitle());
                //内容摘要
                helper.setText(R.id.news_context, apNews.getSumarry());
                helper.setText(R.id.news_date, apNews.getRecordTime());
                helper.setText(R.id.news_state, apNews.getAppMaterialTagName());
                // Only tags 1 and 2 are restyled to white text on red; other tags get the layout's
                // red text without a background again.
                if (apNews.getAppMaterialTag() == 1 || apNews.getAppMaterialTag() == 2) {
                    helper.setTextColor(R.id.news_state, mContext.getResources().getColor(R.color.white));
                    helper.setBackgroundRes(R.id.news_state, R.drawable.index_textview_all_red_soild);
                } else {
                    helper.setTextColor(R.id.news_state, mContext.getResources().getColor(R.color.color_F73943));
                    helper.setBackgroundRes(R.id.news_state, 0);
                }
                // The thumbnail goes into the article image here and into the video image in the
                // other branch.
                setNewsImage(apNews, helper.getView(R.id.news_img));
                // Setting the listener again on each bind replaces the one left by the row's
                // previous item, so a click always acts on the item bound now.
                helper.getView(R.id.ll_root_view).setOnClickListener(new SelectNews(apNews));

            } else {
                helper.getView(R.id.news_video_view).setVisibility(View.VISIBLE);
                helper.getView(R.id.news_view).setVisibility(View.GONE);
                helper.setText(R.id.news_video_title, apNews.getTitle());
                helper.setText(R.id.news_video_date, apNews.getRecordTime());
                setNewsImage(apNews, helper.getView(R.id.news_video_img));
                helper.getView(R.id.ll_root_view).setOnClickListener(new SelectNewsVideo(apNews));
            }

        }
    
    
    /**
     * The views' existing LayoutParams are changed in place, so both views need LayoutParams from
     * their layout. Integer division runs before the cast. For a width of 1080, the thumbnail is
     * 212 high (1080/5 - 4) and 292 wide (1080/4 + 22), and the video image is 432 high (216 * 2).
     * Only the height of the video image is changed.
     */
    private void setNesImageLayout(ImageView imageview, ImageView video) {
        int windowsWidth = CustomUtils.getWindowsWidth((Activity)mContext);

        ViewGroup.LayoutParams Piclp = imageview.getLayoutParams();
        Piclp.height = (int) (windowsWidth / 5) - 4;
        Piclp.width = (int) (windowsWidth / 4) + 22;
        imageview.requestLayout();
        ViewGroup.LayoutParams Vidlp = video.getLayoutParams();
        Vidlp.height = (int) ((windowsWidth / 5) * 2);
        video.requestLayout();
    }
    
    /**
     * An empty thumb loads nothing and clears the view's previous image. isDl "1" selects the
     * image host, and any other value, including null, selects the mobile host.
     */
    private void setNewsImage(AppNews mAppNew, ImageView imageview) {
        if (!StringUtils.isEmpty(mAppNew.getThumb())) {
            if ("1".equals(mAppNew.getIsDl()))
                GlideUtils.loadImage(mContext,
                        "http://img.learnhub.example/" + mAppNew.getThumb(), imageview);
            else
                GlideUtils.loadImage(mContext,
                        "http://m.learnhub.example/" + mAppNew.getThumb(), imageview);
        } else {
            imageview.setImageDrawable(null);
        }
    }
    
    /**
     * Handles clicks on article rows but still checks state 2 itself, so it can also open a video
     * item.
     */
    public class SelectNews implements View.OnClickListener {
        AppNews apNews;
        public SelectNews(AppNews apnNews) {
            this.apNews = apnNews;
        }
        
        @Override
        public void onClick(View v) {
            // getConfigShare returning 0 means no share is stored for this id. Any other value, or
            // a share tag other than 1, skips the dialog and opens the page at once.
            if(apNews.getShareTag()==1&&LocalDataUtils.getInstance().getConfigShare(apNews.getId())==0){
                // The left button only closes the dialog and opens nothing.
                SweetAlertDialog.OnSweetClickListener leftListener =
                        sweetAlertDialog -> sweetAlertDialog.dismiss();
                SweetAlertDialog.OnSweetClickListener rightListener =
                        sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            // The share dialog needs an Activity, so this cast has the same
                            // context requirement as the layout sizing.
                            CustomUtils.showShareDialog((Activity) mContext, new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    // The share is recorded before the page opens, so the next
                                    // click on this item goes straight to the else branch.
                                    LocalDataUtils.getInstance().setConfigShare(apNews.getId(), 1);
                                    // A video item opens its video URL. Otherwise the page URL is
                                    // built from the id: for id 57 it ends in
                                    // "app/appNews_57.html".
                                    if (apNews.getState() == 2) {
                                        mContext.startActivity(new Intent(mContext, AgreementWebView.class)
                                                .putExtra("Url", apNews.getVideoUrl())
                                                .putExtra("AppShare", apNews)
                                        );
                                    } else {
                                        mContext.startActivity(new Intent(mContext, AgreementWebView.class)
                                                .putExtra("Url", "http://img.learnhub.example/app/appNews_" + apNews.getId() + ".html")
                                                .putExtra("AppShare", apNews));
                                    }
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    // Error and cancel only show a toast and record nothing, so
                                    // the dialog appears again on the next click.
                                    Toast.makeText(mContext, " 分享失败啦", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    Toast.makeText(mContext, " 分享取消了", Toast.LENGTH_SHORT).show();
                                }
                            }, BaseApplication.getInstance().getString(R.string.share_content3));
                        };
                CustomUtils.showDefaultAlertDialog(mContext,
                        "【分享到朋友圈】以后即可免费阅读",
                        "关闭", "确定", leftListener, rightListener).show();
            }else {
                // On this direct path an article gets a "title" extra, while the after-share path
                // and videos get the item itself as "AppShare".
                if (apNews.getState() == 2) {
                    mContext.startActivity(new Intent(mContext, AgreementWebView.class)
                            .putExtra("Url", apNews.getVideoUrl())
                            .putExtra("AppShare", apNews)
                    );
                } else {
                    mContext.startActivity(new Intent(mContext, AgreementWebView.class)
                            .putExtra("Url", "http://img.learnhub.example/app/appNews_" + apNews.getId() + ".html")
                            .putExtra("title", apNews.getTitle())
                    );
                }
            }
        }
    }
    
    /**
     * Uses the same share gate as SelectNews, but every path opens the item's video URL without
     * checking its state.
     */
    public class SelectNewsVideo implements View.OnClickListener {
        AppNews apNews;
        
        public SelectNewsVideo(AppNews apnNews) {
            this.apNews = apnNews;
        }
        
        @Override
        public void onClick(View v) {
            if(apNews.getShareTag()==1&&LocalDataUtils.getInstance().getConfigShare(apNews.getId())==0){
                SweetAlertDialog.OnSweetClickListener leftListener =
                        sweetAlertDialog -> sweetAlertDialog.dismiss();
                SweetAlertDialog.OnSweetClickListener rightListener =
                        sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            CustomUtils.showShareDialog((Activity) mContext, new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    // Storing 1 here stops the gate above from prompting again for
                                    // this id.
                                    LocalDataUtils.getInstance().setConfigShare(apNews.getId(), 1);
                                    mContext.startActivity(new Intent(mContext, AgreementWebView.class)
                                            .putExtra("Url", apNews.getVideoUrl())
                                            .putExtra("AppShare", apNews)
                                    );
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    Toast.makeText(mContext, " 分享失败啦", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    Toast.makeText(mContext, " 分享取消了", Toast.LENGTH_SHORT).show();
                                }
                            }, BaseApplication.getInstance().getString(R.string.share_content3));
                        };
                CustomUtils.showDefaultAlertDialog(mContext,
                        "【分享到朋友圈】以后即可免费阅读",
                        "关闭", "确定", leftListener, rightListener).show();
            }else {
                // No share is needed, or one is already stored, so the video opens directly with
                // the item passed as "AppShare".
                mContext.startActivity(new Intent(mContext, AgreementWebView.class)
                        .putExtra("Url", apNews.getVideoUrl())
                        .putExtra("AppShare", apNews)
                );
            }
        }
    }
}
