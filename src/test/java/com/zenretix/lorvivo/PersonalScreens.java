/*
 * Gives the personal-job tests a logged-in user's "我的" tab in Robolectric, and lets them build the
 * screens its items start. openPersonalTab prepares the stored state, logs in through LoginTest,
 * builds the main screen from the intent the login started and hands it to tapPersonalTab. open
 * and start then follow one tap to the activity it started and fail with a message when that
 * activity is a different one.
 */
package com.zenretix.lorvivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.entity.home.CityLocalBean;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.ui.activity.personal.PersonalFragment;

import org.robolectric.Robolectric;

/** The personal tab of a logged-in user and the screens it opens, for the personal jobs' tests. */
final class PersonalScreens {

    /**
     * Only static helpers: never instantiated.
     */
    private PersonalScreens() {
    }

    /** Logs in, opens the main screen the login leads to and taps its "我的" tab. */
    static PersonalFragment openPersonalTab(String account, String password) throws Exception {
        // The consent flag and the default course are stored before login, so the screens after it
        // read them as already set.
        MMKV.defaultMMKV().encode("IS_AGREE_PROTECT", true);
        CourseVideoTabsTest.defaultCourse(610, "教师资格证");
        // a province chosen before, so no province choice (and its request) outlives the test
        com.zenretix.lorvivo.util.data.LocalDataUtils.getInstance().setDefaultCity(new CityLocalBean("广东", "G", 20, 2));
        LoginActivity login = LoginTest.logIn(account, password);
        // The main screen's intent is only peeked at here, because the next line takes it off the
        // queue.
        TestServer.await("the user is logged in", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // Idling lets the main screen's posted work build its tabs before one is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        return tapPersonalTab(main);
    }

    static PersonalFragment tapPersonalTab(MainActivity main) {
        TestScreens.click(TestScreens.find(main.findViewById(R.id.tl_main), "我的"));
        // Idling runs the fragment transaction the tab switch queued, so the fragment exists
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // getUserVisibleHint picks the fragment the pager shows, not another PersonalFragment
            // kept by the fragment manager.
            if (fragment instanceof PersonalFragment && fragment.getUserVisibleHint()) {
                return (PersonalFragment) fragment;
            }
        }
        throw new AssertionError("the personal tab is not shown");
    }

    /** Taps the view of the tab with this id and starts the screen it asks for. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(PersonalFragment personal, int id, Class<T> screen) {
        TestScreens.click(personal.getView().findViewById(id));
        return start(personal.getActivity(), screen);
    }

    /** Starts the screen the activity asked for last, which must be of this class. */
    static <T extends Activity> T start(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // The null check comes first, so an empty queue ends in this assertion's message instead
        // of a NullPointerException.
        if (next == null || !screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError(screen.getSimpleName() + " is not started but " + next);
        }
        // Building from the recorded intent passes its extras. The idle after it lets the new
        // screen's posted work run.
        T started = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }
}
