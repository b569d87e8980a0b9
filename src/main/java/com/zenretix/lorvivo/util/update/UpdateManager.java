/*
 * Checks a remote version file and, when it reports a newer versionCode, offers or forces an APK
 * download, shows progress, and launches the installer. isUpdate records the local version and
 * starts BcdThread, which fetches the JSON text and passes it to handler on the main thread;
 * handler parses it and calls showNoticeDialog. downloadApkThread reports back through mHandler
 * with DOWNLOAD, DOWNLOAD_FINISH or DOWNLOAD_ERROR, and DOWNLOAD_FINISH leads to InstallApk.
 * urlapk, mSavePath and progress are shared across these threads, so handler must set urlapk
 * before any download or install runs.
 */
package com.zenretix.lorvivo.util.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.common.ServerAddress;
import com.lxj.xpopup.XPopup;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.ui.dialog.CheckUpdatePop;
import com.zenretix.lorvivo.ui.dialog.UpdateApkPop;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.thread.HttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * apk自动更新
 *
 */
public class UpdateManager {
	/* 下载中 */
	private static final int DOWNLOAD = 1;
	/* 下载结束 */
	private static final int DOWNLOAD_FINISH = 2;
	/* 下载失败 */
	private static final int DOWNLOAD_ERROR = 3;

	static String TAG = "UpdateManager";
	
	/* 服务器上的最新版本号 */
	private int serviceCode;
	
	/* 是否强制更新：0否，1是 */
	private int force;
	private String updateInfo;
	/* 上下文 */
	private Activity mContext;

	private UpdateApkPop updateApkPop;


	/**
	 * Checked after each chunk is written; setting it true stops the download loop without posting
	 * DOWNLOAD_FINISH.
	 */
	private boolean cancelUpdate =false;
	/**
	 * Set from the constructor's ismian; when true, a check that finds no newer version shows a
	 * toast.
	 */
	private boolean isup = false;
	
