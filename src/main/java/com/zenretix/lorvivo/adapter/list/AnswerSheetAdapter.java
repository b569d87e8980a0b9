/*
 * Feeds a RecyclerView grid answer sheet from a flat list of AnswerSheetLocalBean rows, where type
 * 0 rows are section titles and type 1 rows are numbered question cells. getItemViewType picks the
 * holder, and onBindViewHolder fills either the title text or the number with its result colors.
 * The SpanSizeLookup installed on attach makes titles span a whole row while each number takes one
 * cell. Taps on a number go to the caller's OnSheetItemClickListener. Binding and span lookup read
 * the bean list on each call, so setSheetBeans swaps it and triggers a full rebind, and every
 * number bind also writes ZgroupsActivity.answerSheetIndex.
 */
package com.zenretix.lorvivo.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.question.AnswerSheetLocalBean;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.ui.activity.question.problem.ZgroupsActivity;

import java.util.ArrayList;
import java.util.List;

public class AnswerSheetAdapter extends RecyclerView.Adapter<AnswerSheetAdapter.AnswerViewHolder> {


    private LayoutInflater inflater;
    private List<AnswerSheetLocalBean> sheetBeans;
    private OnSheetItemClickListener listener;
    private GridLayoutManager gridLayoutManager;
    private Context context;
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM = 1;
    private static final int SPAN_COUNT = 6;
    /**
     * Holds each bean's position in constructor order; setSheetBeans does not rebuild it.
     */
    private List<Integer> positions = new ArrayList<>();
    private List<QuestionLib> questionLibs;

    public AnswerSheetAdapter(Context context, List<AnswerSheetLocalBean> sheetBeans, OnSheetItemClickListener listener, List<QuestionLib> questionLibs) {
        this.sheetBeans = sheetBeans;
        this.context = context;
        this.listener = listener;
        this.questionLibs = questionLibs;
        for (AnswerSheetLocalBean sheetBean : sheetBeans) {
            positions.add(sheetBean.getPosition());
        }
    }

    //创建ViewHolder
    @NonNull
    @Override
    public AnswerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rebuilt from the stored context on every call; attachToRoot is false because
        // RecyclerView attaches the item view itself.
        inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_TITLE:
                return new TitleViewHolder(inflater.inflate(R.layout.item_rv_answer_sheet_title, parent, false));
            case TYPE_ITEM:
                return new NumberViewHolder(inflater.inflate(R.layout.item_rv_answer_sheet, parent, false));
            default:
                break;
        }
        return null;
    }

    //绑定ViewHolder
    @Override
    public void onBindViewHolder(@NonNull AnswerViewHolder viewHolder, final int position) {
        // Switches on the bean's raw type rather than the holder's view type, so a bean whose type
        // is neither 0 nor 1 is left unbound. Only TitleViewHolder sets titleText and only
        // NumberViewHolder sets numberText, so each branch touches just the view its holder owns.
        switch (sheetBeans.get(position).getType()) {
            case TYPE_TITLE:
                viewHolder.titleText.setText(sheetBeans.get(position).getTypeName());
                break;
            case TYPE_ITEM:
                String type = sheetBeans.get(position).getTypeName();
                // The displayed number is the count of question rows up to and including this
                // position, so it does not depend on binding order. For example, with a title at 0,
                // positions 1, 2, 3 show 1, 2, 3.
                int index = 0;
                for (int i = 0; i <= position; i++) {
                    if (sheetBeans.get(i).getType() == TYPE_ITEM) {
                        index++;
                    }
                }
                // Shared static state: every number bind overwrites it, so after a pass it holds
                // the number of whichever cell was bound last, not necessarily the highest.
                ZgroupsActivity.answerSheetIndex = index;
                viewHolder.numberText.setText(String.valueOf(ZgroupsActivity.answerSheetIndex));

                viewHolder.numberText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position captured at bind time minus one; with a single
                        // title at 0, the cell at position 3 reports 2.
                        listener.onItemClick(v, sheetBeans.get(position), position - 1);
                    }
                });
                // Background and text color are set in every branch so a recycled cell never keeps
                // another cell's look. Result 2 uses the _true drawable, 4 the _wrong drawable,
                // and 0 or any other value the normal gray style.
                int resultType = sheetBeans.get(position).getResultType();
                switch (resultType) {
                    case 0:
                        viewHolder.numberText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_item_sheet_normal));
                        viewHolder.numberText.setTextColor(context.getResources().getColor(R.color.deep_gray));
                        break;
                    case 2:
                        viewHolder.numberText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_item_sheet_true));
                        viewHolder.numberText.setTextColor(context.getResources().getColor(R.color.white));
                        break;
                    case 4:
                        viewHolder.numberText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_item_sheet_wrong));
                        viewHolder.numberText.setTextColor(context.getResources().getColor(R.color.white));
                        break;
                    default:
                        viewHolder.numberText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_item_sheet_normal));
                        viewHolder.numberText.setTextColor(context.getResources().getColor(R.color.deep_gray));
                        break;
                }
                break;
        }
    }

    @Override
    public void onBindViewHolder(AnswerViewHolder holder, int position, List<Object> payloads) {
        // Payloads are not used for partial updates; both branches do a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    public void setGridLayoutManager(GridLayoutManager gridLayoutManager) {
        this.gridLayoutManager = gridLayoutManager;
    }

    /**
     * Binding and the span lookup read this field on each call, so replacing the list here is
     * enough for both.
     */
    public void setSheetBeans(List<AnswerSheetLocalBean> sheetBeans) {
        this.sheetBeans = sheetBeans;
        notifyDataSetChanged();
    }

    //返回数据的个数
    @Override
    public int getItemCount() {
        return sheetBeans == null ? 0 : sheetBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 maps to TYPE_TITLE and 1 to TYPE_ITEM; any other value falls back to the title
        // layout.
        int TYPE = sheetBeans.get(position).getType();
        switch (TYPE) {
            case 0:
                return TYPE_TITLE;
            case 1:
                return TYPE_ITEM;
        }
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Precondition: the RecyclerView must already use a GridLayoutManager, or this cast
        // throws.
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        // 标题占满一行，题号占一格
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Titles ask for SPAN_COUNT (6) cells, so they fill exactly one row only when the
                // grid is created with 6 spans; unknown types also take a full row.
                int TYPE = sheetBeans.get(position).getType();
                switch (TYPE) {
                    case 0:
                        return SPAN_COUNT;
                    case 1:
                        return 1;
                }
                return SPAN_COUNT;
            }
        });
    }


    /**
     * Common holder so one adapter serves both layouts; each subclass fills only its own TextView
     * and leaves the other null.
     */
    public class AnswerViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView numberText;

        public AnswerViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class NumberViewHolder extends AnswerViewHolder {

        public NumberViewHolder(final View viewHolder) {
            super(viewHolder);
            numberText = viewHolder.findViewById(R.id.tv_item_answer_sheet);

        }
    }

    public class TitleViewHolder extends AnswerViewHolder {
        public TitleViewHolder(View viewHolder) {
            super(viewHolder);
            titleText = viewHolder.findViewById(R.id.tv_item_answer_sheet_title);
        }
    }

    /**
     * The position argument is the bound adapter position minus one, as passed from
     * onBindViewHolder.
     */
    public interface OnSheetItemClickListener {
        void onItemClick(View view, AnswerSheetLocalBean bean, int position);
    }

}
