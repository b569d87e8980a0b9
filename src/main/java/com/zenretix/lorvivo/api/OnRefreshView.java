/*
 * Callback letting a caller ask its implementer to refresh its view.
 */
package com.zenretix.lorvivo.api;

public interface OnRefreshView {
    /**
     * 刷新页面
     */
    public void RefreshView();
}
