/*
 * Renders a location picker as a grid from one flat list of CityLocalBean, where each bean's type
 * picks the row layout: header, letter title, city cell, location cell or blank. The span lookup
 * gives city cells one span and every other row four. Clicks on city and location cells call
 * OnItemClickListener and then post an "UPDATE_LOCATION" MessageEvent on the default EventBus.
 * Header views, and city cells whose string form contains the locate literal, call LocateListener
 * instead. scrollToIndex uses the GridLayoutManager passed to setLayoutManager to jump to the
 * title row for a letter.
 */
package com.zenretix.lorvivo.adapter.news;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.home.CityLocalBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityViewHolder> {

    private static final int TYPE_HOT = 0;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CITY = 2;
    private static final int TYPE_LOCATION = 3;
    private static final int TYPE_BLANK = 4;
    /**
     * Shares the value 4 with TYPE_BLANK, so a bean with an unknown type gets the blank layout.
     */
    private static final int TYPE_OTHER = 4;
    private List<CityLocalBean> cities;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    private LocateListener locateListener;
    /**
     * Used only by scrollToIndex, which does nothing while this is null.
     */
    private GridLayoutManager layoutManager;


    public CityListAdapter(Context context, List<CityLocalBean> cities, OnItemClickListener onItemClickListener) {
        this.cities = cities;
        this.context = context;
        this.itemClickListener = onItemClickListener;
    }

    /**
     * The clicked view is ignored. Nothing happens until setOnDWClickListener has supplied a
     * listener.
     */
    private void onLocationClick(View view) {
        if (locateListener != null) {
            locateListener.onLocate();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final CityViewHolder holder, final int position) {
        int type = cities.get(position).getType();
        switch (type) {
            case TYPE_HOT:
                // A header whose text equals this fixed label hides its clickable sub-view. Any
                // other header shows that view, and tapping it triggers the locate callback.
                if (cities.get(position).getPinyin().equals("热门省份")) {
                    holder.headerView.setVisibility(View.GONE);
                } else {
                    holder.headerView.setVisibility(View.VISIBLE);
                }
                holder.headerText.setText(cities.get(position).getPinyin());
                holder.headerView.setOnClickListener(view -> onLocationClick(view));
                break;

            case TYPE_TITLE:
                holder.titleText.setText(cities.get(position).getPinyin());
                break;
            case TYPE_CITY:
                // Only the city cell at adapter position 1 gets the red text and pink background.
                // A recycled holder is reset to the neutral colors in the else branch, so the
                // highlight never carries over.
                if (position == 1) {
                    holder.cityText.setTextColorNormal(context.getResources().getColor(R.color.color_F73943));
                    holder.cityText.setBackgroundColorNormal(Color.parseColor("#FFF2F3"));
                } else {

                    holder.cityText.setTextColorNormal(context.getResources().getColor(R.color.night_textcolor_daybg));
                    holder.cityText.setBackgroundColorNormal(Color.parseColor("#F8F9FC"));
                }
                holder.cityText.setText(cities.get(position).getName());
                holder.cityText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Decided from the bean's toString output rather than its type, so a bean
                        // whose string form contains this literal acts as a locate button.
                        if (cities.get(position).toString().contains("定位")) {
                            if (locateListener != null) {
                                locateListener.onLocate();
                            }
                        } else {
                            // The item listener runs before the event is posted. It comes from the
                            // constructor and is called without a null check.
                            itemClickListener.onItemClick(v, cities.get(position));
                            EventBus.getDefault()
                                    .post(new MessageEvent("UPDATE_LOCATION"));
                        }
                    }
                });
                break;
            case TYPE_LOCATION:
                holder.cityText.setTextColorNormal(context.getResources().getColor(R.color.night_textcolor_daybg));
                holder.cityText.setBackgroundColorNormal(Color.parseColor("#F8F9FC"));
                holder.cityText.setText(cities.get(position).getName());
                holder.cityText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(v, cities.get(position));
                        EventBus.getDefault()
                                .post(new MessageEvent("UPDATE_LOCATION"));
                    }
                });
                break;
            case TYPE_BLANK:
                break;

        }
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position, List<Object> payloads) {
        // Payloads are ignored: both branches do a full rebind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Passes the bean's type through when it is one of the five known values, and otherwise
        // falls back to 4.
        switch (cities.get(position).getType()) {
            case TYPE_HOT:
                return TYPE_HOT;
            case TYPE_TITLE:
                return TYPE_TITLE;
            case TYPE_CITY:
                return TYPE_CITY;
            case TYPE_LOCATION:
                return TYPE_LOCATION;
            case TYPE_BLANK:
                return TYPE_BLANK;
        }
        return TYPE_OTHER;
    }

    @Override
    @NonNull
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns values 0 to 4, and each has a case here. TYPE_CITY and
        // TYPE_LOCATION share one layout but use different holder classes.
        inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_HOT:
                return new TitleViewHolder(inflater.inflate(R.layout.item_rv_choose_location_title, parent, false));
            case TYPE_TITLE:
                return new TagViewHolder(inflater.inflate(R.layout.item_rv_choose_location_tag, parent, false));
            case TYPE_CITY:
                return new LocationContentViewHolder(inflater.inflate(R.layout.item_rv_choose_location_content, parent, false));
            case TYPE_LOCATION:
                return new LocationViewHolder(inflater.inflate(R.layout.item_rv_choose_location_content, parent, false));
            case TYPE_BLANK:
                return new BlankViewHolder(inflater.inflate(R.layout.item_rv_choose_blank_content, parent, false));
        }
        return null;
    }

    /**
     * 字母索引位置定位
     */
    public void scrollToIndex(String stringExtra) {
        if (cities == null || cities.isEmpty()) return;
        if (TextUtils.isEmpty(stringExtra)) return;

        int size = cities.size();
        for (int i = 0; i < size; i++) {
            // Only TYPE_TITLE rows are compared, against the first character of the argument. For
            // example, "Beijing" matches the title row whose pinyin is "B", which is scrolled to
            // the top with offset 0.
            if (cities.get(i).getType() == CityListAdapter.TYPE_TITLE && TextUtils.equals(stringExtra.substring(0, 1), cities.get(i).getPinyin())) {
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        }
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Assumes the RecyclerView already has a GridLayoutManager set when the adapter is
        // attached. The cast fails for any other manager.
        GridLayoutManager gridL = (GridLayoutManager) recyclerView.getLayoutManager();

        gridL.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A city cell takes one span, so several share a row. Headers, titles, location
                // cells and blanks take four spans each.
                int type = cities.get(position).getType();
                if (type == TYPE_CITY) {
                    return 1;
                }
                return 4;
            }
        });
    }


    public void setOnDWClickListener(LocateListener onDWClickListener) {
        this.locateListener = onDWClickListener;
    }

    public interface LocateListener {
        void onLocate();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, CityLocalBean city);
    }

    /**
     * Holder for TYPE_HOT rows. It fills only the two header fields that the TYPE_HOT bind branch
     * uses.
     */
    public class TitleViewHolder extends CityViewHolder {
        public TitleViewHolder(View viewHolder) {
            super(viewHolder);
            headerText = viewHolder.findViewById(R.id.tv_item_rv_choose_location_title);
            headerView = viewHolder.findViewById(R.id.tv_item_subtitle);
        }
    }

    public class LocationViewHolder extends CityViewHolder {
        public LocationViewHolder(final View viewHolder) {
            super(viewHolder);
            cityText = viewHolder.findViewById(R.id.rtv_item_rv_choose_location_content);
        }
    }

    public class LocationContentViewHolder extends CityViewHolder {
        public LocationContentViewHolder(final View viewHolder) {
            super(viewHolder);
            cityText = viewHolder.findViewById(R.id.rtv_item_rv_choose_location_content);
        }
    }

    public class TagViewHolder extends CityViewHolder {
        public TagViewHolder(final View viewHolder) {
            super(viewHolder);
            titleText = viewHolder.findViewById(R.id.rtv_item_rv_choose_location_tag);
        }
    }

    public class BlankViewHolder extends CityViewHolder {
        public BlankViewHolder(final View viewHolder) {
            super(viewHolder);
        }
    }

    /**
     * Declares every view field any row type needs. Each subclass fills only the fields for its
     * own type, so the bind code for a type must touch only those.
     */
    public class CityViewHolder extends RecyclerView.ViewHolder {
        public RTextView titleText;
        public RTextView cityText;
        public TextView headerView;
        public TextView headerText;

        public CityViewHolder(View itemView) {
            super(itemView);
        }
    }


}
