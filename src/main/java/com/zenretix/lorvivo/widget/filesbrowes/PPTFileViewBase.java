/*
 * Shows a document file inside this layout through a TbsReaderView, which is created in the
 * constructor and added as a child. displayFile builds a bundle holding the file path and a temp
 * folder under external storage. It asks the reader whether the file's extension can be opened,
 * then either opens the file or fills the reader with a centered error message. onStopDisplay
 * stops the reader, and reader callbacks are ignored.
 */
package com.zenretix.lorvivo.widget.filesbrowes;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.TbsReaderView;
import com.zenretix.lorvivo.R;

import java.io.File;

/**
 * 加载View的基类
 */
public class PPTFileViewBase extends FrameLayout implements TbsReaderView.ReaderCallback {
    private TbsReaderView mTbsReaderView;
    private Context context;
    /**
     * Read once when the view is built and used only to size the error text.
     */
    DisplayMetrics dm = getResources().getDisplayMetrics();

    public PPTFileViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view passes itself as the reader's callback, so reader actions reach
        // onCallBackAction.
        mTbsReaderView = new TbsReaderView(context, this);
        this.addView(mTbsReaderView);
        this.context = context;
    }

    /**
     * 停止显示
     */
    public void onStopDisplay() {
        if (mTbsReaderView != null)
            mTbsReaderView.onStop();
    }


    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {

    }

    public PPTFileViewBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public PPTFileViewBase(Context context) {
        this(context, null, 0);
        this.context = context;
    }

    /**
     * 获取文件的格式类型
     *
     * @param filePath 文件路径
     * @return 扩展名，没有时返回空字符串
     */
    private String getFileType(String filePath) {
        // Returns the text after the last dot, or an empty string when there is no dot. For
        // example, "/sdcard/a.pptx" gives a dot index of 9 and returns "pptx", while "notes" gives
        // -1 and returns "".
        String str = "";

        if (TextUtils.isEmpty(filePath)) {
            return str;
        }
        int i = filePath.lastIndexOf('.');
        if (i <= -1) {
            return str;
        }

        str = filePath.substring(i + 1);
        return str;
    }


    /**
     * 启动view当打开文件时
     */
    public void displayFile(File mFile) {
        // The temp folder is built on every call, but it is only created when a non-empty file is
        // given.
        File folder = new File(Environment.getExternalStorageDirectory(), "TbsReaderTemp");
        if (mFile != null && !TextUtils.isEmpty(mFile.toString())) {
            if (!folder.exists())//判断文件夹是否存在,如果不存在就创建文件夹
            {
                folder.mkdir();//创建文件夹
            }
            Bundle localBundle = new Bundle();
            localBundle.putString("filePath", mFile.toString());
            localBundle.putString("tempPath", Environment.getExternalStorageDirectory() + "/" + "TbsReaderTemp");
            if (mTbsReaderView == null) {
                mTbsReaderView = getTbsReaderView(context);
            }
            //判断文件是否能打开
            boolean bool = mTbsReaderView.preOpen(getFileType(mFile.toString()), false);
            if (bool) {
                mTbsReaderView.openFile(localBundle);
            } else {
                // Clearing the reader's children first leaves only the error text visible.
                if (mTbsReaderView != null) {
                    mTbsReaderView.removeAllViews();
                }
                TextView tv = new TextView(this.context);
                tv.setText(context.getResources().getString(R.string.Kernel_loading_error));
                tv.setGravity(Gravity.CENTER);
                tv.setMinWidth(dm.heightPixels);
                tv.setMinHeight(dm.widthPixels);
                tv.setTextColor(context.getResources().getColor(R.color.edu_dwontxt));
                mTbsReaderView.addView(tv);
            }
        }

    }

    /**
     * 获取TbsReaderView
     *
     * @param context 上下文
     * @return TbsReaderView
     */
    public TbsReaderView getTbsReaderView(Context context) {
        // Builds a fresh reader with this view as its callback, without adding it to the layout.
        return new TbsReaderView(context, this);
    }

    public TbsReaderView getmTbsReaderView() {
        return mTbsReaderView;
    }

    /**
     * 获取文件路径的回调
     */
    public interface OnGetFilePathListener {
        /**
         * Receives the view that needs a file path.
         */
        void onGetFilePath(PPTFileViewBase fileView);
    }

}
