/*
 * Shows a partial-shadow popup of feedback categories as tags in a flow layout. onCreate finds the
 * layout and builds the adapter. Tapping a tag maps its position to a type code, hands the label
 * and the code to the listener set by setClickListener, and dismisses the popup.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zenretix.lorvivo.R;

public class FeedBackPop extends PartShadowPopupView {

    private String[] options = new String[]{"支付问题", "账号问题", "页面优化", "课程质量", "功能与意见", "其他"};
    private TagFlowLayout tagLayout;
    private Context context;
    private OnFeedBackSelectListener listener;
    /**
     * Type code of the tag preselected in initTagAdapter, since position 4 gives 4 + 1 = 5.
     */
    private String selectedType = "5";

    public FeedBackPop(Context context) {
        super(context);
        this.context = context;
    }

    private void initTagAdapter() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final TagAdapter<String> adapter = new TagAdapter<String>(options) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) layoutInflater.inflate(R.layout.feed_back_flowlayout_item, tagLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        // Preselects the fifth tag, which matches the default selectedType.
        adapter.setSelectedList(4);
        tagLayout.setAdapter(adapter);

        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Codes run from 1 to 5 for the first five tags. The last tag, at position 5,
                // would give 6 and is mapped to 0.
                selectedType = String.valueOf(position + 1);
                if (selectedType.equals("6")) {
                    selectedType = "0";
                }
                if (listener != null) {
                    listener.onFeedBackSelected(options[position], selectedType);
                }
                // The popup closes on any tag tap, even when no listener is set.
                dismiss();
                return true;
            }
        });
    }

    public void setClickListener(OnFeedBackSelectListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tagLayout = findViewById(R.id.tl_type);

        initTagAdapter();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_feed_back;
    }


    public interface OnFeedBackSelectListener {
        void onFeedBackSelected(String feedback, String type);
    }
}
