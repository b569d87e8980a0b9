/*
 * Drop-down list of text items shown under a partial shadow, with one row highlighted. Picking a
 * row reports its text and index to the listener and closes the list. selectedPosition is shared
 * between the click handler and TextItemAdapter.convert(), and show() refreshes the adapter so the
 * highlight matches it each time the list reopens.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.zenretix.lorvivo.R;

import java.util.List;

public class QuestionRecordPop extends PartShadowPopupView {
    private RecyclerView recyclerView;
    private TextItemAdapter adapter;
    private List<String> items;
    /**
     * Starts at 0, so the first row is highlighted before anything has been picked.
     */
    private int selectedPosition;

    @Override
    public BasePopupView show() {
        // The adapter is null until onCreate() runs. Refreshing here re-applies the
        // selectedPosition highlight each time show() is called.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        return super.show();
    }

    public QuestionRecordPop(@NonNull Context context, List<String> items,OnItemSelectListener mOnItemClickListener) {
        super(context);
        this.items = items;
        this.listener = mOnItemClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        this.recyclerView = findViewById(R.id.pop_rv_list);
        this.adapter = new TextItemAdapter(R.layout.item_text, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener set, clicks neither move the highlight nor call dismiss().
                if (listener != null) {
                    // Saved before dismissing, so the next show() refresh highlights the row that
                    // was just picked.
                    selectedPosition=position;
                    // The adapter was built on this same items list, so the click position indexes
                    // straight into it.
                    listener.onItemSelected(items.get(position), position);
                    QuestionRecordPop.this.dismiss();
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_defalut_attach_list;
    }

    private class TextItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public TextItemAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView textView = helper.getView(R.id.item_tv_title);
            textView.setText(item);
            // A row is highlighted when its layout position equals selectedPosition; all other
            // rows get the normal text color.
            if (selectedPosition == helper.getLayoutPosition()) {
                helper.setTextColor(R.id.item_tv_title, QuestionRecordPop.this.getContext().getResources().getColor(R.color.personal_report_analysis));
            } else {
                helper.setTextColor(R.id.item_tv_title, QuestionRecordPop.this.getContext().getResources().getColor(R.color.text_color_353537));
            }
        }
    }


    public interface OnItemSelectListener {
        void onItemSelected(String msg, int pos);
    }

    private OnItemSelectListener listener;
}
