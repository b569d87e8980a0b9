/*
 * Binds course material entries to rows that show a file-type icon and the entry's name.
 */
package com.zenretix.lorvivo.ui.adapter.course;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.VideoCourseDataRsBean;

import java.util.List;

public class VideoCourseDataAdapter extends BaseQuickAdapter<VideoCourseDataRsBean.VBean, BaseViewHolder> {

    public VideoCourseDataAdapter(List<VideoCourseDataRsBean.VBean> data) {
        super(R.layout.item_video_course_data, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final VideoCourseDataRsBean.VBean item) {
        try {

            ImageView iv = helper.getView(R.id.iv);
            // The icon is picked by the first of ppt, pdf, word and xlsx found in the name,
            // matched case-sensitively; a name containing none of them gets the word icon. A name
            // containing both pdf and xlsx gets the pdf icon.
            if (item.getName().contains("ppt")) {
                iv.setImageResource(R.mipmap.icon_app_ppt);
            } else if (item.getName().contains("pdf")) {
                iv.setImageResource(R.mipmap.icon_app_pdf);
            } else if (item.getName().contains("word")) {
                iv.setImageResource(R.mipmap.icon_app_word);
            } else if (item.getName().contains("xlsx")) {
                iv.setImageResource(R.mipmap.icon_app_xlsx);
            } else {
                iv.setImageResource(R.mipmap.icon_app_word);
            }
            helper.setText(R.id.tv_title, item.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
