/*
 * Shows a bottom sheet with three choices and reports the user's pick through OnSelectListener.
 * The listener is given at construction. onCreate wires each choice: camera and album each dismiss
 * the sheet and then call their callback, while cancel only dismisses.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.zenretix.lorvivo.R;

/**
 * 选择图片方式
 * Bottom popup offering the camera or the album. The popup closes before the listener runs, so
 * the picker opens over the screen beneath.
 */
public class SelectPhotoDialog extends BottomPopupView {

    /**
     * May be null. A null listener makes camera and album behave like cancel.
     */
    private OnSelectListener selectListener;

    public SelectPhotoDialog(@NonNull Context context, OnSelectListener listener) {
        super(context);
        selectListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        // XPopup inflates this layout into the sheet, so the three TextView ids read in onCreate
        // must exist in it.
        return R.layout.pop_select_photo;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView cameraView = findViewById(R.id.tv_select_photo_camera);
        TextView albumView = findViewById(R.id.tv_select_photo_album);
        TextView cancelView = findViewById(R.id.tv_select_photo_cancel);

        cameraView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (selectListener != null) {
                    selectListener.onCamera();
                }
            }
        });
        albumView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (selectListener != null) {
                    selectListener.onAlbum();
                }
            }
        });
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Camera and album each get one call per tap, after the sheet has been asked to close. There
     * is no callback for cancel.
     */
    public interface OnSelectListener {
        void onCamera();

        void onAlbum();
    }
}
