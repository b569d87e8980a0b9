package com.zenretix.lorvivo.ui.dialog;

import android.content.Context;
import android.view.View;

/**
 * 自定义提示框
 * A BuilderDialog put together under the builder names of its caller: a layout whose texts,
 * colours and click handlers are set by view id. setLayout must come before the setters that
 * take a view id.
 */
public class CustomPromptDialog {
    private final BuilderDialog dialog;

    private CustomPromptDialog(BuilderDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final BuilderDialog.Builder builder;
        /**
         * false keeps the back key from closing the dialog.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            builder = new BuilderDialog.Builder(context);
        }

        public Builder setStyle(int styleRes) {
            builder.setStyleRes(styleRes);
            return this;
        }

        /**
         * In pixels.
         */
        public Builder setHeight(int height) {
            builder.setHeight(height);
            return this;
        }

        /**
         * In pixels.
         */
        public Builder setWidth(int width) {
            builder.setWidth(width);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setLayout(int layoutRes) {
            builder.setContentViewRes(layoutRes);
            return this;
        }

        public Builder setViewClickListener(int viewId, View.OnClickListener listener) {
            builder.setViewClickListener(viewId, listener);
            return this;
        }

        public Builder setText(int viewId, String text) {
            builder.setViewText(viewId, text);
            return this;
        }

        public Builder setTextColor(int viewId, int textColor) {
            builder.setViewTextColor(viewId, textColor);
            return this;
        }

        public CustomPromptDialog build() {
            BuilderDialog dialog = builder.create();
            dialog.setCancelable(cancelable);
            return new CustomPromptDialog(dialog);
        }
    }
}
