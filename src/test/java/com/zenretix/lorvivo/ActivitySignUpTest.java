/*
 * End-to-end tests of signing up for an activity against the test server. The first test signs up
 * from the third activity's detail screen and checks the stored row, the remaining-places count on
 * detail and tab, and the refusal of a second sign-up. The second test opens the sign-up form from
 * the banner, fills and submits it, checks every stored field, and repeats to see the refusal.
 * Helpers open the tab, open the form, fill it, filter stored sign-ups by user and read the latest
 * toast.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenretix.lorvivo.base.TabPagerAdapter;
import com.zenretix.lorvivo.entity.active.ActiveBean;
import com.zenretix.lorvivo.ui.active.adapter.ActiveHotAdapter;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.youth.banner.Banner;
import com.zenretix.lorvivo.entity.home.CityLocalBean;
import com.zenretix.lorvivo.ui.activity.active.ActiveDetailBaoMingActivity;
import com.zenretix.lorvivo.ui.activity.active.ActiveDetialActivity;
import com.zenretix.lorvivo.ui.activity.active.ActiveFrsagment;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class ActivitySignUpTest {

    /**
     * Set by openActivitiesTab; openForm and the first test read the next started intent from it.
     */
    private MainActivity main;

    @Test
    public void signingUpIsStoredShownAsJoinedAndASecondOneIsRefused() throws Exception {
        Store store = TestServer.start().store();
        // a logged-in user opens the activities tab and the third activity's detail
        ActiveFrsagment tab = openActivitiesTab("13800000002", "abcdef");
        // Read after login and used to pick out this user's stored sign-ups.
        int userId = HaoOuBaUtils.getUserId();
        RecyclerView list = tab.getView().findViewById(R.id.rv_hot_active);
        ActiveHotAdapter adapter = (ActiveHotAdapter) list.getAdapter();
        Map<String, Object> activity = store.table("activities").get(2);
        TestServer.await("the activities are listed", () -> adapter.getData().size() == store.table("activities").size());
        // Capacity minus the sign-ups already stored. For example, 30 people with 4 sign-ups leave
        // 26 places.
        int places = ((Number) activity.get("numberOfPeople")).intValue()
                - store.findAll("activitySignUps", "activityId", activity.get("id")).size();
        assertEquals(places, adapter.getData().get(2).getSurplusPeople());

        // Makes sure the row's view holder exists before findViewHolderForAdapterPosition is
        // called.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        ActiveDetialActivity screen = Robolectric.buildActivity(ActiveDetialActivity.class, detail).setup().get();
        TextView button = screen.findViewById(R.id.bao_ming);
        TextView number = screen.findViewById(R.id.tv_number);
        // Waits until the remaining-places text shows the count worked out from the store.
        TestServer.await("the detail is shown", () -> ("剩余名额：" + places).equals(number.getText().toString()));
        assertEquals("立即报名", button.getText().toString());

        // signing up: the server keeps it, the detail and the tab show it joined with one place fewer
        button.performClick();
        TestServer.await("the sign-up is stored", () -> signUpsOf(store, activity, userId).size() == 1);
        TestServer.await("the detail shows the sign-up", () -> "报名成功".equals(button.getText().toString()));
        assertEquals("剩余名额：" + (places - 1), number.getText().toString());
        // The size check guards the index while the list may be reloaded.
        TestServer.await("the tab shows the sign-up", () -> adapter.getData().size() > 2 && adapter.getData().get(2).getIsJoin() == 1);
        ActiveBean.VBean.RowsBean row = adapter.getData().get(2);
        assertEquals(places - 1, row.getSurplusPeople());

        // the same user signing up again is refused with the server's message
        button.performClick();
        TestServer.await("the refusal is shown", () -> latestToast().contains("请勿重复报名"));
        assertEquals(1, signUpsOf(store, activity, userId).size());
    }

    @Test
    public void theSignUpFormSendsWhatItHoldsAndASecondOneIsRefused() throws Exception {
        Store store = TestServer.start().store();
        // the user allowed location and chose a province before
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocalDataUtils.getInstance().setDefaultCity(new CityLocalBean("广东", "G", 20, 2));
        ActiveFrsagment tab = openActivitiesTab("13800000001", "123456");
        int userId = HaoOuBaUtils.getUserId();
        Banner banner = tab.getView().findViewById(R.id.banner_active);
        // The banner is filled asynchronously and must have at least one picture before it can be
        // tapped.
        TestServer.await("the banner is shown", () -> banner.getAdapter() != null && banner.getRealCount() > 0);
        // The banner's current picture is expected to be the first activity.
        Map<String, Object> activity = store.table("activities").get(0);

        ActiveDetailBaoMingActivity form = openForm(banner);
        fillAndSubmit(form);
        TestServer.await("the sign-up is stored", () -> signUpsOf(store, activity, userId).size() == 1);
        Map<String, Object> kept = signUpsOf(store, activity, userId).get(0);
        assertEquals("张三", kept.get("name"));
        assertEquals("440101199001011234", kept.get("idCard"));
        assertEquals("13800000001", kept.get("linkTel"));
        // The province id in the default city set above is what the stored sign-up must carry.
        assertEquals("20", kept.get("provinceId"));
        assertEquals("华南师范大学", kept.get("schoolId"));
        // The form finishes itself after a successful submission.
        TestServer.await("the form closes", form::isFinishing);
        assertEquals("报名成功", latestToast());

        // the same user sends the form again: the server's refusal is shown and nothing more kept
        ActiveDetailBaoMingActivity again = openForm(banner);
        fillAndSubmit(again);
        TestServer.await("the refusal is shown", () -> latestToast().contains("请勿重复报名"));
        assertEquals(1, signUpsOf(store, activity, userId).size());
    }

    /** Starts the app logged in with a course and taps the activities tab. */
    private ActiveFrsagment openActivitiesTab(String account, String password) throws Exception {
        main = ProvinceChoiceTest.startMain(account, password, 610, "教师资格证");
        TestScreens.click(TestScreens.find(main.findViewById(R.id.tl_main), "活动"));
        ViewPager pages = main.findViewById(R.id.vp_main);
        return (ActiveFrsagment) ((TabPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
    }

    /** Taps the banner's current picture: the sign-up form of that activity opens. */
    private ActiveDetailBaoMingActivity openForm(Banner banner) {
        shadowOf(Looper.getMainLooper()).idle();
        // The banner's ViewPager2 holds its pages in a RecyclerView as its first child.
        RecyclerView pictures = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pictures.findViewHolderForAdapterPosition(banner.getViewPager2().getCurrentItem()).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActiveDetailBaoMingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActiveDetailBaoMingActivity.class, intent).setup().get();
    }

    /** Picks the province, fills the required fields, agrees and submits. */
    private static void fillAndSubmit(ActiveDetailBaoMingActivity form) {
        TextView province = form.findViewById(R.id.province_name);
        province.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.iv_choose_location_dismiss).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("广东", province.getText().toString());
        ((EditText) form.findViewById(R.id.et_school_name)).setText("华南师范大学");
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_card)).setText("440101199001011234");
        ((EditText) form.findViewById(R.id.et_Tel)).setText("13800000001");
        ((CheckBox) form.findViewById(R.id.cb)).setChecked(true);
        form.findViewById(R.id.tv_submit).performClick();
    }

    /**
     * Both ids are compared as strings, so a userId stored as a number or as text still matches.
     */
    private static List<Map<String, Object>> signUpsOf(Store store, Map<String, Object> activity, int userId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.findAll("activitySignUps", "activityId", activity.get("id"))) {
            if (String.valueOf(userId).equals(String.valueOf(row.get("userId")))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The text of the latest toast, set on it or shown in its own view. */
    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : String.join("", TestScreens.texts(toast.getView()));
    }
}
