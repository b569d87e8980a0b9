/*
 * Binds each Book into a multimedia row with its name, read count, introduction, page count and
 * cover image. A book in state 4 opens straight away. Any other book shows a buy button, and it is
 * unlocked only when a stored purchase for the currently selected course matches its material
 * property; otherwise a tap opens the buy dialog. Opening goes through SelectBoogk, which starts
 * EbooksActivity for a result.
 */
package com.zenretix.lorvivo.ui.adapter.question;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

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

public class MuiltMediaListAdapter extends BaseListAdapter<Book> {

    public MuiltMediaListAdapter(List<Book> data) {
        super(R.layout.item_multimedia, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Book item) {
        helper.setText(R.id.mult_context, item.getBookName());
        helper.setText(R.id.mult_pasise, "阅读(" + item.getReadCount() + ")");
        helper.setText(R.id.mult_introduction, item.getIntroduction());
        // The displayed page count is the stored count minus 4, for example 120 shows as 116; with
        // 0 the text is not set, so a recycled row keeps its previous value.
        if (item.getPages() != 0)
            helper.setText(R.id.mult_postqus, "页数(" + (item.getPages() - 4) + ")");

        String url;
        // An empty cover falls back to a fixed relative image path, which is appended to the same
        // base as a real cover.
        if (StringUtils.isEmpty(item.getCoverImg())) {
            url = "static/themes/base/images/b_back.jpg";
        } else {
            url = item.getCoverImg();
        }

        ImageView imageView = helper.getView(R.id.mult_img);

        GlideUtils.loadImage(mContext, "http://media.example/" + url, imageView);

        // State 4 skips the purchase check entirely.
        if (item.getState() == 4) {
            helper.getView(R.id.ll_root_view).setOnClickListener(new SelectBoogk(item));
            helper.getView(R.id.mult_onlinebuy).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.mult_onlinebuy).setVisibility(View.VISIBLE);

            // HomeMultimediaAct.selectedCourse must be set for any book that is not in state 4; a
            // null map from local data means nothing was bought and the buy dialog is bound.
            Map<String, Integer> buys = LocalDataUtils.getInstance().getMateriaBuy(HomeMultimediaAct.selectedCourse.getId());
            if (buys != null) {
                // Each entry replaces the row's click listener, so the listener from the last
                // entry visited is the one that stays, while the buy button stays hidden once any
                // entry has matched.
                for (Map.Entry<String, Integer> entry : buys.entrySet()) {

                    // Matching is a substring test in either direction, for example "abc" matches
                    // both "abcd" and "ab".
                    if ((item.getMateriaProper().indexOf(entry.getKey()) > -1) || (entry.getKey().indexOf(item.getMateriaProper()) > -1)) {
                        helper.getView(R.id.mult_onlinebuy).setVisibility(View.GONE);
                        helper.getView(R.id.ll_root_view).setOnClickListener(new SelectBoogk(item));
                    } else {
                        helper.getView(R.id.ll_root_view).setOnClickListener(view -> CustomUtils.showBuyCourseDialog((Activity) mContext, 0));
                    }
                }
            } else {
                helper.getView(R.id.ll_root_view).setOnClickListener(view -> CustomUtils.showBuyCourseDialog((Activity) mContext, 0));
            }


        }
    }

    private class SelectBoogk implements View.OnClickListener {
        Book book;

        public SelectBoogk(Book teach) {
            book = teach;
        }

        @Override
        public void onClick(View v) {
            // A book with 0 pages ignores the tap. Otherwise the book, the relevance flag, the
            // stored bookmark and the selected course go to EbooksActivity, which is started for a
            // result with request code 3, so the context must be an Activity.
            if (book.getPages() != 0) {
                int vocabulary = LocalDataUtils.getInstance().getBookmarks(book.getId());
                Intent intent = new Intent(mContext, EbooksActivity.class);
                intent.putExtra("Book", book);
                intent.putExtra("Relevant", HomeMultimediaAct.isRelevant);
                intent.putExtra("UserBook", vocabulary);
                intent.putExtra("chaCourse", HomeMultimediaAct.selectedCourse);
                ((Activity) mContext).startActivityForResult(intent, 3);
            }
        }

    }

}
