/*
 * Binds each AppComment to a row of the home comment list: avatar, nickname, text, like count,
 * date and like icon, plus a nested list of replies built by inflating one view per reply into a
 * LinearLayout. Clicks on the like view are registered with the base adapter, so the host receives
 * them through its item-child click listener. Any exception while binding is caught and printed,
 * which leaves the row partly filled.
 */
package com.zenretix.lorvivo.ui.adapter.home;

import android.app.Activity;
import androidx.annotation.Nullable;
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

public class ZkHomeCommentAdapter extends BaseQuickAdapter<AppComment, BaseViewHolder> {

    /**
     * Shared ImageLoader singleton used to load the avatars.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public ZkHomeCommentAdapter(@Nullable List<AppComment> data) {
        super(R.layout.item_rv_zk_home_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppComment item) {
        try {
            ImageView cCommt_zand = helper.getView(R.id.ccommt_zand);
            LinearLayout cCommt_listRepleyView = helper.getView(R.id.ccommt_listrepleyview);
            RoundImageView uImg = helper.getView(R.id.ccommt_perimg);
            User user = item.getUser();
            // The avatar is loaded only when the comment has a user, and the nickname below falls
            // back to empty text in that case.
            if (user != null)
                imageLoader.displayImage("http://img.example/" + item.getUser().getSmalImageUrl(), uImg, new DisplayImageOptionsUtils().optionsAvatar());
            helper.setText(R.id.ccommt_uname, user == null ? "" : user.getNickName());
            helper.setText(R.id.ccommt_context, "" + item.getContent());
            // A like count of 0 is shown as empty text.
            helper.setText(R.id.ccommt_zannum, item.getDiggUp() == 0 ? "" : item.getDiggUp() + "");
            // The record time is turned into a string and formatted by CustomUtils with the
            // year-month-day pattern.
            helper.setText(R.id.ccommt_date, "" + CustomUtils.stringformat(item.getRecordTime() + "", "yyyy-MM-dd"));
            // An isLike value of 1 selects the highlighted text color and the filled like icon;
            // any other value selects the default pair.
            if (item.getIsLike() == 1) {
                helper.setTextColor(R.id.ccommt_zannum, BaseApplication.getInstance().getResources().getColor(R.color.personal_report_analysis));
                cCommt_zand.setImageResource(R.drawable.cmt_zan_true_night);
            } else {
                helper.setTextColor(R.id.ccommt_zannum, BaseApplication.getInstance().getResources().getColor(R.color.size_txtc));
                cCommt_zand.setImageResource(R.drawable.cmt_zan_default_night);
            }
                helper.addOnClickListener(R.id.like);
            // Rows are reused, so reply views added for an earlier item are removed first; without
            // this, replies would pile up across binds.
            cCommt_listRepleyView.removeAllViews();
            if (item.getToAppComment() != null)
                for (AppComment appComment : item.getToAppComment()) {
                    // Each reply gets a newly inflated view, and mContext is cast to Activity, so
                    // the adapter needs an Activity context.
                    View convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.course_repley_item, null);
                    TextView riName = (TextView) convertView.findViewById(R.id.ccommt_reply_item_name);
                    TextView riUname = (TextView) convertView.findViewById(R.id.ccommt_reply_item_uname);
                    TextView riContext = (TextView) convertView.findViewById(R.id.ccommt_reply_item_context);
                    // The uname field shows the author of the parent comment, while the name field
                    // shows who wrote the reply.
                    riUname.setText(item.getUser().getNickName() + "");
                    riName.setText(appComment.getUser().getNickName() + "");
                    riContext.setText(appComment.getContent() + "");
                    cCommt_listRepleyView.addView(convertView);
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
