/*
 * Binds course comment rows: avatar, nickname, content, like count, date and like state, plus the
 * comment's replies inflated into a nested LinearLayout on each bind. Like taps are registered on
 * R.id.like and reach the adapter's child click listener, not this class. The bind runs inside one
 * try/catch, so an exception is printed and the row is left partly bound.
 */
package com.zenretix.lorvivo.ui.adapter.course;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.entity.question.AppComment;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.img.DisplayImageOptionsUtils;
import com.zenretix.lorvivo.widget.other.RoundImageView;

import java.util.List;

/**
 * 课程评论适配器
 */
public class CourseCommentAdapter extends BaseQuickAdapter<AppComment, BaseViewHolder> {

    /**
     * Taken from the Universal Image Loader singleton, so it uses the image loader's global
     * configuration.
     */
    private ImageLoader imageLoader;

    public CourseCommentAdapter(List<AppComment> data) {
        super(R.layout.course_comment_item, data);
        imageLoader = ImageLoader.getInstance();// 配置imageloader
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AppComment item) {
        try {
            ImageView ccommt_zand = helper.getView(R.id.ccommt_zand);
            LinearLayout ccommt_listrepleyview = helper.getView(R.id.ccommt_listrepleyview);
            RoundImageView ccommt_perimg = helper.getView(R.id.ccommt_perimg);
            final User user = item.getUser();
            if (user != null) {
                // Builds the avatar URL from a fixed host prefix plus the small image path. With
                // no user the image is not reloaded, so a recycled view keeps its previous avatar.
                String image = "http://images.example/" + user.getSmalImageUrl();
                imageLoader.displayImage(image, ccommt_perimg, new DisplayImageOptionsUtils().optionsAvatar());
            }
            helper.setText(R.id.ccommt_uname, user == null ? "" : user.getNickName());// 昵称
            helper.setText(R.id.ccommt_context, "" + item.getContent());// 内容
            // Zero likes shows empty text instead of "0".
            helper.setText(R.id.ccommt_zannum, item.getDiggUp() == 0 ? "" : item.getDiggUp() + ""); // 赞次数
            // recordTime is turned into a string and then formatted as a date.
            helper.setText(R.id.ccommt_date, "" + CustomUtils.stringformat(item.getRecordTime() + "", "yyyy-MM-dd"));// 时间
            // Only the value 1 gets the liked colour and icon; any other value gets the default.
            if (item.getIsLike() == 1) {
                helper.setTextColor(R.id.ccommt_zannum, BaseApplication.getInstance().getResources().getColor(R.color.personal_report_analysis));
                ccommt_zand.setImageResource(R.drawable.cmt_zan_true_night);
            } else {
                helper.setTextColor(R.id.ccommt_zannum, BaseApplication.getInstance().getResources().getColor(R.color.size_txtc));
                ccommt_zand.setImageResource(R.drawable.cmt_zan_default_night);
            }
            helper.addOnClickListener(R.id.like); // 点击赞
            // Recycled rows keep the reply views from earlier binds, so they must be removed or
            // replies pile up.
            ccommt_listrepleyview.removeAllViews();
            if (item.getToAppComment() != null) {
                for (AppComment replybean : item.getToAppComment()) {// 回复addview
                    // mContext must be an Activity for this cast. Inflating with a null parent
                    // drops the layout parameters of the reply layout's root.
                    View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.course_repley_item, null);
                    TextView ccommt_reply_item_name = (TextView) view.findViewById(R.id.ccommt_reply_item_name);
                    TextView ccommt_reply_item_uname = (TextView) view.findViewById(R.id.ccommt_reply_item_uname);
                    TextView ccommt_reply_item_context = (TextView) view.findViewById(R.id.ccommt_reply_item_context);
                    // The reply shows the parent comment's author in one field and the replier's
                    // nickname in the other.
                    ccommt_reply_item_uname.setText(user == null ? "" : user.getNickName() + "");
                    ccommt_reply_item_name.setText(replybean.getUser() == null ? "" : replybean.getUser().getNickName() + "");
                    ccommt_reply_item_context.setText(replybean.getContent() + "");
                    ccommt_listrepleyview.addView(view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
