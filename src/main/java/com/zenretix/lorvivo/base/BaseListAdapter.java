package com.zenretix.lorvivo.base;

import androidx.annotation.Nullable;

import com.chad.library.b.a.c_2;
import com.chad.library.b.a.e_2;
import com.zenretix.lorvivo.util.common.StringUtils;

import java.util.List;

/**
 * 列表适配器基础类
 */

public abstract class BaseListAdapter<T> extends c_2<T, e_2> {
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
        if (StringUtils.isListEmpty(list)) {
            K.clear();
            notifyDataSetChanged();
            return false;
        }
        K.clear();
        K.addAll(list);
        notifyDataSetChanged();
        return true;
    }
}
