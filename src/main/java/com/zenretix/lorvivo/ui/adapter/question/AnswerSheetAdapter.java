/*
 * Draws an answer sheet as a grid of section titles and numbered question cells from a list of
 * AnswerSheetLocalBean. A bean of type 0 becomes a title that spans a whole row through the span
 * lookup installed in onAttachedToRecyclerView, and a bean of type 1 becomes a cell numbered by
 * counting the cells up to it. Each cell is coloured by its result type and reports clicks to the
 * OnItemClickListener given to the constructor. setNewData swaps in a new list and redraws every
 * row.
 */
package com.zenretix.lorvivo.ui.adapter.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.question.AnswerSheetLocalBean;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.ui.activity.question.problem.ZgroupsActivity;

import java.util.ArrayList;
import java.util.List;

public class AnswerSheetAdapter extends RecyclerView.Adapter<AnswerSheetAdapter.ViewHolder> {
    private   List<AnswerSheetLocalBean> answerSheetLocalBeans;  //试题解析的资源
    private LayoutInflater mInflater;
    private static final int VIEW_TYPE_TITLE = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    /**
     * Titles span this many columns, so the GridLayoutManager must be built with 6 spans for a
     * title to fill exactly one row.
     */
    private static final int columnNum=6;
    private GridLayoutManager gridLayoutManager;
    private OnItemClickListener onItemClickListener;
    private List<QuestionLib> questionLibs;
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView mItem;
        public TextView mTitle;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
    private Context mContext;
    private List  list=new ArrayList<>();
    private int index=0;
    public void setLayoutManager(GridLayoutManager gridLayoutManager){
        this.gridLayoutManager=gridLayoutManager;
    }
    /**
     * The loop reads answerSheetLocalBeans, so it must not be null here even though getItemCount
     * tolerates null; each bean's position is copied into list only once, and setNewData does not
     * rebuild it.
     */
    public AnswerSheetAdapter(Context mContext, List<AnswerSheetLocalBean> answerSheetLocalBeans, final OnItemClickListener onItemClickListener, List<QuestionLib> questionLibs) {
        this.answerSheetLocalBeans = answerSheetLocalBeans;
        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
        this.questionLibs = questionLibs;
        for(AnswerSheetLocalBean entry:answerSheetLocalBeans){
            list.add(entry.getPosition());
        }
    }
    public class HolderTitle extends ViewHolder {

        public HolderTitle(View viewHolder) {
            super(viewHolder);
            mTitle = (TextView) viewHolder.findViewById(R.id.tv_item_answer_sheet_title);

        }
    }

    public class HolderItem extends ViewHolder {
        public HolderItem(View viewHolder) {
            super(viewHolder);
            mItem = (TextView) viewHolder.findViewById(R.id.tv_item_answer_sheet);


        }
    }

    @Override
    public AnswerSheetAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater=LayoutInflater.from(mContext);
        switch (viewType) {
            case VIEW_TYPE_TITLE:
                return new HolderTitle(mInflater.inflate(R.layout.item_rv_answer_sheet_title, parent, false));

            case VIEW_TYPE_ITEM:
                return new HolderItem(mInflater.inflate(R.layout.item_rv_answer_sheet, parent, false));
        }
        // Only reached for a view type other than 0 or 1, which getItemViewType never returns
        // because it maps unknown bean types to a title.
        return null;
    }

    public interface OnItemClickListener {
     //item点击事件
        void onItemClick(View view, AnswerSheetLocalBean AnswerSheetLocalBeanLib, int postion);
    }
    /**
     * No per-item differences are computed, so the whole list is redrawn; the span lookup reads
     * the current list and follows the new data.
     */
    public void  setNewData(List<AnswerSheetLocalBean> answerSheetLocalBeans){
        this.answerSheetLocalBeans = answerSheetLocalBeans;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(final AnswerSheetAdapter.ViewHolder h, final int position) {
        // Switches on the raw bean type: a type other than 0 or 1 gets a title holder from
        // getItemViewType but matches no case here, so that row keeps whatever the recycled view
        // showed.
        switch (answerSheetLocalBeans.get(position).getType()) {
            case VIEW_TYPE_TITLE:
                h.mTitle.setText(answerSheetLocalBeans.get(position).getTypeName());
                break;
            case VIEW_TYPE_ITEM:
                String name = answerSheetLocalBeans.get(position).getTypeName();
                // The cell number is the count of question cells up to and including this
                // position, so it does not depend on the order rows are bound in. For example,
                // with a title at 0, cells at 1, 2, 3 show 1, 2, 3.
                int number = 0;
                for (int i = 0; i <= position; i++) {
                    if (answerSheetLocalBeans.get(i).getType() == VIEW_TYPE_ITEM) {
                        number++;
                    }
                }
                // The static field is overwritten on every cell bind, so it holds the number of
                // the most recently bound cell, which depends on what has been scrolled into view.
                ZgroupsActivity.answerSheetIndex = number;
                h.mItem.setText(String.valueOf(number));
                h.mItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is fixed when the row is bound, and the listener receives it
                        // minus one, for example 0 for a cell at position 1 after a single title.
                        onItemClickListener.onItemClick(v, answerSheetLocalBeans.get(position),position-1);
                    }
                });
                // Every branch sets both the background and the text colour, because holders are
                // recycled and would otherwise keep the previous cell's look. Result type 2 uses
                // the true drawable, 4 the wrong drawable, and any other value the normal one.
                switch (answerSheetLocalBeans.get(position).getResultType()){
                    case 2:
                        h.mItem.setBackgroundDrawable(  mContext.getResources().getDrawable(R.drawable.bg_item_sheet_true));
                        h.mItem.setTextColor(  mContext.getResources().getColor(R.color.white));
                        break;
                    case 4:
                        h.mItem.setBackgroundDrawable(  mContext.getResources().getDrawable(R.drawable.bg_item_sheet_wrong));
                        h.mItem.setTextColor(  mContext.getResources().getColor(R.color.white));
                        break;
                    default:
                        h.mItem.setBackgroundDrawable(  mContext.getResources().getDrawable(R.drawable.bg_item_sheet_normal));
                        h.mItem.setTextColor(  mContext.getResources().getColor(R.color.deep_gray));
                }

                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type = answerSheetLocalBeans.get(position).getType();
        switch (type) {
            case VIEW_TYPE_TITLE:
                return VIEW_TYPE_TITLE;
            case VIEW_TYPE_ITEM:
                return VIEW_TYPE_ITEM;
        }
        return VIEW_TYPE_TITLE;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty sheet, so neither the bind methods nor the span lookup are
        // asked for any position.
        return (answerSheetLocalBeans == null) ? 0 : answerSheetLocalBeans.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // A GridLayoutManager must already be set on the RecyclerView before this adapter is
        // attached; another manager type throws ClassCastException, and a missing one throws
        // NullPointerException.
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (answerSheetLocalBeans.get(position).getType()==VIEW_TYPE_ITEM) {
                    return 1;
                }
                return columnNum; // 标题占满一整行
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Both branches run a full bind, so payloads passed with notifyItemChanged are ignored and
        // the whole row is redrawn.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
                onBindViewHolder(holder, position);
        }
    }
}
