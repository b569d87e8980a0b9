/*
 * Feeds a grid of expression icons and appends a delete cell. When the items fit in one row,
 * delete comes right after them; otherwise hidden cells pad the grid so delete sits in the last
 * column. getCount, getItem and getView each recompute the same delete position from the item
 * count and column count, so changing the layout rule means changing all three.
 */
package com.zenretix.lorvivo.talkfun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.talkfun.entity.ExpressionEntity;

public class ExpressionAdapter extends BAdapter<ExpressionEntity> {
    private int columnNum = 7;
    private boolean isFullScreen = false;
    public ExpressionAdapter(Context context, int columnNum) {
        super(context);
        this.columnNum = columnNum;

        // The layout mode is decided only here, from the list size at construction; items added
        // later do not change it. With 7 columns and 5 items, the items fit in one row and delete
        // follows at position 5.
        if (columnNum > itemList.size()) {
            isFullScreen = true;
        }
    }

    @Override
    public int getCount() {
        // 末尾多出一个删除按钮
        if (isFullScreen) {
            return itemList.size() + 1;
        } else {
            // Adds hidden cells before the delete cell so that it lands in the last column. With 20
            // items and 7 columns that gives 20 + 0 + 1 = 21 cells, with delete at position 20.
            return itemList.size() + (columnNum - (itemList.size() + 1) % columnNum) % columnNum + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        if (isFullScreen){
            if (position == itemList.size()) {
                ExpressionEntity expressionEntity = new ExpressionEntity();
                expressionEntity.resId = R.mipmap.iv_delete_expression;
                expressionEntity.character = "[delete]";
                return expressionEntity;
            } else if(itemList!=null&&itemList.size()>position){
                return itemList.get(position);
            }
        }else {
            // Padding cells between the last item and the delete cell fall through and return
            // null. With 10 items and 7 columns, delete is at 10 + (7 - 11 % 7) % 7 = 13, so
            // positions 10 to 12 yield null.
            if (position == (itemList.size() + (columnNum - (itemList.size() + 1) % columnNum) % columnNum)) {
                ExpressionEntity expressionEntity = new ExpressionEntity();
                expressionEntity.resId = R.mipmap.iv_delete_expression;
                expressionEntity.character = "[delete]";
                return expressionEntity;
            } else if(itemList!=null&&itemList.size()>position){
                return itemList.get(position);
            }
        }

        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            holder = new ViewHolder();
            // Inflated without a parent. The holder is stored as the tag so that recycled cells
            // skip findViewById.
            convertView = View.inflate(context,R.layout.item_expression_layout,null);
            holder.ivExpression = convertView.findViewById(R.id.iv_expression_view);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position < itemList.size()) {
            holder.ivExpression.setVisibility(View.VISIBLE);
            holder.ivExpression.setImageResource(itemList.get(position).resId);
        } else if((isFullScreen && position == itemList.size())
                || (!isFullScreen && position ==  itemList.size() + (columnNum - (itemList.size() + 1) % columnNum) % columnNum)){
            holder.ivExpression.setVisibility(View.VISIBLE);
            holder.ivExpression.setImageResource(R.mipmap.iv_delete_expression);
        } else {
            // Padding cells are hidden but still counted, which keeps delete in the last column.
            holder.ivExpression.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder{
        ImageView ivExpression;
    }
}
