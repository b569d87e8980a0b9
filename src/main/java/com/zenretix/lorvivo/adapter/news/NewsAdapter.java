/*
 * Renders news entries in one of two layouts and routes taps to an in-app web page. Items with
 * state 2 use a video layout whose tap goes through ShareClickListener; all others use an article
 * layout with a tag badge and go through ItemClickListener. Both listeners hold back entries whose
 * share tag is 1 behind a prompt until a per-news share flag in LocalDataUtils is set, which
 * happens only when a share reports a result. The adapter's context is cast to Activity for sizing
 * and sharing, so it must be an Activity.
 */
package com.zenretix.lorvivo.adapter.news;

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
     * Sizes both thumbnails from the window width using integer division. For a 1080 px window the
     * article image becomes 292 wide (1080/4+22) and 212 tall (1080/5-4). The video image becomes
     * 432 tall (1080/5*2), and its width stays as laid out. This runs on every bind.
     */
    private void resizeNewsImages(ImageView newsImg, ImageView newsViedeoImg) {
        int windowsWidth = CustomUtils.getWindowsWidth((Activity) mContext);
        ViewGroup.LayoutParams layoutParams = newsImg.getLayoutParams();
        layoutParams.height = (windowsWidth / 5 - 4);
        // This writes into the same params object fetched above, and requestLayout then applies
        // both values.
        newsImg.getLayoutParams().width = (windowsWidth / 4 + 22);
        newsImg.requestLayout();
        ViewGroup.LayoutParams layoutParams1 = newsViedeoImg.getLayoutParams();
        layoutParams1.height = (windowsWidth / 5 * 2);
        newsViedeoImg.requestLayout();
    }

    private void loadThumb(AppNews item, ImageView img) {
        // With no thumb path, the view's previous image is cleared.
        if (!StringUtils.isEmpty(item.getThumb())) {
            // An isDl of "1" selects the img host. Any other value, null included, selects the m
            // host, and the thumb is appended as a path.
            if ("1".equals(item.getIsDl()))
                GlideUtils.loadImage(mContext, "https://img.newsportal.example/"+item.getThumb(), img);
            else
                GlideUtils.loadImage(mContext, "https://m.newsportal.example/"+item.getThumb(), img);
        } else {
            img.setImageDrawable(null);
        }
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, AppNews item) {
        resizeNewsImages(helper.getView(R.id.news_img),helper.getView(R.id.news_video_img));
        // The share marker is visible only for share tag 1 and is hidden otherwise, in both
        // layouts.
        helper.setGone(R.id.news_share, item.getShareTag() == 1);
        // Both containers are set on each bind because a recycled holder may have shown the other
        // layout before.
        if (item.getState() == 2) {
            helper.getView(R.id.news_video_view).setVisibility(View.VISIBLE);
            helper.getView(R.id.news_view).setVisibility(View.GONE);
            helper.setText(R.id.news_video_title, item.getTitle());
            helper.setText(R.id.news_video_date, item.getRecordTime());
            loadThumb(item, helper.getView(R.id.news_video_img));
            helper.getView(R.id.ll_root_view).setOnClickListener(new ShareClickListener(item));
        } else {
            helper.getView(R.id.news_video_view).setVisibility(View.GONE);
            helper.getView(R.id.news_view).setVisibility(View.VISIBLE);
            helper.setText(R.id.news_title, item.getTitle());
            helper.setText(R.id.news_context, item.getSumarry());
            helper.setText(R.id.news_date, item.getRecordTime());
            helper.setText(R.id.news_state, item.getAppMaterialTagName());
            TextView newsState = helper.getView(R.id.news_state);
            // The badge's original text colours and background are captured once per view, keyed
            // by the badge id, before any item can repaint them.
            if (newsState.getTag(R.id.news_state) == null)
                newsState.setTag(R.id.news_state, new Object[]{newsState.getTextColors(), newsState.getBackground()});
            // Material tags 1 and 2 get white text on a red background.
            if (item.getAppMaterialTag() == 1 || item.getAppMaterialTag() == 2) {
                helper.setTextColor(R.id.news_state, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.news_state, R.drawable.index_textview_all_red_soild);
            } else {
                // Other tags restore the captured defaults, so a recycled badge that was painted
                // white on red returns to its layout look.
                Object[] defaults = (Object[]) newsState.getTag(R.id.news_state);
                newsState.setTextColor((ColorStateList) defaults[0]);
                newsState.setBackground((Drawable) defaults[1]);
            }
            loadThumb(item, helper.getView(R.id.news_img));
            helper.getView(R.id.ll_root_view).setOnClickListener(new ItemClickListener(item));
        }
    }

    /**
     * Handles taps on video rows. The page opened is the item's video URL, with the AppShare extra
     * carrying the news object.
     */
    public class ShareClickListener implements View.OnClickListener {

        AppNews news;

        public ShareClickListener(AppNews apNews) {
            news = apNews;
        }

        @Override
        public void onClick(View v) {
            // The prompt appears only while the item is share-tagged and the stored flag for its
            // id is 0. Any other stored value goes straight to the page.
            if (news.getShareTag() == 1 && LocalDataUtils.getInstance().getConfigShare(news.getId()) == 0) {
                SweetAlertDialog.OnSweetClickListener shareListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        CustomUtils.showShareDialog((Activity) mContext, new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {}

                            @Override
                            public void onResult(SHARE_MEDIA platform) {
                                // Marking the id as shared before opening the page makes later
                                // taps skip the prompt. Errors and cancellations only show a toast
                                // and leave the flag at 0, so the prompt returns on the next tap.
                                LocalDataUtils.getInstance().setConfigShare(news.getId(), 1);
                                mContext.startActivity(new Intent(mContext, AgreementWebView.class).putExtra("Url", news.getVideoUrl()).putExtra("AppShare", news));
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
                SweetAlertDialog.OnSweetClickListener dismissListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                };

                // The dismiss listener is passed alongside 关闭 and the share listener alongside 确定.
                CustomUtils.showDefaultAlertDialog(mContext, "【分享到朋友圈】以后即可免费阅读","关闭","确定", dismissListener, shareListener).show();
            } else {
                mContext.startActivity(new Intent(mContext, AgreementWebView.class).putExtra("Url", news.getVideoUrl()).putExtra("AppShare", news));
            }
        }
    }

    /**
     * Bound to article rows, but its branches also cover state 2 and then open the video URL.
     */
    public class ItemClickListener implements View.OnClickListener {

        AppNews news;

        public ItemClickListener(AppNews apNews) {
            news = apNews;
        }

        /**
         * Closes the prompt and opens the share panel. On a share result it records the flag, then
         * opens the video URL for state 2 or the generated article page otherwise.
         */
        private void dismissAndShare(final SweetAlertDialog sweetAlertDialog) {
            sweetAlertDialog.dismiss();
            CustomUtils.showShareDialog((Activity) mContext, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {}

                @Override
                public void onResult(final SHARE_MEDIA platform) {
                    LocalDataUtils.getInstance().setConfigShare(news.getId(), 1);
                    if (news.getState() == 2) {
                        mContext.startActivity(new Intent(mContext, AgreementWebView.class).putExtra("Url", news.getVideoUrl()).putExtra("AppShare", news));
                    } else {
                        // The article address is built from the news id; for example, id 57 gives
                        // .../app/appNews_57.html.
                        mContext.startActivity(new Intent(mContext, AgreementWebView.class).putExtra("Url", "https://img.newsportal.example/app/appNews_" + news.getId() + ".html").putExtra("AppShare", news));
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
                SweetAlertDialog.OnSweetClickListener listener = sweetAlertDialog -> dismissAndShare(sweetAlertDialog);
                SweetAlertDialog.OnSweetClickListener listener1 = sweetAlertDialog -> sweetAlertDialog.dismiss();

                CustomUtils.showDefaultAlertDialog(mContext, "【分享到朋友圈】以后即可免费阅读","关闭","确定",listener1, listener).show();
            } else if (news.getState() == 2) {
                mContext.startActivity(new Intent(mContext, AgreementWebView.class).putExtra("Url", news.getVideoUrl()).putExtra("AppShare", news));
            } else {
                // On this path, with no share prompt, the article opens with a title extra instead
                // of AppShare, unlike the post-share path above.
                mContext.startActivity(new Intent(mContext, AgreementWebView.class).putExtra("Url", "https://img.newsportal.example/app/appNews_" + news.getId() + ".html").putExtra("title",news.getTitle()));
            }
        }
    }

}
