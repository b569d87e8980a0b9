/*
 * Centred update prompt that shows the new version's number and release notes, with a progress bar
 * and percentage label. The caller drives both through setProgress while the download runs.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zenretix.lorvivo.R;

public class UpdateApkPop extends CenterPopupView {
    private Context context;
    private String versionName;
    private String versionInfo;
    private TextView contentView;
    private TextView versionView;
    private ProgressBar progressBar;
    private TextView progressTextView;


    public UpdateApkPop(@NonNull Context context, String versionName, String versionInfo) {
        super(context);
        this.context = context;
        this.versionName = versionName;
        this.versionInfo = versionInfo;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_update_apk;
    }

    /**
     * Both limits are the full window size, so long release notes can grow the popup up to the
     * screen.
     */
    @Override
    protected int getMaxHeight() {
        return XPopupUtils.getWindowHeight(context);
    }

    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getWindowWidth(context);
    }

    /**
     * Only valid after onCreate() has run, because the bar and label are looked up there. The
     * value is not clamped: 42 shows as "42%".
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        progressTextView.setText(progress + "%");
    }

    /**
     * Views are looked up here, after super.onCreate() has inflated getImplLayoutId(), and only
     * then are they filled with the text passed to the constructor.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        contentView = findViewById(R.id.tv_update_apk_content);
        versionView = findViewById(R.id.tv_update_apk_version);
        progressTextView = findViewById(R.id.tv_update_apk_progress);
        progressBar = findViewById(R.id.pb_update_apk_progress);
        contentView.setText(versionInfo);
        // For version name 2.1 this shows "最新版本号:V 2.1".
        versionView.setText("最新版本号:V " + versionName);
    }
}
