/*
 * Hosts a TbsReaderView inside a FrameLayout and uses it to open a local document given as a File.
 * Each constructor builds the reader view and adds it as the only child, sized either to screen
 * pixels or to match the parent. displayFile packs the file path and a temp directory into a
 * Bundle, asks the reader whether it can open the file's extension, and then either opens the file
 * or shows an error text inside the reader. onStopDisplay passes a stop to the held reader.
 */
package com.zenretix.lorvivo.widget.group;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.TbsReaderView;
import com.zenretix.lorvivo.R;

import java.io.File;

public class SuperFileViewBase extends FrameLayout implements TbsReaderView.ReaderCallback {

	private Context context;
	/**
	 * Screen metrics, read once per constructor; they size the reader and the error text.
	 */
	DisplayMetrics dm;

	/**
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public SuperFileViewBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		dm = getResources().getDisplayMetrics();
		mTbsReaderView = new TbsReaderView(context, this);
		// The three-argument constructor sizes the reader to the full screen width and height in
		// pixels.
		this.addView(mTbsReaderView, new LinearLayout.LayoutParams(dm.widthPixels,
				dm.heightPixels));
		this.context = context;
	}

	public SuperFileViewBase(Context context) {
		super(context);
		dm = getResources().getDisplayMetrics();
		mTbsReaderView = new TbsReaderView(context, this);
		this.addView(mTbsReaderView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		this.context = context;

	}
	public SuperFileViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		dm = getResources().getDisplayMetrics();
		mTbsReaderView = new TbsReaderView(context, this);
		// The XML inflation constructor uses the screen width and the screen height minus 600
		// pixels.
		this.addView(mTbsReaderView, new LinearLayout.LayoutParams(
				dm.widthPixels, dm.heightPixels-600));
		this.context = context;
	}

	private TbsReaderView mTbsReaderView;
	/**
	 * Each call builds a new reader that is not added to the layout; displayFile uses it only when
	 * the held one is null.
	 */
	public TbsReaderView getTbsReaderView(Context context){
		TbsReaderView mt=new TbsReaderView(context, this);
		return mt;
	}
	/**
	 * 加载显示文档
	 * 
	 * @param file
	 */
	public void displayFile(File file) {

		// The directory is created before opening if it is missing.
		File file22 = new File("/storage/emulated/0/TbsReaderTemp");
		// A null file or empty path returns at once and shows nothing.
		if (file == null
				|| TextUtils.isEmpty(file.toString()))
			return;
		String realPath = file.toString();
		if (!file22.exists()) {
			file22.mkdir();
		}
		Bundle bundle = new Bundle();
		bundle.putString("filePath", realPath);
		bundle.putString("tempPath", Environment.getExternalStorageDirectory()
				+ "/" + "TbsReaderTemp");
		if (mTbsReaderView == null) {
			mTbsReaderView = getTbsReaderView(context);
		}

		// The extension from getFileType decides whether the reader accepts the file.
		boolean bool = mTbsReaderView
				.preOpen(getFileType(realPath), false);
		if (bool) {
			mTbsReaderView.openFile(bundle);
		} else {
			// When the reader refuses the file, its children are cleared and replaced by a centred
			// error message.
			if (mTbsReaderView != null) mTbsReaderView.removeAllViews();
			TextView tv2=new TextView(context);
			tv2.setText(context.getResources().getString(R.string.Kernel_loading_error));
			tv2.setGravity(Gravity.CENTER);
			tv2.setMinWidth(dm.heightPixels);
			tv2.setMinHeight(dm.widthPixels);
			tv2.setTextColor(context.getResources().getColor(R.color.edu_dwontxt));
			mTbsReaderView.addView(tv2);

		}
	}



	/**
	 * 获取文件类型
	 * 
	 * @param paramString
	 * @return
	 */
	private String getFileType(String paramString) {
		// Returns the text after the last dot, so "/sdcard/a.b.pdf" gives "pdf"; a path with no
		// dot or a trailing dot gives "".
		String str = "";

		if (TextUtils.isEmpty(paramString)) {
			return str;
		}
		int i = paramString.lastIndexOf('.');
		if (i <= -1) {
			return str;
		}
		str = paramString.substring(i + 1);
		return str;
	}

	/**
	 * Reader callbacks are received but ignored.
	 */
	@Override
	public void onCallBackAction(Integer arg0, Object arg1, Object arg2) {
	}

	public void onStopDisplay(){
		if (mTbsReaderView != null)
			mTbsReaderView.onStop();
	}
	public interface OnGetFilePathListener {
		void onGetFilePath(SuperFileViewBase mSuperFileView);
	}

	public TbsReaderView getmTbsReaderView() {
		return mTbsReaderView;
	}
	
}
