/*
 * Feeds a four-span grid that lists cities under title, letter-tag and location rows, where each
 * CityLocalBean's getType() picks both the row layout and how it is bound. getItemViewType maps
 * types 0 to 3 to themselves and anything else to a blank row, onCreateViewHolder inflates a
 * holder for that type, and onBindViewHolder fills the matching holder fields and wires taps. City
 * taps go to the OnCityItemClickListener and then post an "UPDATE_LOCATION" MessageEvent on the
 * default EventBus, while subtitle taps and "定位" entries go to the optional
 * OnLocationClickListener. scrollToIndex needs setGridLayoutManager to have been called first, and
 * onAttachedToRecyclerView needs the RecyclerView to already use a GridLayoutManager.
 */
package com.zenretix.lorvivo.adapter.course;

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

/**
 * 选择城市adapter
 */
public class CityChooseAdapter extends RecyclerView.Adapter<CityChooseAdapter.CityBaseViewHolder> {

    //标签
    private static final int TYPE_TAG = 1;
    //热点布局和城市布局
    private static final int TYPE_ITEM = 2;
    //定位布局
    private static final int TYPE_LOCATION = 3;

    /**
     * Unknown bean types map here, and TYPE_BLANK shares the value so onCreateViewHolder builds a
     * BlankViewHolder for them; onBindViewHolder has no case for 4, so blank rows stay exactly as
     * inflated.
     */
    private static final int TYPE_DEFAULT = 4;
    private static final int TYPE_BLANK = TYPE_DEFAULT;
    //标题
    private static final int TYPE_TITLE = 0;
    /**
     * Holds the caller's list reference and every position lookup reads it directly, so any change
     * to that list must be followed by a notify call before rows are rebound or tapped.
     */
    private List<CityLocalBean> cityList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Required: the city and location tap handlers call it without a null check.
     */
    private OnCityItemClickListener itemClickListener;
    /**
     * Optional; every call site checks it for null before use.
     */
    private OnLocationClickListener dwClickListener;
    /**
     * Read only by scrollToIndex; it is set through setGridLayoutManager, not by
     * onAttachedToRecyclerView.
     */
    private GridLayoutManager layoutManager;

    public CityChooseAdapter(Context context, List<CityLocalBean> cityLocalBeanList, OnCityItemClickListener onItemClickListener) {
        cityList = cityLocalBeanList;
        this.context = context;
        itemClickListener = onItemClickListener;
    }

    /**
     * Shared target for subtitle taps on title rows; does nothing until setOnDWClickListener has
     * supplied a listener.
     */
    private void onLocationClick(View v) {
        if (dwClickListener != null) {
            dwClickListener.onLocationClick();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CityBaseViewHolder viewHolder, final int i) {
        // Switches on the bean's raw type, which getItemViewType mapped to the same holder class,
        // so each case touches only the fields its holder filled; a type 4 row matches no case and
        // is left untouched.
        switch (cityList.get(i).getType()) {
            case TYPE_ITEM:
                // Position 1 is highlighted by index alone, whatever bean sits there; every other
                // city row gets the plain colours, which also resets a recycled holder that was
                // highlighted before.
                if (i == 1) {
                    viewHolder.contentView.setTextColorNormal(context.getResources().getColor(R.color.color_F73943));
                    viewHolder.contentView.setBackgroundColorNormal(Color.parseColor("#FFF2F3"));
                } else {
                    viewHolder.contentView.setTextColorNormal(context.getResources().getColor(R.color.night_textcolor_daybg));
                    viewHolder.contentView.setBackgroundColorNormal(Color.parseColor("#F8F9FC"));
                }
                viewHolder.contentView.setText(cityList.get(i).getName());
                // The listener captures the bound index i and reads whatever entry is at i when
                // tapped, so the list must not shift without a rebind.
                viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An entry whose toString() contains "定位" acts as a location trigger
                        // instead of a city choice; otherwise the item listener runs first and the
                        // "UPDATE_LOCATION" event is posted after it.
                        if (cityList.get(i).toString().contains("定位")) {
                            if (dwClickListener != null) {
                                dwClickListener.onLocationClick();
                            }
                        } else {
                            itemClickListener.onItemClick(v, cityList.get(i));
                            EventBus.getDefault().post(new MessageEvent("UPDATE_LOCATION"));
                        }

                    }
                });
                break;
            case TYPE_TITLE:
                // getPinyin() must be non-null on title rows; the "热门省份" header hides its
                // subtitle, every other header shows it, and a subtitle tap always routes to
                // onLocationClick.
                if (cityList.get(i).getPinyin().equals("热门省份")) {
                    viewHolder.subtitleView.setVisibility(View.GONE);
                } else {
                    viewHolder.subtitleView.setVisibility(View.VISIBLE);
                }
                viewHolder.titleView.setText(cityList.get(i).getPinyin());
                viewHolder.subtitleView.setOnClickListener((view) -> onLocationClick(view));

                break;
            case TYPE_TAG:
                // Tag rows carry their letter in the pinyin field, the same value scrollToIndex
                // compares against.
                viewHolder.tagView.setText(cityList.get(i).getPinyin());
                break;

