/* Stand-in for TwinklingRefreshLayout's IHeaderView (com.lcodecore.tkrefreshlayout, not served):
 * the header shown above the content while the user pulls down and while refreshing. */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {

    View getView();

    /** fraction: pulled distance / header height (1 and more: releasing starts a refresh). */
    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    /**
     * This stub has no onPullReleasing or onFinish, which the library's header interface also
     * declares, so a header here is only told startAnim, onPullingDown and reset.
     */
    void startAnim(float maxHeadHeight, float headHeight);

    void reset();
}
