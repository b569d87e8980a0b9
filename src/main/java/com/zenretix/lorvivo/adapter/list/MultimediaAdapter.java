/*
 * Binds Book items to item_multimedia rows: title, read count, introduction, page count and a
 * Glide-loaded cover. Free books (state 4) open directly. Other books show a buy badge, and the
 * locally stored purchases for HomeMultimediaAct.selectedCourse decide whether the row opens the
 * reader or a purchase dialog. Opening goes through BookClickListener, which starts EbooksActivity
 * for a result.
 */
package com.zenretix.lorvivo.adapter.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.question.Book;
import com.zenretix.lorvivo.ui.activity.home.HomeMultimediaAct;
import com.zenretix.lorvivo.ui.activity.question.book.EbooksActivity;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.GlideUtils;

import java.util.List;
import java.util.Map;

public class MultimediaAdapter extends BaseListAdapter<Book> {
    public MultimediaAdapter(@Nullable List<Book> data) {
        super(R.layout.item_multimedia, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Book item) {
        helper.setText(R.id.mult_context, item.getBookName());
        helper.setText(R.id.mult_pasise, "阅读(" + item.getReadCount() + ")");
        helper.setText(R.id.mult_introduction, item.getIntroduction());
        // A count of 0 leaves the text untouched; otherwise four is subtracted, so 120 pages shows
        // 116.
        if (item.getPages() != 0) {
            helper.setText(R.id.mult_postqus, "页数" + "(" + (item.getPages() - 4) + ")");
        }
        // An empty cover path falls back to a default relative path; either way the path is
        // appended to the fixed host prefix.
        String coverImg = StringUtils.isEmpty(item.getCoverImg()) ? "static/themes/base/images/b_back.jpg" : item.getCoverImg();
        GlideUtils.loadImage(mContext, "https://assets.example/" + coverImg, (ImageView) helper.getView(R.id.mult_img));
        if (item.getState() == 4) {//获取题库为免费
            helper.getView(R.id.ll_root_view).setOnClickListener(new MultimediaAdapter.BookClickListener(item));
            helper.getView(R.id.mult_onlinebuy).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.mult_onlinebuy).setVisibility(View.VISIBLE);
            // The badge starts visible here; a null map means no purchase record, so every tap
            // prompts to buy.
            Map<String, Integer> materiaBuyInfo = LocalDataUtils.getInstance().getMateriaBuy(HomeMultimediaAct.selectedCourse.getId());
            if (materiaBuyInfo != null) {
                for (Map.Entry<String, Integer> info : materiaBuyInfo.entrySet()) {
                    // Matches when either string contains the other, so a key A matches a property
                    // AB and the reverse. Each entry reassigns the row listener, so the last entry
                    // iterated decides the tap action, while a single match is enough to keep the
                    // badge hidden.
                    if (item.getMateriaProper().indexOf(info.getKey()) > -1 ||
                            info.getKey().indexOf(item.getMateriaProper()) > -1) {
                        helper.getView(R.id.mult_onlinebuy).setVisibility(View.GONE);
                        helper.getView(R.id.ll_root_view).setOnClickListener(new MultimediaAdapter.BookClickListener(item));
                    } else {
                        helper.getView(R.id.ll_root_view).setOnClickListener(view -> showBuyDialog(view));
                    }
                }
            } else {
                helper.getView(R.id.ll_root_view).setOnClickListener(view -> showBuyDialogFallback(view));
            }
        }

    }

    private void showBuyDialog(View v) {
        CustomUtils.showBuyCourseDialog((Activity) mContext, 0);
    }

    private void showBuyDialogFallback(View v) {
        CustomUtils.showBuyCourseDialog((Activity) mContext, 0);
    }

    private class BookClickListener implements View.OnClickListener {
        Book teach;

        public BookClickListener(Book teach) {
            this.teach = teach;
        }

        /**
         * Does nothing for a book with zero pages. mContext must be an Activity, and request code
         * 3 identifies the result it receives.
         */
        @Override
        public void onClick(View v) {
            if (teach.getPages() != 0) {
                int UserBook = LocalDataUtils.getInstance().getBookmarks(teach.getId());
                Intent intent = new Intent(mContext, EbooksActivity.class);
                intent.putExtra("Book", teach);
                intent.putExtra("Relevant", HomeMultimediaAct.isRelevant);
                intent.putExtra("UserBook", UserBook);
                intent.putExtra("chaCourse", HomeMultimediaAct.selectedCourse);
                ((Activity) mContext).startActivityForResult(intent, 3);
            }
        }
    }
}