            // Location rows reuse the city layout with the plain colours, and their taps always go
            // to the item listener followed by the "UPDATE_LOCATION" event, with no "定位" check.
            case TYPE_LOCATION:
                viewHolder.contentView.setTextColorNormal(context.getResources().getColor(R.color.night_textcolor_daybg));
                viewHolder.contentView.setBackgroundColorNormal(Color.parseColor("#F8F9FC"));
                viewHolder.contentView.setText(cityList.get(i).getName());
                viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(v, cityList.get(i));
                        EventBus.getDefault().post(new MessageEvent("UPDATE_LOCATION"));
                    }
                });
                break;
        }
    }

    @Override
    public void onBindViewHolder(CityBaseViewHolder viewHolder, int i, List<Object> payloads) {
        // Both branches do a full bind, so a payload-only update still redraws and rewires the
        // whole row.
        if (payloads.isEmpty())
            onBindViewHolder(viewHolder, i);
        else
            onBindViewHolder(viewHolder, i);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no position is ever requested from it.
        return cityList == null ? 0 : cityList.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = cityList.get(position).getType();
        switch (type) {
            case TYPE_TITLE:
                return TYPE_TITLE;
            case TYPE_TAG:
                return TYPE_TAG;
            case TYPE_ITEM:
                return TYPE_ITEM;
            case TYPE_LOCATION:
                return TYPE_LOCATION;
        }
        return TYPE_DEFAULT;
    }

    @NonNull
    @Override
    public CityBaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The inflater is rebuilt from the constructor's context on each call.
        inflater = LayoutInflater.from(context);
        // getItemViewType only returns 0 to 4 and each has a case below, so this null start value
        // is never returned.
        CityBaseViewHolder resultBaseViewHolder = null;
        switch (i) {
            case TYPE_TITLE:
                resultBaseViewHolder = new TitleViewHolder(inflater.inflate(R.layout.item_rv_choose_location_title, viewGroup, false));
                break;
            case TYPE_TAG:
                resultBaseViewHolder = new TagViewHolder(inflater.inflate(R.layout.item_rv_choose_location_tag, viewGroup, false));
                break;
            case TYPE_ITEM:
                resultBaseViewHolder = new CityViewHolder(inflater.inflate(R.layout.item_rv_choose_location_content, viewGroup, false));
                break;
            case TYPE_LOCATION:
                resultBaseViewHolder = new LocationViewHolder(inflater.inflate(R.layout.item_rv_choose_location_content, viewGroup, false));
                break;
            case TYPE_BLANK:
                resultBaseViewHolder = new BlankViewHolder(inflater.inflate(R.layout.item_rv_choose_blank_content, viewGroup, false));
                break;
        }
        return resultBaseViewHolder;
    }

    /**
     * Scrolls so the first tag row whose pinyin equals the first character of pin sits at the top;
     * for example "Beijing" looks for a tag with pinyin "B". An empty list or empty pin returns at
     * once, and with no layout manager set the loop finds matches but never scrolls.
     */
    public void scrollToIndex(String pin) {
        if (cityList == null || cityList.isEmpty())
            return;
        if (TextUtils.isEmpty(pin))
            return;
        int size = cityList.size();
        for (int i = 0; i < size; i++) {
            if (cityList.get(i).getType() != TYPE_TAG)
                continue;
            if (TextUtils.equals(pin.substring(0, 1), cityList.get(i).getPinyin())) {
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        }
    }

    public void setGridLayoutManager(GridLayoutManager manager) {
        layoutManager = manager;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The cast requires a GridLayoutManager; the span lookup is installed here on attach,
        // independent of the manager passed to setGridLayoutManager.
        GridLayoutManager manager = (GridLayoutManager) recyclerView
                .getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                CityLocalBean bean = cityList.get(position);
                // City rows take one span and every other type, location and blank rows included,
                // takes four, which assumes a four-span grid.
                if (bean.getType() == CityChooseAdapter.TYPE_ITEM) {
                    return 1;
                } else {
                    return 4; // Title 和tag 设置占满屏幕
                }
            }
        });
    }

    public void setOnDWClickListener(OnLocationClickListener onDWClickListener) {
        dwClickListener = onDWClickListener;
    }

    /**
     * Inflates the blank layout and fills no holder fields; binding leaves it as is.
     */
    public class BlankViewHolder extends CityBaseViewHolder {
        public BlankViewHolder(final View itemView) {
            super(itemView);
        }

    }

    /**
     * Same layout and view id as CityViewHolder; only the bind branch for its type differs.
     */
    public class LocationViewHolder extends CityBaseViewHolder {
        public LocationViewHolder(final View itemView) {
            super(itemView);
            contentView = (RTextView) itemView.findViewById(R.id.rtv_item_rv_choose_location_content);
        }
    }

    public class CityViewHolder extends CityBaseViewHolder {
        public CityViewHolder(final View itemView) {
            super(itemView);
            contentView = (RTextView) itemView.findViewById(R.id.rtv_item_rv_choose_location_content);
        }
    }

    public class TagViewHolder extends CityBaseViewHolder {
        public TagViewHolder(final View itemView) {
            super(itemView);
            tagView = (RTextView) itemView.findViewById(R.id.rtv_item_rv_choose_location_tag);
        }
    }

    public class TitleViewHolder extends CityBaseViewHolder {
        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_item_rv_choose_location_title);
            subtitleView = (TextView) itemView.findViewById(R.id.tv_item_subtitle);
        }
    }

    /**
     * Holds every field any row might need; each subclass fills only those in its own layout and
     * leaves the rest null, so binding must use the fields that match the row type.
     */
    public class CityBaseViewHolder extends RecyclerView.ViewHolder {
        public RTextView contentView;
        public TextView subtitleView;
        public RTextView tagView;
        public TextView titleView;

        public CityBaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnCityItemClickListener {
        void onItemClick(View v, CityLocalBean cityBean);
    }

    public interface OnLocationClickListener {
        void onLocationClick();
    }
}
