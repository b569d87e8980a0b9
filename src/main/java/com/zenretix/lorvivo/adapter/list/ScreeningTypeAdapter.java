/*
 * Shows a list of ScreeningState names, one text row each, and highlights a single chosen row.
 * Rows are recycled through a holder stored in the view tag. The caller chooses the highlighted
 * row with setSelectedPosition and then refreshes the list.
 */
package com.zenretix.lorvivo.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.question.ScreeningState;

import java.util.List;

public class ScreeningTypeAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    List<ScreeningState> states;

    /* 记录选中的item position */
    int selectedPosition = -1;

    public ScreeningTypeAdapter(Context context, List<ScreeningState> states){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.states = states;
    }

    /**
     * 设置选中项位置.
     */
    public void setSelectedPosition(int position) {
        // Only the stored index changes here, and nothing calls notifyDataSetChanged. The caller
        // must refresh the list before the new highlight appears.
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return states.size();
    }

    @Override
    public Object getItem(int position) {
        return states.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ScreeningTypeHolder holder;
        if (convertView == null) {
            holder = new ScreeningTypeHolder();
            convertView = inflater.inflate(R.layout.chapter_selecttype_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.typoe_txt);
            convertView.setTag(holder);
        } else {
            holder = (ScreeningTypeHolder) convertView.getTag();
        }
        // The "" prefix turns a null name into the text "null".
        holder.nameView.setText(""+states.get(position).getTname());
        // While selectedPosition is -1, no selection styling is applied, so a row keeps the
        // selected state and colour it already had from the layout or from a reused view.
        if(selectedPosition != -1) {
            // With selectedPosition 2, row 2 is marked selected with white text, and every other
            // row is unselected with the edu_prj_txt colour.
            if (position == selectedPosition){
                holder.nameView.setSelected(true);
                holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
            }else {
                holder.nameView.setSelected(false);
                holder.nameView.setTextColor(context.getResources().getColor(R.color.edu_prj_txt));
            }
        }
        return convertView;
    }

    public class ScreeningTypeHolder {
        TextView nameView;
    }

}
