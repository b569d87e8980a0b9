/*
 * Builds a centered Dialog whose content view, size and outside-touch behavior are collected by
 * the nested Builder and applied when the dialog is created. The Builder inflates the layout
 * first. Its setView* calls then find child views inside that layout and change them directly, so
 * setContentViewRes must come before any of them. create() passes the collected values to one of
 * two private constructors, choosing the themed one only when a style was set. onCreate installs
 * the view and writes gravity, width and height into the window attributes.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenretix.lorvivo.core.util.DisplayUtils;

public class BuilderDialog extends Dialog {
    private Context context;
    private View contentView;
    private int height, width;
    private int styleRes;
    private boolean cancelOnTouchOutside;

    /**
     * Copies the Builder's values and uses the default dialog theme.
     */
    private BuilderDialog(Builder builder) {
        super(builder.context);
        this.context = builder.context;
        this.height = builder.height;
        this.width = builder.width;
        this.cancelOnTouchOutside = builder.cancelOnTouchOutside;
        this.contentView = builder.contentView;
    }

    /**
     * Same copying as the other constructor, but styleRes is passed to the Dialog superclass as
     * the theme.
     */
    private BuilderDialog(Builder builder, int styleRes) {
        super(builder.context, styleRes);
        this.context = builder.context;
        this.height = builder.height;
        this.width = builder.width;
        this.cancelOnTouchOutside = builder.cancelOnTouchOutside;
        this.contentView = builder.contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        // Height and width go into the window params unchanged, so the Builder's default of 0 is
        // passed through as is. A value such as ViewGroup.LayoutParams.MATCH_PARENT (-1) can be
        // given through setHeight or setWidth.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = height;
        params.width = width;
        window.setAttributes(params);
    }

    //建造者模式
    public final static class Builder {
        private Context context;
        private View contentView;
        private boolean cancelOnTouchOutside;
        private int height, width;
        /**
         * -1 means no style was chosen; create() compares against it to pick the constructor.
         */
        private int styleRes = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentViewRes(int resId) {
            // The layout is inflated with a null parent. Every setView* method below searches this
            // view, so calling one before this method throws a NullPointerException.
            contentView = LayoutInflater.from(context).inflate(resId, null);
            return this;
        }

        public Builder setViewText(int viewId, String text) {
            // An id that is not in the layout gives null and then a NullPointerException; a view
            // that is not a TextView fails the cast.
            TextView view = (TextView) contentView.findViewById(viewId);
            view.setText(text);
            return this;
        }

        public Builder setViewTextSize(int viewId, float size) {
            TextView view = (TextView) contentView.findViewById(viewId);
            view.setTextSize(size);
            return this;
        }

        public Builder setViewTextColor(int viewId, int textColor) {
            TextView view = (TextView) contentView.findViewById(viewId);
            view.setTextColor(textColor);
            return this;
        }

        public Builder setViewVisibility(int viewId, int visibility) {
            View view = contentView.findViewById(viewId);
            view.setVisibility(visibility);
            return this;
        }

        public Builder setViewBackground(int viewId, Drawable drawable) {
            View view = contentView.findViewById(viewId);
            view.setBackground(drawable);
            return this;
        }

        public Builder setViewImageDrawable(int imageViewId, Drawable drawable) {
            ImageView view = (ImageView) contentView.findViewById(imageViewId);
            view.setImageDrawable(drawable);
            return this;
        }

        public Builder setViewMargins(int viewId, int margin_lift, int margin_top, int margin_right, int margin_bottom) {
            View view = contentView.findViewById(viewId);
            // Only the margin values inside the view's existing params object are changed, and
            // those params must be MarginLayoutParams or the cast fails.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(margin_lift, margin_top, margin_right, margin_bottom);
            return this;
        }

        public Builder setViewPadding(int viewId, int padding_lift, int padding_top, int padding_right, int padding_bottom) {
            View view = contentView.findViewById(viewId);
            view.setPadding(padding_lift, padding_top, padding_right, padding_bottom);
            return this;
        }

        public Builder setViewClickListener(int viewRes, View.OnClickListener listener) {
            View view = contentView.findViewById(viewRes);
            view.setOnClickListener(listener);
            return this;
        }

        public Builder setStyleRes(int styleRes) {
            this.styleRes = styleRes;
            return this;
        }

        public Builder setHeightRes(int heightRes) {
            // Stores the argument unchanged, exactly as setHeight does.
            this.height = heightRes;
            return this;
        }

        public Builder setHeightDp(int height) {
            // Converts dp to pixels with DisplayUtils.dp2px before storing; setHeight, by
            // contrast, stores its argument as given.
            this.height = DisplayUtils.dp2px(height);
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setWidthRes(int widthRes) {
            this.width = widthRes;
            return this;
        }

        public Builder setWidthDp(int width) {
            this.width = DisplayUtils.dp2px(width);
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setCanceledOnTouchOutside2(boolean cancel) {
            // Only records the flag; onCreate applies it through setCanceledOnTouchOutside.
            this.cancelOnTouchOutside = cancel;
            return this;
        }

        public BuilderDialog create() {
            // Any styleRes other than -1 selects the themed constructor.
            return styleRes != -1 ? new BuilderDialog(this, styleRes) : new BuilderDialog(this);
        }

    }
}
