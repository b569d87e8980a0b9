/*
 * Shows a grid of picked photos in which the last row always acts as an add button, so the backing
 * list is expected to end with one placeholder entry for that row. Tapping add posts the string
 * "selectPhoto" on the default EventBus, unless the limit is reached, in which case a short toast
 * names the limit. Tapping a photo's delete icon removes that photo and rebinds the rows after it.
 */
package com.zenretix.lorvivo.ui.adapter.personal;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.util.img.GlideUtils;
import com.zenretix.lorvivo.util.rxpremissions.RxPermissions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonSelectPhotoAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    /**
     * Photo limit, 5 unless the three-argument constructor sets it; the add row is not counted, so
     * the list is full at this value plus one.
     */
    private int defultPhotoNums = 5;

    public CommonSelectPhotoAdapter(int layoutResId, List<LocalMedia> data,int defultPhotoNums) {
        super(layoutResId, data);
        this.defultPhotoNums = defultPhotoNums;
    }

    public CommonSelectPhotoAdapter(int layoutResId, List<LocalMedia> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        // The cast requires the adapter's context to be a FragmentActivity, otherwise every bind
        // throws ClassCastException.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mContext);
        ImageView mAddImage = helper.getView(R.id.img_photo);
        ImageView mDelectImg = helper.getView(R.id.img_delect);

        // 最后一项为添加按钮
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            GlideUtils.loadImage(mContext, "", mAddImage, R.drawable.app_bg, R.drawable.bg_white_add);
            mDelectImg.setVisibility(View.GONE);
            mAddImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        // The item count includes the add row: with a limit of 5, five photos plus
                        // the add row give 6 items, so the toast shows instead of the event.
                        if(getItemCount() == defultPhotoNums +1){
                            ToastUtils.showShort("您已选择"+defultPhotoNums+"张图片");
                        }else {
                            EventBus.getDefault().post("selectPhoto");
                        }
                }
            });
        } else {
            GlideUtils.loadRoundCircleImage(mContext, item.getPath(), mAddImage);
            mDelectImg.setVisibility(View.VISIBLE);
            mDelectImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The layout position is read when the click happens rather than at bind time,
                    // so it still points at this row after earlier rows were removed.
                    mData.remove(helper.getLayoutPosition());
                    notifyItemRemoved(helper.getLayoutPosition());
                    // Rebinding from the removed position to the end redraws the rows that moved
                    // up, including whichever row is now last and must show as the add button.
                    notifyItemRangeChanged(helper.getLayoutPosition(), getItemCount() - helper.getLayoutPosition());
                }
            });

            mAddImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        }

    }
}