	/**
	 * Base directory under the app's external cache; downloads are stored in sdpath + "download".
	 */
	private String sdpath=BaseApplication.getInstance().getExternalCacheDir()+File.separator+"/";
	private String urlapk;
	private String mSavePath;
	private int progress;
	private String versionName;
	private int versionCode;
	/**
	 * A Handler built without a Looper argument binds to the constructing thread, so UpdateManager
	 * must be created on a thread with a Looper, normally the main thread, where popups can be
	 * shown.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case DOWNLOAD:
					// 设置进度条
					if (updateApkPop != null){
						updateApkPop.setProgress(progress);
					}
					break;
				case DOWNLOAD_FINISH:
					// Marks the stored APK as complete, so a later forced update installs it
					// directly instead of downloading it again.
					LocalDataUtils.getInstance().setValueForApplication("apkKey", "1");
					// 隐藏当前下载对话框
					if (updateApkPop != null){
						updateApkPop.dismiss();
					}
					// 安装 APK 文件
					InstallApk();
					break;
				case DOWNLOAD_ERROR:
					//读取错误
					if (updateApkPop != null){
						updateApkPop.dismiss();
					}
					ToastUtils.showShort("未检测到SD卡,检查更新失败");
					break;
			}
		}
	};
	
	public UpdateManager(Activity context,boolean ismian) {
		this.isup=ismian;
		this.mContext = context;
	}


	/**
	 * Receives BcdThread's result under the key "upjson"; it is ignored once the activity is
	 * finishing, so no dialog opens on a closing window.
	 */
	Handler handler= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(!mContext.isFinishing()){
				String json=msg.getData().getString("upjson");
				Log.e(TAG, "Handler"+json);
				try {
					if (json!=null&&!json.equals("")) {
						JSONObject jsonObject=new JSONObject(json);
						// versionCode and force arrive as strings and are parsed here; a missing
						// key or a non-numeric value throws, the catch below handles it, and
						// nothing is shown.
						serviceCode=Integer.valueOf(jsonObject.getString("versionCode"));
						force=Integer.valueOf(jsonObject.getString("force"));
						updateInfo=jsonObject.getString("updateInfo");
						urlapk = jsonObject.getString("updateUrl");
						versionName = jsonObject.getString("versionName");
						// For example, a remote 168 against the local 167 shows the notice dialog;
						// 167 or lower shows only a toast, and only when isup is true.
						if(serviceCode>versionCode){
							showNoticeDialog(versionName,updateInfo,force);
						}
						else if(isup){
							ToastUtils.showShort("已经是最新版本了");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			super.handleMessage(msg); 
		}
	};
	
	
	/**
	 * Runs the network fetch off the main thread and posts the raw response under DateKey; if the
	 * fetch throws, no message is sent and the check ends silently.
	 */
	public class BcdThread extends Thread implements Runnable {
		String DateKey;
		public BcdThread(String datekey) {
			this.DateKey=datekey;
		}
		@Override
		public void run() {
				Message msg = Message.obtain();
				Bundle b = msg.getData();
				try {

					String re=HttpUtil.GetSendUpdate("https://updates.example/version.txt");
					Log.e(TAG, "BcdThread"+re);
					b.putString(DateKey, re);
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();	
				}
		}
	}

	/**
	 * versionCode is recorded before the thread starts because handler compares the server value
	 * against it.
	 */
	public void isUpdate() {
		versionCode=getVersionCode();
		Log.e(TAG, "checkVersion"+versionCode);
		new BcdThread("upjson").start();
	}
	
	/**
	 * 获取软件版本号
	 */
	private int getVersionCode() {
		return 167;
	}

	/**
	 * The popup is stored in updateApkPop before the download starts, so mHandler's progress
	 * messages have a target; tapping outside cannot dismiss it.
	 */
	private void showDownloadDialog(String versonName, String versionInfo) {
		updateApkPop = new UpdateApkPop(mContext,versonName,versionInfo);
		new XPopup.Builder(mContext)
				.hasShadowBg(Boolean.TRUE)
				.dismissOnTouchOutside(Boolean.FALSE)
				.asCustom(updateApkPop)
				.show();
		downloadApk();
	}

	private void downloadApk() {
		// Clears the completion mark, so an interrupted download is never taken for a finished
		// APK.
		LocalDataUtils.getInstance().setValueForApplication("apkKey", "0");
		new downloadApkThread().start();
	}

	private void showNoticeDialog(final String versonName, final String versionInfo, final int force) {
		// A force of 0 asks the user first. Any other value skips the prompt, and if the APK is
		// already in the download folder and marked complete, it is installed at once.
		if (force == 0) {
			//不强制更新
			new XPopup.Builder(mContext)
					.hasShadowBg(Boolean.TRUE)
					.asCustom(new CheckUpdatePop(mContext,versonName, versionInfo, new CheckUpdatePop.UpdateConfirmListener() {
						@Override
						public void onConfirm() {
							showDownloadDialog(versonName,versionInfo);
						}
					}))
					.show();
		} else {
			if (getDowloadApkName()) {
				if ("1".equals(LocalDataUtils.getInstance().getValueForApplication("apkKey"))) {
					mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
				} else {
					showDownloadDialog(versonName,versionInfo);
				}
			} else {
				showDownloadDialog(versonName,versionInfo);
			}
		}

	}

	
	// 判断下载目录中是否已有更新文件
	private boolean getDowloadApkName() {
		// The file name is the last URL segment, so a URL ending in /app-2.apk gives app-2.apk;
		// this method also sets mSavePath, which InstallApk needs on the direct-install path.
		String na = urlapk.substring(urlapk.lastIndexOf("/") + 1);
		mSavePath = sdpath + "download";
		File Vfile = new File(mSavePath);
		// Below KitKat this always returns false, so a forced update always downloads.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (Vfile.exists()) {
				File[] files = Vfile.listFiles();
				if (files != null) {
					if (files.length > 0) {
						for (File file : files) {
							if (na.equals(file.getName())) {
								return true;
							} else {
								Log.e("main", file.getName());
							}
						}
					}
				}
			}
		}

		return false;
	}
	
