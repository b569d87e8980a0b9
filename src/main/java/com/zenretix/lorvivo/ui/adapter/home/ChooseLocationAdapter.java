/*
 * Builds a sectioned city picker grid from one flat list of CityLocalBean rows, where each row's
 * type value picks its layout, its binding and how many of the four grid columns it spans.
 * getItemViewType turns the type into a holder class in onCreateViewHolder, onBindViewHolder fills
 * that holder and wires its clicks, and onAttachedToRecyclerView installs the span rule. A picked
 * entry goes to the OnItemClickListener and is followed by an UPDATE_LOCATION event on the default
 * EventBus, while the locate entry and title subtitles go to OnDWClickListener instead.
 * scrollToSection needs setLayoutManager to have been called first, or it finds the row but does
 * not scroll.
 */
package com.zenretix.lorvivo.ui.adapter.home;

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
 * 城市地点分类
 */
public class ChooseLocationAdapter extends RecyclerView.Adapter<ChooseLocationAdapter.ViewHolder> {

    /**
     * Row kinds match the raw type values stored in CityLocalBean: getItemViewType maps 0 to 3 one
     * to one and sends every other value to the blank kind.
     */
    private static final int VIEW_TYPE_TITLE = 0;
    private static final int VIEW_TYPE_TAG = 1;
    private static final int VIEW_TYPE_ITEM = 2;
    private static final int VIEW_TYPE_CITY_ITEM = 3;
    private static final int VIEW_TYPE_BLANK_ITEM = 4;
    /**
     * Grid width in spans; only VIEW_TYPE_ITEM rows take one span, so they sit four to a row while
     * every other kind fills a whole row.
     */
    private static final int columnNum = 4;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Read by position on every bind, click and span lookup, so any change to it must be followed
     * by a matching notify call.
     */
    private List<CityLocalBean> cityLocalBeanList;
    /**
     * Used only by scrollToSection; the span rule is set on whatever layout manager the
     * RecyclerView holds at attach time, not on this field.
     */
    private GridLayoutManager gridLayoutManager;
    private OnItemClickListener onItemClickListener;
    private OnDWClickListener onDWClickListener;

