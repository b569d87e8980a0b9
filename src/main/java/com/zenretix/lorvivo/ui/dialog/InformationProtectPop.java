/*
 * Shows a centred consent popup whose text holds two clickable links, each of which opens
 * CommonWebActivity with a title and a page address. onCreate builds the styled text with
 * TextColorSizeHelper, enables link clicks on the text view and routes both buttons to onClick.
 * onClick then reports agree or decline to the listener.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.CommonWebActivity;
import com.zenretix.lorvivo.util.ui.TextColorSizeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息保护声明弹窗
 */
public class InformationProtectPop extends CenterPopupView
        implements View.OnClickListener {

    private TextView contentView;
    private RTextView cancelButton;
    private RTextView agreeButton;

    /**
     * Used both to start the link activities and to size the popup to the window.
     */
    private Context context;
    /**
     * Must not be null, because onClick calls it without a check.
     */
    private InformationProtectListener listener;

    public InformationProtectPop(@NonNull Context context, InformationProtectListener onClickListener) {
        super(context);
        this.context = context;
        this.listener = onClickListener;
    }

    /**
     * Each SpanInfo pairs a substring of the built text with a colour and a ClickableSpan that
     * launches CommonWebActivity. The two links differ only in their size argument, title and
     * address.
     */
    private SpannableStringBuilder buildProtectText() {
        List<TextColorSizeHelper.SpanInfo> spanInfoList = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        builder.append("请充分阅读并理解后，点击下面的按钮以接受我们的服务。\n");
        builder.append("1.你可以查看完整版《用户协议》和《隐私政策》以便了解我们收集、使用、共享、存储信息的情况，以及对信息的保护措施。\n");
        builder.append("2.如果你同意请点击下面的按钮以接受我们的服务。\n\n");

        spanInfoList.add(new TextColorSizeHelper.SpanInfo("《用户协议》", -1, Color.parseColor("#1C2385"), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // No FLAG_ACTIVITY_NEW_TASK is added, so this relies on context being an Activity
                // context.
                context.startActivity(new Intent(context, CommonWebActivity.class).putExtra("title", "APP用户使用协议").putExtra("url", "https://www.eduapp.example/apphtml/userxy.html"));
            }
        }, false, true));
        spanInfoList.add(new TextColorSizeHelper.SpanInfo("《隐私政策》", com.blankj.utilcode.util.ConvertUtils.sp2px(12.0F), Color.parseColor("#1C2385"), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                context.startActivity(new Intent(context, CommonWebActivity.class).putExtra("title", "隐私政策").putExtra("url", "https://www.eduapp.example/apphtml/zxzbyszc.html"));
            }
        }, false, true));

        return TextColorSizeHelper.getTextSpan(context, builder.toString(), spanInfoList);
    }

    /**
     * Returning the full window height and width lets the content use up to the whole window.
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
    public void onClick(View v) {
        switch (v.getId()) {
            // On agree, the listener runs before dismiss() is called.
            case R.id.rtv_pop_protect_agree:
                listener.onAgree();
                dismiss();
                break;

            case R.id.rtv_pop_protect_cancel:
                // On cancel, onCancel runs only when dismissWith() runs the Runnable, not directly
                // in this click.
                dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCancel();
                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        cancelButton = findViewById(R.id.rtv_pop_protect_cancel);
        agreeButton = findViewById(R.id.rtv_pop_protect_agree);
        contentView = findViewById(R.id.tv_pop_protect_content);

        contentView.setText(buildProtectText());
        contentView.setMovementMethod(LinkMovementMethod.getInstance()); // 此句不加，点击无效

        cancelButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_information_protect;
    }

    public interface InformationProtectListener {
        void onAgree();

        /** 不同意 */
        void onCancel();
    }
}