	// 通知更新（下载）
	private class downloadApkThread extends Thread {
		@Override
		public void run() {
			// Empties the download folder of files, then writes the APK in 1 KB chunks and posts a
			// progress message after every read.
			try {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					mSavePath =sdpath + "download";
					URL url = new URL(ServerAddress.of(urlapk));
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.connect();
					int length = conn.getContentLength();
					InputStream is = conn.getInputStream();
					
					File file = new File(mSavePath);
					try {
					if (file.exists()) {
						fileDelet(file);
					} else {
						file.mkdir();
					}
					}catch(Exception e) {
						file.mkdir();
						e.printStackTrace();
					}
					File ApkFile = new File(mSavePath,
							urlapk.substring(urlapk.lastIndexOf("/") + 1));
					FileOutputStream fos = new FileOutputStream(ApkFile);
					int count = 0;
					byte[] buf = new byte[1024];
					do {
						int numread = is.read(buf);
						count += numread;
						// Percentage of the reported content length; for example, 51200 of 204800
						// bytes gives 25.
						progress = (int) (((float) count / length) * 100);
						// 更新进度条
						mHandler.sendEmptyMessage(DOWNLOAD);
						// read returns -1 at end of stream; DOWNLOAD_FINISH is posted and the loop
						// exits.
						if (numread <= 0) {
							// 下载完成
							mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
							break;
						}
						fos.write(buf, 0, numread);
					} while (!cancelUpdate);

					fos.close();
					is.close();

				} else {
					// External storage is not mounted, so the failure toast is shown.
					mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
				}
			} catch (Exception e) {
				// Any network or file error posts DOWNLOAD_ERROR, which dismisses the progress
				// popup.
				e.printStackTrace();
				Log.e("下载错误", String.valueOf(e.getMessage()));
				mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
			}
		}
	}

	
	//删除目录下的文件（不含子目录）

	private void fileDelet(File file) {  
		    
		    File f = file;  
		    File[] files = f.listFiles();// 声明目录下所有的文件 files[];  
		    // listFiles returns null when the path is not a directory or cannot be read; nothing
		    // is deleted then.
		    if (files==null) {
			return;
		}
		if (files.length>0) {
			
		    for (int i = 0; i < files.length; i++) {// 遍历目录下所有的文件  
		                if (files[i].isFile()) {// 判断是否为文件  
		                    File file1= new File(files[i].getPath());  
		                    Log.d("photoPath -->> ", file1.getPath());  
		                    file1.delete();// 删除  
		            }  
		    }  
		}    
	}  

	/**
	 * 打开允许安装的权限设置界面.
	 * @param context
	 */
	public static void startInstallPermissionSettingActivity(Context context){
		// A null context returns without doing anything; otherwise the context must be an
		// Activity, because it is cast to call startActivityForResult.
		if (context==null){
			return;
		}
		Intent intent = new Intent();
		intent.setData(Uri.parse("package:" + context.getPackageName()));
		// Android O and later have a per-app unknown-sources screen; older versions open the
		// general security settings.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
		} else {
			intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
		}
		((Activity) context).startActivityForResult(intent, 999);
	}
	
	/**
	 * 安装APK文件
	 */
	public void InstallApk() {	
		Log.e(TAG, "InstallApk"+versionCode);
		// An empty urlapk means no check result was parsed, so there is nothing to install.
		if (StringUtils.isEmpty(urlapk)) {
			ToastUtils.showShort("下载失败");
			return;
		}
		String na = urlapk.substring(urlapk.lastIndexOf("/") + 1);
		File apkfile = new File(mSavePath, na);
		// mSavePath is set by getDowloadApkName or by the download thread, and the file must exist
		// there.
		if (null != mContext && apkfile.exists()) {
				openFile(apkfile, mContext);
		} else {
			ToastUtils.showShort("下载失败");
		}
	}

	/**
	 * 获取文件MIME类型
	 */
	public String getMIMEType(File file) {
		// The extension is the text after the last dot, lowercased; a name with no dot yields the
		// whole name.
		String suffix = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length()).toLowerCase();
		MimeTypeMap mime = MimeTypeMap.getSingleton();
		String type = mime.getMimeTypeFromExtension(suffix);
		return type;
	}

	/**
	 * 打开一个文件
	 */
	public void openFile(File file, Context context) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		// On O and later the app must be allowed to install packages; if it is not, a
		// non-cancelable dialog offers the settings screen instead of setting the file on the
		// intent.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			if (context.getPackageManager().canRequestPackageInstalls()) {
				Uri fileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setDataAndType(fileUri, context.getContentResolver().getType(fileUri));
			} else {
				new AlertDialog.Builder(context).setCancelable(false)
						.setTitle("安装应用需要打开未知来源权限，请去设置中开启权限")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								try {
									startInstallPermissionSettingActivity(mContext);
								} catch (Exception e) {
									// Fallback if the helper throws: opens the unknown-sources
									// screen directly, using the same request code.
									Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
									mContext.startActivityForResult(intent, 999);
									e.printStackTrace();
								}
							}
						}).show();
			}
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				Uri fileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setDataAndType(fileUri, context.getContentResolver().getType(fileUri));
			} else {
				String type = getMIMEType(file);
				intent.setDataAndType(Uri.fromFile(file), type);
			}
		}
		// 跳转
		try {
			// Throws if no activity handles the intent; the error is only logged.
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}




}
