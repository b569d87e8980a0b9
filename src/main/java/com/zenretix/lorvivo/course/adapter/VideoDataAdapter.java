/*
 * Binds course-material rows, showing a file-type icon chosen from the item's name and the name
 * itself as the title.
 */
package com.zenretix.lorvivo.course.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.VideoCourseDataRsBean;

import java.util.List;

/**
 * Description   课程资料
 */
public class VideoDataAdapter extends BaseQuickAdapter<VideoCourseDataRsBean.VBean, BaseViewHolder> {

    public VideoDataAdapter(@NonNull List<VideoCourseDataRsBean.VBean> data) {
        super(R.layout.item_video_course_data, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final VideoCourseDataRsBean.VBean item) {
        try {
            ImageView view = (ImageView) helper.getView(R.id.iv);
            // Case-sensitive substring checks run in the order ppt, pdf, word, xlsx, and the first
            // match wins. "plan.pdf" gets the PDF icon, "deck.ppt.pdf" the PPT icon, and "A.PDF"
            // falls through to the default Word icon.
            if (item.getName().contains("ppt")) {
                view.setImageResource(R.mipmap.icon_app_ppt);
            } else if (item.getName().contains("pdf")) {
                view.setImageResource(R.mipmap.icon_app_pdf);
            } else if (item.getName().contains("word")) {
                view.setImageResource(R.mipmap.icon_app_word);
            } else if (item.getName().contains("xlsx")) {
                view.setImageResource(R.mipmap.icon_app_xlsx);
            } else {
                view.setImageResource(R.mipmap.icon_app_word);
            }
            helper.setText(R.id.tv_title, item.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
