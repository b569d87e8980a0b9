/*
 * Shows a centered popup that asks the user to confirm clearing a cache. The close icon only
 * dismisses it. The confirm button calls the ClearCacheListener given to the constructor and then
 * dismisses it.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.zenretix.lorvivo.R;

public class ClearCachePop extends CenterPopupView {

    private Context context;
    private TextView confirmView;
    private ImageView closeView;
    /**
     * Set once by the constructor and read only by the confirm button's click handler.
     */
    private ClearCacheListener clearListener;

    public ClearCachePop(@NonNull Context context, ClearCacheListener onClearCacheListener) {
        super(context);
        this.context = context;
        clearListener = onClearCacheListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_clear_cache_pop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Both ids are looked up in the layout returned by getImplLayoutId(), after
        // super.onCreate() has run.
        closeView = findViewById(R.id.iv_clear_cache_dismiss);
        confirmView = findViewById(R.id.rtv_clear_cache_confirm);

        // 关闭弹窗
        closeView.setOnClickListener(v -> dismiss());

        // 确认清理
        confirmView.setOnClickListener(v -> {
            // The listener runs before dismiss(), not after.
            clearListener.onClearCache();
            dismiss();
        });
    }

    /**
     * A callback with no arguments that runs once for each tap on the confirm button.
     */
    public interface ClearCacheListener {
        void onClearCache();
    }
}
