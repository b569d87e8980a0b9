/*
 * Binds each course entry to a list row that shows its cover image, name, expiry date and a
 * watch-progress bar with a percentage caption, and opens the course's detail screen when the row
 * is tapped. getView reuses rows through ViewHolder, works out the percentage from watched and
 * total video time, and passes the bar value to setAnimation, which animates only while
 * isFirstLoad is still true. That flag turns false once the last position has been bound, so later
 * rebinds set the bar directly. Taps go through MyCourseOnClick, which shares one debounce
 * timestamp across all rows and forwards the id set through setLastVideoId.
 */
package com.zenretix.lorvivo.ui.adapter.course;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.MyCourseRsBean;
import com.zenretix.lorvivo.ui.activity.course.MyCourseItemActivity;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("all")
public class MyCourseAdapter extends BaseAdapter {
    private Context mContext;
    List<MyCourseRsBean.VBean> prList;
    private LayoutInflater inflater;
    ImageLoader imageLoader;
    /**
     * True until getView binds the last position; while it is true, setAnimation animates bars up
     * from zero instead of setting them at once.
     */
    private boolean isFirstLoad = true;
    /**
     * Read when a row is tapped, not when it is bound, so a later setLastVideoId call reaches
     * every launch after it.
     */
    private int mLastVideoId;

    public void setLastVideoId(int id) {
        this.mLastVideoId = id;
    }

    public MyCourseAdapter(Context mContext, List<MyCourseRsBean.VBean> prList) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.prList = prList;
        imageLoader = ImageLoader.getInstance();

    }

    @Override
    public int getCount() {
        return prList.size();
    }

    @Override
    public Object getItem(int position) {
        return prList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever prList changes.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a freshly inflated row looks up its views; a recycled row takes the holder stored
        // in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lorvivo_my_course_list_item, parent, false);
            holder.mycourse_item_img = convertView.findViewById(R.id.mycourse_item_img);

            holder.mycourse_item_cname = convertView.findViewById(R.id.mycourse_item_cname);
            holder.mycourse_item_ydate = convertView.findViewById(R.id.mycourse_item_ydate);
            holder.progressBar = convertView.findViewById(R.id.pb_item_my_course);
            holder.tvProgress = convertView.findViewById(R.id.tv_item_my_course_progress);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置进度显示 时长进度
        Integer totalTime = prList.get(position).getTotalVideoTime();
        Integer watchedTime = prList.get(position).getWatchedTime();
        // Missing time data hides the bar but keeps its space; the caption is not touched in this
        // branch.
        if (totalTime == null || watchedTime == null) {
            holder.progressBar.setVisibility(View.INVISIBLE);
        } else {
            holder.progressBar.setVisibility(View.VISIBLE);
            if (watchedTime > 0 && totalTime > 0) {
                // Example: 30 watched of 4000 total gives 0.75, which is raised to 1 and captioned
                // 已学习1%, and the bar is floored to 7, so it receives setProgress(70).
                float progress = 100f * watchedTime / totalTime;
                //小于1%，计算为1%
                if (progress < 1) {
                    progress = 1;
                }
                String percentProgress = "已学习" + (int) Math.ceil(progress) + "%";
                // Above 99 the caption switches to completion and the bar is pinned to 100; for
                // example, 995 of 1000 gives 99.5 and a bar value of 1000.
                if (progress > 99) {
                    percentProgress = "已完成学习";
                    progress = 100;
                }
                //progressBar显示下限为7%
                if (progress < 7) {
                    setAnimation(holder.progressBar, 7);
                } else {
                    setAnimation(holder.progressBar, (int) progress);
                }
                holder.tvProgress.setText(percentProgress);
            } else {
                //没有进度  开始学习，progressBar仍显示下限7%
                setAnimation(holder.progressBar, 7);
                holder.tvProgress.setText("开始学习");
            }
        }

        holder.mycourse_item_ydate.setText("有效期：" + (CustomUtils.stringformat(prList.get(position).getEtime(), "yyyy-MM-dd")));
        holder.mycourse_item_cname.setText(prList.get(position).getKcname() + "");

        StaticUtils.setRoundImage(mContext, holder.mycourse_item_img, prList.get(position).getPicUrl());

        // A new listener is attached on every bind so that it carries this position's courses and
        // name.
        convertView.setOnClickListener(new MyCourseOnClick(prList.get(position).getCourses(), prList.get(position).getKcname(), position));

        // Binding the last row ends the first-load phase; rows bound after this point get their
        // bars set without animation.
        if (position == getCount() - 1) {
            isFirstLoad = false;
        }
        return convertView;
    }

    /**
     * 设置 ProgressBar 的动画效果
     *
     * @param progressBar 动画控件
     * @param value       进度
     */
    private void setAnimation(ProgressBar progressBar, int value) {
        // The bar is fed value × 10, so a percentage of 7 becomes 70; the first-load path animates
        // from 0 to that value over 1000 ms.
        if (isFirstLoad) {
            ValueAnimator animator = ValueAnimator.ofInt(0, value * 10).setDuration(1000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int curValue = (int) animation.getAnimatedValue();
                    progressBar.setProgress(curValue);
                }
            });
            animator.start();
            animator.setInterpolator(new DecelerateInterpolator());
        } else {
            progressBar.setProgress(value * 10);
        }
    }

    /**
     * Caches a row's views in its tag so findViewById runs once per inflated row.
     */
    public class ViewHolder {
        ImageView mycourse_item_img;
        TextView mycourse_item_cname;
        TextView mycourse_item_ydate;
        ProgressBar progressBar;
        TextView tvProgress;
    }

    /**
     * One timestamp serves the whole adapter, so a tap on any row within 1000 ms of the previous
     * accepted tap is ignored.
     */
    long lastClick = 0;

    /**
     * Captures a row's course list, name and position at bind time; prList is looked up again for
     * the item id when the row is tapped.
     */
    class MyCourseOnClick implements View.OnClickListener {

        List<MyCourseRsBean.VBean.CoursesBean> orderDetial;
        String kcName;
        int position;

        public MyCourseOnClick(List<MyCourseRsBean.VBean.CoursesBean> orderDetial,
                               String kcName, int position) {
            this.orderDetial = orderDetial;
            this.kcName = kcName;
            this.position = position;
        }

        @Override
        public void onClick(View arg0) {
            if (System.currentTimeMillis() - lastClick <= 1000) {
                return;
            }
            // mContext is cast to Activity, so the adapter must be built with an Activity context;
            // the result comes back with request code 10.
            lastClick = System.currentTimeMillis();
            ((Activity) mContext).startActivityForResult(new Intent(mContext,
                            MyCourseItemActivity.class)
                            .putExtra("OrderDetails", (Serializable) orderDetial)
                            .putExtra("itemId", prList.get(position).getItemsId())
                            .putExtra("position", position)
                            .putExtra("lastVideoId", mLastVideoId)
                            .putExtra("kcName", kcName),
                    10);
        }


    }

}