    /**
     * The item listener is called without a null check when an entry is tapped, so a non-null one
     * must be passed here.
     */
    public ChooseLocationAdapter(Context context, List<CityLocalBean> cityLocalBeanList, ChooseLocationAdapter.OnItemClickListener onItemClickListener) {
        this.cityLocalBeanList = cityLocalBeanList;
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置LayoutManager
     *
     * @param gridLayoutManager
     */
    public void setLayoutManager(GridLayoutManager gridLayoutManager) {
        this.gridLayoutManager = gridLayoutManager;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is rebuilt from the constructor context on each call; getItemViewType only
        // yields the five constants, so the default branch is not reached through it.
        mInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case VIEW_TYPE_BLANK_ITEM:
                return new BlankContent(mInflater.inflate(R.layout.item_rv_choose_blank_content, parent, false));
            case VIEW_TYPE_CITY_ITEM:
                return new CityContent(mInflater.inflate(R.layout.item_rv_choose_location_content, parent, false));
            case VIEW_TYPE_TITLE:
                return new HolderTitle(mInflater.inflate(R.layout.item_rv_choose_location_title, parent, false));
            case VIEW_TYPE_TAG:
                return new HolderTag(mInflater.inflate(R.layout.item_rv_choose_location_tag, parent, false));
            case VIEW_TYPE_ITEM:
                return new HolderContent(mInflater.inflate(R.layout.item_rv_choose_location_content, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Switches on the raw bean type rather than on getItemViewType, so the holder's filled
        // views line up only because both use the same numbers; a type outside 0 to 4 gets a blank
        // holder and no binding here.
        int itemType = cityLocalBeanList.get(position).getType();
        switch (itemType) {
            case VIEW_TYPE_TITLE:
                // The subtitle is hidden only on the title whose text is exactly 热门省份; every other
                // section title shows it, and tapping it opens the manual choice through
                // OnDWClickListener.
                if (cityLocalBeanList.get(position).getPinyin().equals("热门省份"))
                    holder.tv_item_subtitle.setVisibility(View.GONE);
                else holder.tv_item_subtitle.setVisibility(View.VISIBLE);

                holder.mTitle.setText(cityLocalBeanList.get(position).getPinyin());

                holder.tv_item_subtitle.setOnClickListener(v -> {
                    if (onDWClickListener != null) onDWClickListener.OnDWClick();
                });
                break;
            case VIEW_TYPE_TAG:
                holder.mTag.setText(cityLocalBeanList.get(position).getPinyin());
                break;
            case VIEW_TYPE_ITEM:
                // The entry at adapter position 1 gets the highlighted text and background pair,
                // every other VIEW_TYPE_ITEM entry the plain pair; both branches set both colours
                // because holders are recycled.
                if (position == 1) {
                    holder.mItem.setTextColorNormal(mContext.getResources().getColor(R.color.color_F73943));
                    holder.mItem.setBackgroundColorNormal(Color.parseColor("#FFF2F3"));
                } else {
                    holder.mItem.setTextColorNormal(mContext.getResources().getColor(R.color.night_textcolor_daybg));
                    holder.mItem.setBackgroundColorNormal(Color.parseColor("#F8F9FC"));
                }
                holder.mItem.setText(cityLocalBeanList.get(position).getName());
                // The listener reads the bean at the position captured when this row was bound.
                holder.mItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any entry whose toString contains 定位 is treated as the locate entry: it
                        // only fires OnDWClick, posts no event and skips the item listener.
                        if (cityLocalBeanList.get(position).toString().contains("定位")) {
                            if (onDWClickListener != null) {
                                onDWClickListener.OnDWClick();
                            }
                        } else {
                            // The item listener runs before the UPDATE_LOCATION event is posted,
                            // so subscribers get the event after the caller has handled the pick.
                            onItemClickListener.onItemClick(v, cityLocalBeanList.get(position));
                            EventBus.getDefault().post(new MessageEvent("UPDATE_LOCATION"));
                        }
                    }
                });
                break;
            case VIEW_TYPE_CITY_ITEM:
                // City entries always use the plain colour pair and have no locate check, so every
                // tap is reported and followed by the event.
                holder.mItem.setTextColorNormal(mContext.getResources().getColor(R.color.night_textcolor_daybg));
                holder.mItem.setBackgroundColorNormal(Color.parseColor("#F8F9FC"));
                holder.mItem.setText(cityLocalBeanList.get(position).getName());
                holder.mItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v, cityLocalBeanList.get(position));
                        EventBus.getDefault().post(new MessageEvent("UPDATE_LOCATION"));
                    }
                });
                break;
            // Blank rows have no views to fill.
            case VIEW_TYPE_BLANK_ITEM:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type = cityLocalBeanList.get(position).getType();
        if (type == 0) {
            return VIEW_TYPE_TITLE;
        } else if (type == 1) {
            return VIEW_TYPE_TAG;
        } else if (type == 2) {
            return VIEW_TYPE_ITEM;
        } else if (type == 3) {
            return VIEW_TYPE_CITY_ITEM;
        }
        return VIEW_TYPE_BLANK_ITEM;
    }

    /**
     * 作用是当RV绑定到RecyclerView时，设置Span Size Look
     *
     * @param recyclerView
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            /**
             * 按照当前的ViewType设置该位置在当前行占据的空间
             * @param position
             * @return
             */
            @Override
            public int getSpanSize(int position) {
                // The cast above requires a GridLayoutManager to be set before the adapter is
                // attached, or it throws. Example: a TAG row at position 3 returns 4 and takes the
                // whole row, while ITEM rows at positions 4 to 7 return 1 each and share the next
                // row.
                if (cityLocalBeanList.get(position).getType() == VIEW_TYPE_ITEM) return 1;
                else return columnNum;
            }
        });
    }

    /**
     * 无论有无payloads，都完整重新绑定
     *
     * @param holder
     * @param position
     * @param payloads
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Both branches do a full bind, so a payload passed to notifyItemChanged still redraws the
        // whole row.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            onBindViewHolder(holder, position);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return cityLocalBeanList == null ? 0 : cityLocalBeanList.size();
    }

    /**
     * One holder type carries every view field; each subclass fills only those its layout contains
     * and the rest stay null, so a holder must only be bound with the row type it was created for.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitle;
        public RTextView mTag;
        public RTextView mItem;
        public TextView tv_item_subtitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 具体redcyclerview-item子类 体现相应的viewholder在每个item上加入的具体元素（textview/imagaview）
     */
    public class HolderTitle extends ViewHolder {
        public HolderTitle(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_item_rv_choose_location_title);
            tv_item_subtitle = itemView.findViewById(R.id.tv_item_subtitle);
        }
    }

    public class HolderTag extends ViewHolder {
        public HolderTag(@NonNull View itemView) {
            super(itemView);
            mTag = itemView.findViewById(R.id.rtv_item_rv_choose_location_tag);
        }
    }

    public class HolderContent extends ViewHolder {
        public HolderContent(@NonNull View itemView) {
            super(itemView);
            mItem = itemView.findViewById(R.id.rtv_item_rv_choose_location_content);
        }
    }

    /**
     * Same layout and view id as HolderContent; only the bind branch differs, which never
     * highlights and never checks for the locate entry.
     */
    public class CityContent extends ViewHolder {
        public CityContent(@NonNull View itemView) {
            super(itemView);
            mItem = itemView.findViewById(R.id.rtv_item_rv_choose_location_content);
        }
    }

    /**
     * Holds no views; rows of any unknown type use it.
     */
    public class BlankContent extends ViewHolder {
        public BlankContent(@NonNull View itemView) {
            super(itemView);
        }
    }



    /**
     * Receives the tapped CityLocalBean itself rather than its position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, CityLocalBean addressBean);
    }

    /**
     * 跳转手动选择
     */
    public interface OnDWClickListener {
        void OnDWClick();
    }

    /**
     * 跳转手动选择
     *
     * @param onDWClickListener
     */
    public void setOnDWClickListener(ChooseLocationAdapter.OnDWClickListener onDWClickListener) {
        // Optional: with no listener set, taps on the locate entry and on title subtitles do
        // nothing.
        this.onDWClickListener = onDWClickListener;
    }

    /**
     * 根据输入选中首字母滚动到相应的Item处
     *
     * @param section 拼音，取其首字母匹配
     */
    public void scrollToSection(String section) {
        if (cityLocalBeanList == null || cityLocalBeanList.isEmpty()) return;
        if (TextUtils.isEmpty(section)) return;

        // Only the first character of section is compared, case-sensitively, against TAG rows; for
        // example "Beijing" jumps to the first TAG row whose pinyin is "B". No match, or no layout
        // manager given through setLayoutManager, leaves the list where it is.
        for (int i = 0, size = cityLocalBeanList.size(); i < size; i++) {
            //注意这里控制只拿类型为 TAG 的position(首字母p)
            if (cityLocalBeanList.get(i).getType() == VIEW_TYPE_TAG && TextUtils.equals(section.substring(0, 1), cityLocalBeanList.get(i).getPinyin())) {
                if (gridLayoutManager != null)
                    gridLayoutManager.scrollToPositionWithOffset(i, 0); //将对应的首字母Item显示到顶部
                return;
            }
        }
    }
}
