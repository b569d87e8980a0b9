/*
 * Holds the shared item list and context for the list adapters and answers count, item and id from
 * itemList. Subclasses supply getView and fill itemList.
 */
package com.zenretix.lorvivo.talkfun.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter over itemList, which starts empty and never is null.
 */
public abstract class BAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> itemList = new ArrayList<>();

    public BAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException from the list.
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when items are inserted or removed
        // before it.
        return position;
    }
}
