/* Stand-in for TwinklingRefreshLayout's SinaRefreshView (com.lcodecore.tkrefreshlayout.header, not
 * served): an arrow and a label. The arrow points down while pulling ("下拉刷新"), turns up once a
 * release would refresh ("释放刷新") and is hidden while refreshing ("正在刷新..."). */
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;

public class SinaRefreshView extends LinearLayout implements IHeaderView {

    private final ImageView arrow;
    private final TextView label;

    public SinaRefreshView(Context context) {
        this(context, null);
    }

    public SinaRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The arrow has no image until setArrowResource is called, unlike the library's view,
        // which comes with a default arrow.
        arrow = new ImageView(context);
        label = new TextView(context);
        label.setPadding(Math.round(8 * getResources().getDisplayMetrics().density), 0, 0, 0);
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        reset();
    }

    public void setArrowResource(int resId) {
        arrow.setImageResource(resId);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        arrow.setVisibility(VISIBLE);
        if (fraction < 1f) {
            label.setText("下拉刷新");
            arrow.setRotation(0);
        } else {
            label.setText("释放刷新");
            arrow.setRotation(180);
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        label.setText("正在刷新...");
        // The arrow is only hidden here, while the library's view shows an animated loading image
        // during a refresh.
        arrow.setVisibility(GONE);
    }

    @Override
    public void reset() {
        label.setText("下拉刷新");
        arrow.setRotation(0);
        arrow.setVisibility(VISIBLE);
    }
}
