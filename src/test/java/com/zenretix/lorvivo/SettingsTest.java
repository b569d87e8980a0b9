package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvivo.greendao.util.SharedPreferencesUtil;
import com.zenretix.lorvivo.base.AppConstants;
import com.zenretix.lorvivo.base.CommonWebActivity;
import com.zenretix.lorvivo.db.database.DBManager;
import com.zenretix.lorvivo.db.table.VideoCacheT;
import com.zenretix.lorvivo.ui.activity.personal.PersonalAboutAct;
import com.zenretix.lorvivo.ui.activity.personal.PersonalFragment;
import com.zenretix.lorvivo.ui.activity.personal.PersonalSettingActivity;
import com.zenretix.lorvivo.widget.X5WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private StandInServer server;

    @Before
    public void server() throws Exception {
        server = TestServer.start();
    }

    /**
     * Taps the personal tab's settings entry and returns the activity that tap starts; called a
     * second time it gives a fresh screen, which is how the first test reads the switch labels
     * back.
     */
    private static PersonalSettingActivity openSettings(PersonalFragment personal) {
        return PersonalScreens.open(personal, R.id.personal_setting, PersonalSettingActivity.class);
    }

    private static String text(PersonalSettingActivity setting, int id) {
        return ((TextView) setting.findViewById(id)).getText().toString();
    }

    @Test
    public void theSwitchesStayAsSetAndTheAgreementOpens() throws Exception {
        PersonalFragment personal = PersonalScreens.openPersonalTab("13800000001", "123456");
        PersonalSettingActivity setting = openSettings(personal);
        // both start on
        assertEquals(setting.getString(R.string.personal_download_open), text(setting, R.id.personal_user_download_right));

        // One tap each turns the Wi-Fi download switch and the second switch off; the values land
        // in shared preferences under the two keys checked next.
        TestScreens.click(setting.findViewById(R.id.personal_setting_download_wifi_all));
        TestScreens.click(setting.findViewById(R.id.personal_setting_ization_all));
        assertFalse(SharedPreferencesUtil.getBoolean(setting, "WIFI"));
        assertFalse(SharedPreferencesUtil.getBoolean(setting, "ization"));
        // The newly opened screen must show both switches as closed, so its labels come from the
        // stored flags and not from the first activity's state.
        PersonalSettingActivity again = openSettings(personal);
        assertEquals(setting.getString(R.string.personal_download_close), text(again, R.id.personal_user_download_right));
        assertEquals(setting.getString(R.string.personal_download_close), text(again, R.id.personal_ization_right));

        TestScreens.click(again.findViewById(R.id.tv_user_setting_agreement));
        CommonWebActivity page = PersonalScreens.start(again, CommonWebActivity.class);
        assertTrue(TestScreens.texts(page.getWindow().getDecorView()).contains("APP用户使用协议"));
        WebView web = (WebView) ((X5WebView) page.findViewById(R.id.web_view)).getView();
        assertEquals(server.url() + "/apphtml/userxy.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void clearingTheCacheRemovesTheFilesAndFinishedDownloads() throws Exception {
        PersonalFragment personal = PersonalScreens.openPersonalTab("13800000001", "123456");
        // 3 << 20 is 3,145,728 bytes (3 MiB) and 1 << 20 is 1,048,576 bytes (1 MiB). Together they
        // make 4 MiB, which the screen shows as 4.0M.
        File handout = file(AppConstants.COURSE_PPT_DIR, "chapter1.pdf", 3 << 20);
        File video = file(AppConstants.HIDDEN_VIDEO_FILES_DIR, "section1.mp4", 1 << 20);
        // The test opens its own database connection to seed rows and to query them after
        // clearing, and closes it at the end.
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        db.Open();
        // Section 1 is a finished download (status "1") and section 2 one still queued (status
        // "0").
        db.InsertVideoCacheT(download(1, "1"));
        db.InsertVideoCacheT(download(2, "0"));
        PersonalSettingActivity setting = openSettings(personal);
        assertEquals("4.0M", text(setting, R.id.tv_set_up_clear_cache));

        TestScreens.click(setting.findViewById(R.id.ll_set_up_clear_cache));
        // The confirm button is looked up in the settings window itself after the first tap brings
        // it up.
        TestScreens.click(setting.getWindow().getDecorView().findViewById(R.id.rtv_clear_cache_confirm));

        assertFalse(handout.exists());
        assertFalse(video.exists());
        // After clearing, the course query finds neither row while the download query still finds
        // one, the queued section. With no files left, the size label reads 0M.
        assertEquals(0, db.SelectByCourseIdAll("610").size());
        assertEquals(1, db.SelectAllByDownLoad().size());
        assertEquals("0M", text(setting, R.id.tv_set_up_clear_cache));
        assertEquals("已清空", ShadowToast.getTextOfLatestToast());
        db.Close();
    }

    @Test
    public void theUpdateCheckAndTheAboutPage() throws Exception {
        PersonalFragment personal = PersonalScreens.openPersonalTab("13800000001", "123456");
        PersonalSettingActivity setting = openSettings(personal);
        // The update check answers asynchronously, so the test waits for a toast whose own view
        // holds the up-to-date text.
        TestScreens.click(setting.findViewById(R.id.rl_check_upadte));
        // ToastUtils shows its text in a view of its own
        TestServer.await("the server's newest release is this one", () -> ShadowToast.getLatestToast() != null
                && ShadowToast.getLatestToast().getView() != null
                && TestScreens.texts(ShadowToast.getLatestToast().getView()).contains("已经是最新版本了"));

        TestScreens.click(setting.findViewById(R.id.personal_setting_about));
        PersonalAboutAct about = PersonalScreens.start(setting, PersonalAboutAct.class);
        // The version text on the about page must match the version label shown on the settings
        // screen.
        assertTrue(TestScreens.texts(about.getWindow().getDecorView()).containsAll(java.util.List.of(about.getString(R.string.personal_about_public), "版本号：" + ((TextView) setting.findViewById(R.id.tv_set_up_version_num)).getText())));
        TestScreens.click(about.findViewById(R.id.about_public));
        // Tapping the public-account entry shows a popup, taken from the application's shadow as
        // the latest popup shown.
        PopupWindow service = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(service.isShowing());
        assertTrue(TestScreens.texts(service.getContentView()).contains(about.getString(R.string.main_get_get_xkb_more)));
    }

    /**
     * setLength on a new file gives it the requested size without writing any data. mkdirs runs
     * first because the cache directories may not exist yet in the test environment.
     */
    private static File file(String dir, String name, int size) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    /** A video the cache popup queued for download (status "0") or finished ("1"). */
    static VideoCacheT download(int section, String status) {
        VideoCacheT row = new VideoCacheT();
        row.course_id = 610;
        row.item_id = 7001;
        row.subject_id = 6101;
        row.section_id = section;
        row.section_name = "第" + section + "节";
        row.section_type = "1";
        row.section_down_status = status;
        row.phone_name = "13800000001";
        row.course_name = "教师资格证";
        row.subject_name = "综合素质";
        row.section_paly_time = "600";
        row.section_down_url = "";
        row.section_down_over_url = "";
        row.section_down_frame_id = "";
        return row;
    }
}
