/* Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter (com.lcodecore.tkrefreshlayout, not
 * served): the layout's listener; override what is needed. */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    /**
     * Only onRefresh and onLoadMore exist and are called in this stub; the library's adapter also
     * has callbacks for pulling, releasing and finishing.
     */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
