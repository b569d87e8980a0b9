/*
 * Builds a centered message popup whose title, button labels and tap behaviour are picked in
 * onCreate from the integer type given to the constructor. The constructor only stores context,
 * type and content. onCreate looks up the four views, hides the left button, wires both click
 * handlers, applies the per-type texts and then the content. Type 4 is the only case that shows
 * the left button and sends taps to an optional OnOkClickListener. Type 1 brings MainActivity
 * forward and type 2 posts an EventBus event.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Center popup whose title, buttons and right-button action depend on dialogType (1 to 4, see the
 * field comment). Any other value keeps the layout's texts, and the right button then only calls
 * dismiss().
 */
public class MessageDialogPop extends CenterPopupView {

    private String messageContent;
    /**
     * Kept for the type 1 startActivity call.
     */
    private Context context;
    /**
     * 1：下线通知，2：直播通知，3：复制成功，4：提示（带取消按钮）
     */
    private int dialogType;
    private TextView contentView;
    private RTextView rightButton;
    private TextView leftButton;
    private TextView titleView;
    /**
     * Read only for type 4. It may be null, and then both buttons just dismiss.
     */
    private OnOkClickListener okListener;

    public MessageDialogPop(@NonNull Context context, int dialogType, String content) {
        super(context);
        this.context = context;
        this.dialogType = dialogType;
        this.messageContent = content;
    }

    /**
     * The handlers read the field when tapped, so setting it after show still takes effect.
     */
    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.okListener = onOkClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        contentView = ((TextView) findViewById(R.id.pop_tv_content));
        rightButton = ((RTextView) findViewById(R.id.pop_tv_right));
        leftButton = ((TextView) findViewById(R.id.pop_tv_left));
        titleView = ((TextView) findViewById(R.id.pop_tv_title));
        // Hidden by default. Only case 4 below makes it visible, so for other types the left
        // handler cannot be reached by a tap.
        leftButton.setVisibility(View.GONE);
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() runs before the per-type action, for every type.
                dismiss();
                switch (dialogType) {
                    case 4:
                        if (okListener != null) {
                            okListener.onOkClick();
                        }
                        break;
                    case 1:
                        Intent mainIntent = new Intent(context, MainActivity.class);
                        // With SINGLE_TOP, a MainActivity already on top of its task receives the
                        // intent instead of being created again.
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(mainIntent);
                        break;
                    case 2:
                        // Any subscriber on the default EventBus that takes MessageEvent receives
                        // this "MYRECEIVER" event.
                        EventBus.getDefault().post(new MessageEvent("MYRECEIVER"));
                        break;
                    // Type 3 only dismisses, through the call above.
                    case 3:
                        break;
                }

            }
        });
        // Like the right button, this handler calls dismiss() before its action.
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dialogType == 4) {
                    if (okListener != null) {
                        okListener.onCancelClick();
                    }
                }
            }
        });
        // Types 1 and 2 change only the title and keep the layout's right button text.
        switch (dialogType) {
            case 1:
                titleView.setText("下线通知");
                break;
            case 2:
                titleView.setText("直播通知");
                break;
            case 3:
                titleView.setText("复制成功");
                rightButton.setText("确定");
                break;
            case 4:
                leftButton.setVisibility(View.VISIBLE);
                titleView.setText("提示");
                rightButton.setText("确定");
                leftButton.setText("取消");
                break;
        }
        // The content replaces the layout's text only when StringUtils.isEmpty(messageContent) is
        // false.
        if (!StringUtils.isEmpty(messageContent)) {
            // The string concatenation turns the content into text. Because it is non-empty here,
            // the shown text equals messageContent.
            contentView.setText("" + messageContent);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.message_pop_view;
    }

    /**
     * onCancelClick is reached only from the left button, which is visible only for type 4.
     */
    public interface OnOkClickListener {

        public void onOkClick();

        public void onCancelClick();
    }
}
