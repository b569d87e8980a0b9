/*
 * Binds course comment rows: avatar, nickname, text, like count and state, date, and one inflated
 * view for each reply under the comment. Taps on the view with id like reach the screen through
 * BaseQuickAdapter's child-click listener, not through a listener set here.
 */
package com.zenretix.lorvivo.course.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.entity.question.AppComment;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.img.DisplayImageOptionsUtils;
import com.zenretix.lorvivo.widget.other.RoundImageView;

import java.util.List;

public class CourseCommentAdapter extends BaseQuickAdapter<AppComment, BaseViewHolder> {

    public CourseCommentAdapter(@Nullable List<AppComment> data) {
        super(R.layout.course_comment_item, data);
    }

    /**
     * A single shared loader instance serves every row's avatar.
     */
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    @Override
    protected void convert(final BaseViewHolder helper, final AppComment item) {
        // Any exception while binding is caught and printed, leaving that row bound only up to the
        // failing step.
        try {
            final ImageView like = (ImageView) helper.getView(R.id.ccommt_zand);
            LinearLayout ll = (LinearLayout) helper.getView(R.id.ccommt_listrepleyview);
            /*头像*/
            RoundImageView perimg = (RoundImageView) helper.getView(R.id.ccommt_perimg);
            /*头像*/
            User user = item.getUser();
            if (user != null){
                // The avatar is loaded only when the comment has a user; the URL is the fixed
                // prefix followed by the user's small image path.
                imageLoader.displayImage("https://img.example/" + item.getUser().getSmalImageUrl(), perimg, new DisplayImageOptionsUtils().optionsAvatar());
            }
            helper.setText(R.id.ccommt_uname, user == null ? "" : user.getNickName());
            helper.setText(R.id.ccommt_context, item.getContent() + "");
            // A like count of zero shows as empty text instead of "0".
            helper.setText(R.id.ccommt_zannum, item.getDiggUp() == 0 ? "" : item.getDiggUp() + "");
            helper.setText(R.id.ccommt_date, "" + CustomUtils.stringformat(item.getRecordTime() + "", "yyyy-MM-dd"));

            // Only an isLike value of 1 counts as liked; any other value shows the default color
            // and icon.
            if (item.getIsLike() == 1) {
                helper.setTextColor(R.id.ccommt_zannum, BaseApplication.getInstance().getResources().getColor(R.color.personal_report_analysis));
                like.setImageResource(R.drawable.cmt_zan_true_night);
            } else {
                helper.setTextColor(R.id.ccommt_zannum, BaseApplication.getInstance().getResources().getColor(R.color.size_txtc));
                like.setImageResource(R.drawable.cmt_zan_default_night);
            }
            helper.addOnClickListener(R.id.like);
            // Clears the reply views left from a previous bind; without this a recycled row would
            // stack old replies under new ones.
            ll.removeAllViews();
            List<AppComment> rfs = item.getToAppComment();
            if (rfs != null) {
                for (final AppComment m : rfs) {
                    // Inflating needs mContext to be an Activity; any other context throws and is
                    // caught above.
                    View view = ((Activity) mContext).getLayoutInflater().inflate(
                            R.layout.course_repley_item, null);
                    TextView repleyname = (TextView) view.findViewById(R.id.ccommt_reply_item_name);
                    TextView uname = (TextView) view.findViewById(R.id.ccommt_reply_item_uname);
                    TextView context = (TextView) view.findViewById(R.id.ccommt_reply_item_context);
                    // uname gets the nickname of the parent comment's author, while repleyname
                    // gets the reply's own author.
                    uname.setText(user == null ? "" : "" + user.getNickName());
                    repleyname.setText(m.getUser() == null ? "" : "" + m.getUser().getNickName());
                    context.setText("" + m.getContent());
                    ll.addView(view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
