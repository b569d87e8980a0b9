/*
 * Shows a centred logout confirmation popup, sized up to the full window, with a close icon and a
 * logout button. onCreate wires the icon to a plain dismiss and the button to a dismiss that then
 * calls the listener's onLogout.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;

import io.reactivex.annotations.NonNull;

public class LogOutUserPop extends CenterPopupView {

    private Context context;
    private ImageView dismissView;
    private RTextView logoutButton;

    /**
     * Must not be null once logout is tapped, because onLogoutConfirmed calls it without a check.
     */
    private LogoutListener listener;

    public LogOutUserPop(@NonNull Context context, LogoutListener onOpenWeChatListener) {
        super(context);
        this.context = context;
        listener = onOpenWeChatListener;
    }

    private void onDismissClick(View view) {
        // Closing this way never reaches the listener.
        dismiss();
    }

    private void onLogoutConfirmed() {
        listener.onLogout();
    }

    private void onLogoutClick(View view) {
        // The logout callback is handed to dismissWith() as a Runnable, so onLogout runs only when
        // dismissWith() runs it, not directly in this click.
        dismissWith(() -> onLogoutConfirmed());
    }

    /**
     * The full window height and width let the layout decide the popup's size, up to the whole
     * window.
     */
    @Override
    protected int getMaxHeight() {
        return XPopupUtils.getWindowHeight(context);
    }

    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getWindowWidth(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        dismissView = findViewById(R.id.iv_pop_logout_user_dismiss);
        logoutButton = findViewById(R.id.rtv_pop_logout_user_open);

        dismissView.setOnClickListener(view -> onDismissClick(view));
        logoutButton.setOnClickListener(view -> onLogoutClick(view));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_logout_user;
    }

    public interface LogoutListener {
        void onLogout();
    }
}
