/*
 * Shows picked photos in a grid with the final position reserved as an add tile. Photo cells show
 * the image rounded, with a delete icon that removes the item from the backing list and animates
 * the change. The add tile refuses new picks once the photo limit is reached. Otherwise it asks
 * for storage permission and, if granted, posts a "selectPhoto" event on the default EventBus for
 * the screen to open the picker.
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

import java.util.List;

/**
 * @describe 添加图片选择adapter
 */

public class PhotoPickAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    /**
     * Limit on picked photos, 5 unless the three-argument constructor supplies another value.
     */
    private int maxPhotoCount = 5;//默认最多选择 5张

    public PhotoPickAdapter(int layoutResId, @Nullable List<LocalMedia> data) {
        super(layoutResId, data);
    }

    public PhotoPickAdapter(int layoutResId, @Nullable List<LocalMedia> data, int defultPhotoNums) {
        super(layoutResId, data);
        this.maxPhotoCount = defultPhotoNums;
    }


    @Override
    protected void convert(final BaseViewHolder holder, LocalMedia item) {
        // mContext must be a FragmentActivity, or this cast throws ClassCastException on every bind.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mContext);
        ImageView img_photo = (ImageView) holder.getView(R.id.img_photo);
        ImageView img_delect = (ImageView) holder.getView(R.id.img_delect);

        // 最后一项为添加图片按钮
        if (holder.getLayoutPosition() == getItemCount() - 1) {
            GlideUtils.loadImage(mContext, "", img_photo, R.drawable.app_bg, R.drawable.bg_white_add);
            img_delect.setVisibility(View.GONE);
            img_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item count includes the add tile. With maxPhotoCount 5, six items means
                    // five photos are already chosen, so a toast appears instead of the permission
                    // request.
                    if (getItemCount() == (maxPhotoCount + 1)) {
                        ToastUtils.showShort("您已选择" + maxPhotoCount + "张图片");
                    } else {

                        requestStoragePermission();
                    }
                }
            });

        } else {
            GlideUtils.loadRoundCircleImage(mContext, item.getPath(), img_photo);
            img_delect.setVisibility(View.VISIBLE);
            img_delect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //根据position删除position实际就是list下标位置
                    mData.remove(holder.getLayoutPosition());
                    notifyItemRemoved(holder.getLayoutPosition());
                    notifyItemRangeChanged(holder.getLayoutPosition(), getItemCount() - holder.getLayoutPosition());
                }
            });
            img_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * 申请存储权限，成功后发送选图事件
     */
    private void requestStoragePermission() {
        // Both write and read external storage permissions are requested together, and the outcome
        // arrives through the callback below.
        PermissionUtils.requestPermission((FragmentActivity) mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, "青禾网校想获取您的存储-拍照权限，为您获取选择图片功能", new PermissionUtils.OnPermissionCallBack() {
            @Override
            public void onRequestFail() {
                StringUtils.showToast("请手动赋予青禾网校APP存储权限,\n为您提供选择图片功能");
            }

            @Override
            public void onRequestSucc() {
                // A plain string is posted as the event, so the subscriber must accept String
                // events and check for this value.
                org.greenrobot.eventbus.EventBus.getDefault().post("selectPhoto");
            }
        });
    }
}
