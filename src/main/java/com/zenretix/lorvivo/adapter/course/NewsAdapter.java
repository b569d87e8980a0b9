/*
 * Binds news items into list rows in one of two layouts: state 2 fills a video card, and any other
 * state fills a text card with summary, tag badge and thumbnail. Each row gets a click listener
 * that holds its item. If the item is share-gated and the local share record for its id is 0, a
 * tap first asks for a share, and only a successful share stores 1 and opens the web page.
 * Listeners and image sizing cast the context to Activity, so the adapter needs an Activity
 * context.
 */
package com.zenretix.lorvivo.adapter.course;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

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

public class NewsAdapter extends BaseListAdapter<AppNews> {

    public NewsAdapter(int layoutResId, @Nullable List<AppNews> data) {
        super(layoutResId, data);
    }

    /**
     * Sizes both thumbnails from the window width with integer division. For a 1080-pixel window
     * the news image becomes 292 wide by 212 high, and the video image 432 high (1080/5 is 216,
     * doubled). This runs on every bind.
     */
    private void resizeNewsImages(ImageView newsImg, ImageView newsViedeoImg) {
        int windowsWidth = CustomUtils.getWindowsWidth((Activity) mContext);
        ViewGroup.LayoutParams layoutParams = newsImg.getLayoutParams();
        layoutParams.height = windowsWidth / 5 - 4;
        newsImg.getLayoutParams().width = windowsWidth / 4 + 22;
        newsImg.requestLayout();

        newsViedeoImg.getLayoutParams().height = windowsWidth / 5 * 2;
        newsViedeoImg.requestLayout();
    }

