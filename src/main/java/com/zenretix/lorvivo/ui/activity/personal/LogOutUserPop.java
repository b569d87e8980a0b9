/*
 * A centered popup that asks the user to confirm logging out. The dismiss icon only closes it. The
 * confirm button closes it and then calls the listener given to the constructor, once the
 * dismissal completes. The maximum size is the full window width and height, so the layout's own
 * size decides how large it appears.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;

import io.reactivex.annotations.NonNull;

public class LogOutUserPop extends CenterPopupView {
    private Context mContext;
    private ImageView ivDismiss;
    private RTextView rtvOpen;

    /**
     * Must be non-null: the confirm button calls it without a check.
     */
    private OnLogoutUserListener mOnLogoutUserListener;
    public LogOutUserPop(@NonNull Context context, OnLogoutUserListener onLogoutUserListener) {
        super(context);
        mContext = context;
        mOnLogoutUserListener = onLogoutUserListener;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        //绑定按钮
        ivDismiss = findViewById(R.id.iv_pop_logout_user_dismiss);
        rtvOpen = findViewById(R.id.rtv_pop_logout_user_open);

        ivDismiss.setOnClickListener(v -> dismiss());
        // dismissWith runs the callback only after the popup has finished dismissing, so the
        // logout action starts once the popup is gone.
        rtvOpen.setOnClickListener(v -> dismissWith(() ->
                mOnLogoutUserListener.onLogoutUser()));
    }
    @Override
    protected int getMaxWidth() {
        // A cap of the full window width lets the layout be as wide as the screen.
        return XPopupUtils.getWindowWidth(mContext);
    }

    @Override
    protected int getMaxHeight() {
        return XPopupUtils.getWindowHeight(mContext);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_logout_user;
    }
    public interface OnLogoutUserListener {
        void onLogoutUser();
    }
}
