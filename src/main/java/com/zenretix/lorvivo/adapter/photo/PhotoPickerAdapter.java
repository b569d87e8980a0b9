/*
 * Shows picked LocalMedia photos in a grid whose last cell is always drawn as an add button, so
 * the data list carries one trailing placeholder item beyond the photos. Tapping add checks the
 * photo limit and requests storage permissions. On success it posts the string event "selectPhoto"
 * on the default EventBus for a subscriber to open a picker. Each photo cell has a delete button
 * that removes it from mData and refreshes the cells after it.
 */
package com.zenretix.lorvivo.adapter.photo;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.util.PermissionUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.img.GlideUtils;
import com.zenretix.lorvivo.util.rxpremissions.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class PhotoPickerAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    /**
     * Photo limit; the two-argument constructor keeps 5 and the three-argument one replaces it.
     */
    private int maxPhotoCount = 5;

    public PhotoPickerAdapter(int layoutResId, @Nullable List<LocalMedia> data) {
        super(layoutResId, data);
    }

    public PhotoPickerAdapter(int layoutResId, @Nullable List<LocalMedia> data, int defultPhotoNums) {
        super(layoutResId, data);
        this.maxPhotoCount = defultPhotoNums;
    }

    // 图片选择的主要方法（需要权限）
    private void selectPhoto() {
        // mContext must be a FragmentActivity, or this cast throws.
        PermissionUtils.requestPermission((FragmentActivity) mContext
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , "示例课堂想获取您的存储"
                        + "-"
                        + "拍照权限"
                        + "，为您获取选择图片功能"
                , new PermissionUtils.OnPermissionCallBack() {
                    @Override
                    public void onRequestFail() {
                        StringUtils.showToast("请手动赋予示例课堂APP存储权限,\n为您提供选择图片功能");
                    }

                    @Override
                    public void onRequestSucc() {
                        // Only posts the event; the picking itself happens in whatever subscribes
                        // to the string selectPhoto.
                        EventBus.getDefault().post("selectPhoto");
                    }
                });

    }

    @Override
    protected void convert(final BaseViewHolder helper, LocalMedia item) {
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mContext);

        final ImageView imageView = helper.getView(R.id.img_photo);
        final ImageView deleteView = helper.getView(R.id.img_delect);
        // 最后一项显示为添加图片按钮
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            // Drawn at the last position whatever its item holds; that item's path is never shown.
            GlideUtils.loadImage(mContext, "", imageView, R.drawable.app_bg, R.drawable.bg_white_add);
            deleteView.setVisibility(View.GONE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Item count includes the add cell, so with the limit at 5 the button refuses
                    // once 6 items exist, that is, 5 photos.
                    if (getItemCount() == maxPhotoCount + 1) {
                        ToastUtils.showShort("您已选择" + maxPhotoCount + "张图片");
                    } else {
                        selectPhoto();
                    }
                }
            });
        } else {
            GlideUtils.loadRoundCircleImage(mContext, item.getPath(), imageView);
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the holder's layout position, then rebinds every cell from there
                    // to the end so shifted photos and the add cell refresh.
                    mData.remove(helper.getLayoutPosition());
                    notifyItemRemoved(helper.getLayoutPosition());
                    notifyItemRangeChanged(helper.getLayoutPosition(), getItemCount() - helper.getLayoutPosition());
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
