/*
 * Robolectric tests of the home tab's province picker, plus helpers that the other test classes
 * reuse. finish drains the main looper after each test, startMain takes the launch screen through
 * to a MainActivity, and find and tap locate a shown text view by its exact text and click it.
 * Each test starts TestServer, calls startMain, clicks tv_home_location to open the picker and
 * waits until the server's provinces are bound before it acts on them. The second test installs a
 * shadow geocoder and a last known GPS location so that 重新定位 resolves to 湖北.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.home.LaunchActivity;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ProvinceChoiceTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    /** Lets the requests still on their way end, and the screens they fill be laid out, within this test. */
    @After
    public void finishRequests() throws Exception {
        finish();
    }

    /**
     * Alternates 20 times between advancing the main looper's clock by 100 ms and sleeping 20 ms
     * on the test thread. That runs 2 s of posted and delayed main-thread work and gives
     * background responses 0.4 s of real time to post back before the next test starts.
     */
    static void finish() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * A user logged in with this account (none when it is null) and this default course starts the
     * app: the main screen it reaches.
     */
    static MainActivity startMain(String account, String password, int courseId, String courseName) throws Exception {
        // Stores the agreement flag in MMKV before the launch screen is built, because the flow
        // below expects the launch screen to start another activity with no tap.
        MMKV.defaultMMKV().encode("IS_AGREE_PROTECT", true);
        if (account != null) {
            LoginTest.logIn(account, password);
            // Blocks until HaoOuBaUtils reports a login, because the login request finishes
            // asynchronously and the launch screen's next activity depends on that state.
            TestServer.await("the user is logged in", HaoOuBaUtils::isLogin);
        }
        CourseVideoTabsTest.defaultCourse(courseId, courseName);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // 600 ms of main-looper time lets delayed work posted by the launch screen run before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent main = shadowOf(launch).getNextStartedActivity();
        if (account == null) {
            // logged out the app opens the login; without a proxy "free register" goes on to the main screen
            assertEquals(LoginActivity.class.getName(), main.getComponent().getClassName());
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, main).setup().get();
            login.findViewById(R.id.tv_login_pwd_free).performClick();
            // The intent the login screen starts replaces main, so the single check below covers
            // both the logged-in path and the logged-out path.
            main = shadowOf(login).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Builds the main screen from the intent the app produced, so its extras reach
        // MainActivity; setup() takes it through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** The shown text view with this text, or null. */
    static TextView find(View view, String text) {
        // A view that is not VISIBLE ends the search for its whole subtree, so text inside a
        // hidden container is never matched, whatever its own visibility.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares against the CharSequence itself, so spanned text matches too; the
        // match is exact, so "四川" does not match "四川省".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Searches depth-first in child order and returns the first match, so if two shown
            // views carry the same text, the earlier one in the tree wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view with this text (or the nearest parent that takes taps). */
    static void tap(View screen, String text) {
        View view = find(screen, text);
        // Fails with the sought text in the message instead of handing null on to
        // TestScreens.click.
        assertNotNull("shown: " + text, view);
        TestScreens.click(view);
    }

    @Test
    public void theHomeTabsProvinceIsChosenFromTheServersList() throws Exception {
        MainActivity main = startMain("13800000001", "123456", 610, "教师资格证");
        View screen = main.getWindow().getDecorView();
        TextView location = main.findViewById(R.id.tv_home_location);
        assertEquals("广东", location.getText().toString());

        location.performClick();
        // Waits for 北京 to appear in the window, which shows that the server's grouped list, with
        // its letter headers, has been bound.
        TestServer.await("the provinces arrived", () -> find(screen, "北京") != null);
        List<String> texts = TestScreens.texts(screen);
        // 定位失败 is expected because this test grants no location permission.
        assertTrue(texts.toString(), texts.containsAll(List.of("选择省份", "定位失败", "热门省份", "江苏", "广东", "四川", "B", "北京", "G")));

        // The search is limited to the picker list, so a view with the same text elsewhere on the
        // main screen, such as the home label, cannot be tapped first.
        tap(main.findViewById(R.id.rv_choose_location), "四川");
        // Choosing a province saves it as the default city in LocalDataUtils, with 23 being the id
        // the server's list gives 四川. It also updates the home label and closes the picker, after
        // which findViewById no longer finds the list.
        assertEquals(23, LocalDataUtils.getInstance().getDefaultCity().getId());
        assertEquals("四川", location.getText().toString());
        assertEquals(null, main.findViewById(R.id.rv_choose_location));
    }

    /** The geocoder names the place of any fix: 湖北省武汉市. */
    @Implements(Geocoder.class)
    public static class ShadowWuhanGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Only the admin area and the locality are set. The test later looks for 湖北, not 湖北省,
            // so that exact text has to come from how the app handles this admin area.
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("湖北省");
            address.setLocality("武汉市");
            return List.of(address);
        }
    }

    @Test
    @Config(shadows = ShadowWuhanGeocoder.class)
    public void locatingTheDeviceNamesItsProvinceAfterThePermissionIsGiven() throws Exception {
        MainActivity main = startMain("13800000001", "123456", 610, "教师资格证");
        // Permissions are granted only after the main screen is up, just before the picker is
        // opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.59);
        fix.setLongitude(114.30);
        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // The shadow LocationManager returns this location as the GPS provider's last known one;
        // the shadow geocoder ignores its coordinates.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        main.findViewById(R.id.tv_home_location).performClick();
        TestServer.await("the provinces arrived", () -> find(main.getWindow().getDecorView(), "北京") != null);
        tap(main.findViewById(R.id.rv_choose_location), "重新定位");
        // Also requires 定位失败 to be gone, so the location row has really been replaced and 湖北 was
        // not just found somewhere else in the list.
        TestServer.await("the located province shows", () -> find(main.findViewById(R.id.rv_choose_location), "湖北") != null
                && find(main.findViewById(R.id.rv_choose_location), "定位失败") == null);
        // Relocating stores the province as the location city, which is kept apart from the
        // default city checked in the first test; 17 is the id the server's list gives 湖北.
        assertEquals(17, LocalDataUtils.getInstance().getLocationCity().getId());
    }
}
