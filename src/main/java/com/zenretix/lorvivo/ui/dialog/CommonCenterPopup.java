/*
 * Builds a reusable centered dialog with an optional title and content, left and right buttons and
 * a close icon. Callers chain setters on a new instance. onCreate() then finds the views, and
 * bindViews() copies the stored texts, visibility and click handlers onto them. Each button click
 * calls its own listener, if one is set, and then closes the dialog. The close icon only closes
 * it.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.util.common.StringUtils;

/**
 * Centered two-button dialog set up through chained setters. Setters only store fields. They are
 * read once in bindViews() from onCreate(), so calls made after onCreate() has run do not change
 * the shown views.
 */
public class CommonCenterPopup extends CenterPopupView {

    /**
     * Either listener may stay null, and the click handlers check for that before calling it.
     */
    private RightClickListener rightListener;
    private LeftClickListener leftListener;
    private String rightText, leftText, title, content;
    private TextView titleView, contentView, leftView, rightView;
    private ImageView closeView;
    /**
     * False by default, so the close icon shows unless hideCloseButton() is called before
     * onCreate().
     */
    private boolean hideClose;

    public CommonCenterPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.common_center_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.pop_tv_title);
        closeView = findViewById(R.id.pop_img_close);
        contentView = findViewById(R.id.pop_tv_content);
        rightView = findViewById(R.id.pop_tv_right);
        leftView = findViewById(R.id.pop_tv_left);
        bindViews();
    }

    /**
     * Title and content are parsed with Html.fromHtml, so markup in them renders as styled text.
     * An empty value, as StringUtils.isEmpty judges it, hides that view instead. Button texts fall
     * back to 取消 and 确认 when empty, so both buttons always get a label.
     */
    private void bindViews() {
        if (!StringUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(Html.fromHtml(title));
        } else {
            titleView.setVisibility(GONE);
        }
        if (!StringUtils.isEmpty(content)) {
            contentView.setVisibility(VISIBLE);
            contentView.setText(content);
            // The parsed HTML text is what stays shown, because it replaces the plain text set on
            // the line above.
            contentView.setText(Html.fromHtml(content));
        } else {
            contentView.setVisibility(GONE);
        }
        leftView.setText(StringUtils.isEmpty(leftText) ? "取消" : leftText);
        rightView.setText(StringUtils.isEmpty(rightText) ? "确认" : rightText);
        rightView.setOnClickListener(this::onRightClick);
        leftView.setOnClickListener(this::onLeftClick);
        // The close icon keeps its click handler even when hidden. GONE takes it out of the
        // layout, so it cannot be tapped.
        closeView.setVisibility(hideClose ? GONE : VISIBLE);
        closeView.setOnClickListener(this::onCloseClick);
    }

    /**
     * dismiss() is called whether or not a listener is set; when there is one, the listener runs
     * first.
     */
    private void onRightClick(View v) {
        if (rightListener != null) {
            rightListener.onClick();
            dismiss();
        } else {
            dismiss();
        }
    }

    /**
     * Same order as onRightClick: the listener runs first, then dismiss(). With no listener set,
     * only dismiss() runs.
     */
    private void onLeftClick(View v) {
        if (leftListener != null) {
            leftListener.onClick();
            dismiss();
        } else
            dismiss();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * 默认样式
     * The 取消 and 确认 buttons with the close icon shown, replacing earlier button texts.
     */
    public CommonCenterPopup applyDefaultStyle() {
        // Order matters here. setLeftText("否").applyDefaultStyle() ends with 取消 on the left,
        // because this overwrites the stored text. Calling applyDefaultStyle() first and
        // setLeftText("否") afterwards keeps 否.
        leftText = "取消";
        rightText = "确认";
        hideClose = false;
        return this;
    }

    /**
     * 隐藏关闭按钮
     */
    public CommonCenterPopup hideCloseButton() {
        hideClose = true;
        return this;
    }

    /**
     * 内容
     */
    public CommonCenterPopup setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * 左测点击事件
     */
    public CommonCenterPopup setLeftClickListener(LeftClickListener onLeftClick) {
        this.leftListener = onLeftClick;
        return this;
    }

    /**
     * 左侧按钮文本
     */
    public CommonCenterPopup setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    /**
     * 右测点击事件
     */
    public CommonCenterPopup setRightClickListener(RightClickListener onRightClick) {
        this.rightListener = onRightClick;
        return this;
    }

    /**
     * 右侧按钮文本
     */
    public CommonCenterPopup setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    /**
     * 标题
     */
    public CommonCenterPopup setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 弹窗点击左侧按钮
     */
    public interface LeftClickListener {
        void onClick();
    }

    /**
     * 弹窗点击右侧按钮
     */
    public interface RightClickListener {
        void onClick();
    }
}