    /**
     * Chooses the image host by isDl: "1" uses the img host and anything else the m host, with the
     * thumb path appended as is.
     */
    private void loadThumb(AppNews item, ImageView img) {
        if (!StringUtils.isEmpty(item.getThumb())) {
            if ("1".equals(item.getIsDl())) {
                GlideUtils.loadImage(mContext, "https://img.portal.example/" + item.getThumb(), img);
            } else {
                GlideUtils.loadImage(mContext, "https://m.portal.example/" + item.getThumb(), img);
            }

        } else {
            // Clearing the drawable keeps a recycled row from showing the previous item's picture
            // when this item has no thumb.
            img.setImageDrawable(null);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, AppNews item) {
        //重置图片大小
        resizeNewsImages(helper.getView(R.id.news_img), helper.getView(R.id.news_video_img));

        // BaseViewHolder.setGone shows the view when its flag is true, so the share marker appears
        // only for shareTag 1.
        helper.setGone(R.id.news_share, item.getShareTag() == 1);

        // State 2 uses the video card and hides the text card, and the other branch does the
        // reverse. Each bind sets both visibilities, so a recycled row never shows both.
        if (item.getState() == 2) {

            helper.getView(R.id.news_video_view).setVisibility(View.VISIBLE);
            helper.getView(R.id.news_view).setVisibility(View.GONE);


            helper.setText(R.id.news_video_title, item.getTitle());
            helper.setText(R.id.news_video_date, item.getRecordTime());
            loadThumb(item, helper.getView(R.id.news_video_img));

            helper.getView(R.id.ll_root_view).setOnClickListener(new NewsVideoClickListener(item));
        } else {
            helper.getView(R.id.news_video_view).setVisibility(View.GONE);
            helper.getView(R.id.news_view).setVisibility(View.VISIBLE);

            helper.setText(R.id.news_title, item.getTitle());
            helper.setText(R.id.news_context, item.getSumarry());
            helper.setText(R.id.news_date, item.getRecordTime());
            helper.setText(R.id.news_state, item.getAppMaterialTagName());
            TextView newsState = helper.getView(R.id.news_state);
            // The first bind of this view saves the badge's original text colors and background on
            // the view, keyed by its own id. The tag stays with the recycled view, so later binds
            // can restore them.
            if (newsState.getTag(R.id.news_state) == null)
                newsState.setTag(R.id.news_state, new Object[]{newsState.getTextColors(), newsState.getBackground()});
            // Material tags 1 and 2 get white text on the red background. Every other tag restores
            // the saved defaults, so a red badge from an earlier item doesn't carry over.
            if (item.getAppMaterialTag() == 1 || item.getAppMaterialTag() == 2) {
                helper.setTextColor(R.id.news_state, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.news_state, R.drawable.index_textview_all_red_soild);
            } else {
                Object[] defaults = (Object[]) newsState.getTag(R.id.news_state);
                newsState.setTextColor((ColorStateList) defaults[0]);
                newsState.setBackground((Drawable) defaults[1]);
            }
            loadThumb(item, helper.getView(R.id.news_img));
            helper.getView(R.id.ll_root_view).setOnClickListener(new NewsClickListener(item));
        }

    }

    /**
     * Handles taps on a video card. The item is captured when the row is bound, and the target is
     * always its video URL, passed with the item as AppShare.
     */
    public class NewsVideoClickListener implements View.OnClickListener {
        AppNews news;

        public NewsVideoClickListener(AppNews apNews) {
            news = apNews;

        }

        @Override
        public void onClick(View v) {
            // A share-gated item whose share record for this id is still 0 gets the prompt;
            // otherwise the page opens at once.
            if (news.getShareTag() == 1 && LocalDataUtils.getInstance().getConfigShare(news.getId()) == 0) {
                SweetAlertDialog.OnSweetClickListener a1 = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // Only onResult marks the id as shared, so after an error or cancel the
                        // next tap prompts again.
                        CustomUtils.showShareDialog((Activity) mContext, new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA platform) {
                                LocalDataUtils.getInstance().setConfigShare(news.getId(), 1);
                                mContext.startActivity(new Intent(mContext, AgreementWebView.class)
                                        .putExtra("Url", news.getVideoUrl())
                                        .putExtra("AppShare", news));
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                Toast.makeText(mContext, " 分享失败啦", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform) {
                                Toast.makeText(mContext, " 分享取消了", Toast.LENGTH_SHORT).show();

                            }
                        }, BaseApplication.getInstance().getString(R.string.share_content2));
                    }
                };
                SweetAlertDialog.OnSweetClickListener b1 = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        //警告弹框：销毁掉当前弹框
                        sweetAlertDialog.dismiss();
                    }
                };

                // b1 only dismisses the prompt; a1 dismisses it and starts the share flow.
                CustomUtils.showDefaultAlertDialog(mContext, "【分享到朋友圈】以后即可免费阅读", "关闭", "确定", b1, a1).show();
            } else {
                mContext.startActivity(new Intent(mContext, AgreementWebView.class)
                        .putExtra("Url", news.getVideoUrl())
                        .putExtra("AppShare", news));
            }
        }
    }

    /**
     * Handles taps on a text card. It also handles state 2 by opening the video URL, while any
     * other state opens the page built from the id.
     */
    public class NewsClickListener implements View.OnClickListener {
        AppNews news;

        public NewsClickListener(AppNews apNews) {
            news = apNews;
        }

        /**
         * Runs from the confirm button. It dismisses the prompt and opens the share sheet; on
         * success it records the share for this id as 1 before opening the page, so the prompt is
         * not shown again.
         */
        private void shareNews(SweetAlertDialog sweetAlertDialog) {
            sweetAlertDialog.dismiss();
            CustomUtils.showShareDialog((Activity) mContext, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onResult(SHARE_MEDIA platform) {
                    LocalDataUtils.getInstance().setConfigShare(news.getId(), 1);
                    if (news.getState() == 2) {
                        mContext.startActivity(new Intent(mContext, AgreementWebView.class)
                                .putExtra("Url", news.getVideoUrl())
                                .putExtra("AppShare", news));
                    } else {
                        // Non-video items open a static page built from the id, e.g. id 57 gives
                        // .../app/appNews_57.html.
                        mContext.startActivity(new Intent(mContext, AgreementWebView.class)
                                .putExtra("Url", "https://img.portal.example/app/appNews_" + news.getId() + ".html")
                                .putExtra("AppShare", news));
                    }

                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    Toast.makeText(mContext, " 分享失败啦", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    Toast.makeText(mContext, " 分享取消了", Toast.LENGTH_SHORT).show();
                }
            }, BaseApplication.getInstance().getString(R.string.share_content2));
        }

        @Override
        public void onClick(View v) {
            if (news.getShareTag() == 1 && LocalDataUtils.getInstance().getConfigShare(news.getId()) == 0) {


                SweetAlertDialog.OnSweetClickListener a1 = sweetAlertDialog -> shareNews(sweetAlertDialog);
                SweetAlertDialog.OnSweetClickListener b1 = sweetAlertDialog -> {
                    //警告弹框：销毁掉当前弹框
                    sweetAlertDialog.dismiss();
                };

                CustomUtils.showDefaultAlertDialog(mContext, "【分享到朋友圈】以后即可免费阅读", "关闭", "确定", b1, a1).show();

            } else {
                if (news.getState() == 2) {
                    mContext.startActivity(new Intent(mContext, AgreementWebView.class)
                            .putExtra("Url", news.getVideoUrl())
                            .putExtra("AppShare", news));
                } else {
                    // The direct path for a text item passes the news title as "title" instead of
                    // the item as "AppShare".
                    mContext.startActivity(new Intent(mContext, AgreementWebView.class)
                            .putExtra("Url", "https://img.portal.example/app/appNews_" + news.getId() + ".html")
                            .putExtra("title", news.getTitle()));
                }
            }
        }
    }

}
