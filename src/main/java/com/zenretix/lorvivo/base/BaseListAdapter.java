/*
 * Base for BaseQuickAdapter lists that adds replaceItems, which swaps the whole data set and
 * reports whether any items were loaded.
 */
package com.zenretix.lorvivo.base;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretix.lorvivo.util.common.StringUtils;

import java.util.List;

/**
 * 列表适配器基础类
 */

public abstract class BaseListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * 显示内容布局 的 构造
     */
    public BaseListAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * 替换列表内容，列表为空时返回 false
     */
    public boolean replaceItems(List<T> list) {
        // An empty input still clears the rows on screen before returning false.
        if (StringUtils.isListEmpty(list)) {
            mData.clear();
            notifyDataSetChanged();
            return false;
        }
        mData.clear();
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // do not alter the adapter.
        mData.addAll(list);
        notifyDataSetChanged();
        return true;
    }
}
