/*
 * Tests the update check against the store's release row with versionCode "168". The @Before
 * method fetches that row, mounts external storage and empties FileProvider's static cache. Each
 * test that needs an update publishes the row, and the @After method withdraws it again, so tests
 * that come later are offered nothing. startWithRelease168 logs in and waits for the update
 * dialog. update then taps it, waits for the download to end, and returns the next intent the main
 * activity started.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.personal.PersonalSettingActivity;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * The tests put values into this map and expect the server's answers to change with them, so
     * it must be the store's own row.
     */
    private Map<String, Object> release;

    @Before
    public void server() throws Exception {
        StandInServer server = TestServer.start();
        release = server.store().find("releases", "versionCode", "168");
        // Marking external storage as mounted lets the app use its external cache folder, where
        // the package is downloaded.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the file provider keeps the folders of the first app it served; each test has new ones
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so reflection is the only way to reach it. Clearing it
        // makes FileProvider read the current test's folders again.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Lets the requests still on their way end, and the screens they fill be laid out, within this test. */
    @After
    public void finishRequests() throws Exception {
        ProvinceChoiceTest.finish();
    }

    @After
    public void withdraw() {
        // This runs after every test, including the one that never published the row, so each test
        // starts with the release withdrawn.
        release.put("published", 0);
    }

    private static MainActivity startWithRelease168() throws Exception {
        MainActivity main = ProvinceChoiceTest.startMain("13800000001", "123456", 610, "教师资格证");
        // The dialog's title text is what shows the check has been answered, so the test waits for
        // it rather than for a fixed time.
        TestServer.await("the update is offered", () -> ProvinceChoiceTest.find(main.getWindow().getDecorView(), "发现新版本") != null);
        return main;
    }

    /** Taps "update now" and waits until the package is downloaded and handed on. */
    private static Intent update(MainActivity main) throws Exception {
        View screen = main.getWindow().getDecorView();
        ProvinceChoiceTest.find(screen, "立即更新").performClick();
        // Once the tap is made, the dialog shows the version in a different form, with a "V"
        // added, from the one asserted before the tap.
        assertTrue(TestScreens.texts(screen).contains("最新版本号:V 1.6.8"));
        // The download is over when its progress text leaves the screen. If nothing was started
        // after that, getNextStartedActivity returns null.
        TestServer.await("the download ends", () -> ProvinceChoiceTest.find(screen, "正在下载新版本") == null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aNewerReleaseIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        release.put("published", 1);
        // Granting install permission before the app starts lets the update go straight to the
        // installer, without the permission dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity main = startWithRelease168();
        // The release notes are taken from the row itself, so the test holds whatever text the
        // store contains.
        assertTrue(TestScreens.texts(main.getWindow().getDecorView()).containsAll(
                List.of("最新版本号: 1.6.8", (String) release.get("updateInfo"))));

        Intent install = update(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The package is handed over as a content URI under the app's provider authority, not as a
        // plain file path.
        assertEquals("com.zenretix.lorvivo.provider", install.getData().getAuthority());
        File apk = new File(main.getExternalCacheDir(), "download/lorvivo_1.6.8.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            // version.txt inside the downloaded zip reads "1.6.8 (168)", which shows the whole
            // package arrived and came from the 168 release row.
            assertEquals("1.6.8 (168)", new String(zip.getInputStream(zip.getEntry("version.txt")).readAllBytes(), "UTF-8"));
        }
    }

    @Test
    public void theInstalledVersionIsOfferedNothingAndTheSettingsSaySo() throws Exception {
        MainActivity main = ProvinceChoiceTest.startMain("13800000001", "123456", 610, "教师资格证");
        // An offer that never comes cannot be waited for, so the test waits a fixed half second
        // and then checks that the dialog is absent.
        TestServer.settle();
        assertNull(ProvinceChoiceTest.find(main.getWindow().getDecorView(), "发现新版本"));

        ProvinceChoiceTest.tap(main.findViewById(R.id.tl_main), "我的");
        ProvinceChoiceTest.tap(main.getWindow().getDecorView(), "设置");
        // The settings screen is built from the intent that tapping the settings entry made the
        // main activity start.
        PersonalSettingActivity settings = Robolectric.buildActivity(PersonalSettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.rl_check_upadte).performClick();
        // The toast is the only sign of the answer, so the test waits until the latest toast has
        // that text.
        TestServer.await("the check is answered", () -> "已经是最新版本了".equals(MajorChoiceTest.toast()));
        assertNull(ProvinceChoiceTest.find(settings.getWindow().getDecorView(), "发现新版本"));
    }

    @Test
    public void withoutLeaveToInstallTheSettingsOpenAndTheInstallFollowsTheirAnswer() throws Exception {
        release.put("published", 1);
        MainActivity main = startWithRelease168();
        // Without install permission, the intent update returns carries no package URI, so no
        // install has been started yet.
        assertNull(update(main).getData());
        // the app asks for leave to install packages from unknown sources
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString().contains("未知来源"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs what the button's click posted, and that starts the settings screen.
        shadowOf(Looper.getMainLooper()).idle();
        // The settings screen is started for a result, so its answer comes back through
        // receiveResult below.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());

        // The permission is granted before the result is delivered, so when the app handles that
        // result it finds the permission and starts the install.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
    }
}
