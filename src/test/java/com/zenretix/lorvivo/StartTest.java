/*
 * Starts LaunchActivity to check the first-run consent popup. Agreeing stores the consent flag in
 * MMKV, starts the one-tap login SDK and routes to LoginActivity, while cancelling finishes
 * without routing. The popup text's two links open CommonWebActivity pages served by the test
 * server. launch() builds the activity and idles the main looper, so posted work such as showing
 * the popup has run before a test looks for views. The consent stored by the first test decides
 * the path of its second launch, which skips the popup.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.base.CommonWebActivity;
import com.zenretix.lorvivo.ui.activity.home.LaunchActivity;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.widget.X5WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private String server;

    @Before
    public void server() throws Exception {
        server = TestServer.start().url();
    }

    private static LaunchActivity launch() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Robolectric's paused main looper holds posted tasks until idled; without this the popup
        // views would not be in the window yet.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void agreeingStoresTheConsentStartsTheSdksAndRoutesToLogin() {
        // Gives the shadow telephony manager a line-1 number to report.
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setLine1Number("13800000009");
        LaunchActivity activity = launch();

        // The popup's views are looked up through the activity window's decor view.
        activity.getWindow().getDecorView().findViewById(R.id.rtv_pop_protect_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(MMKV.defaultMMKV().decodeBool("IS_AGREE_PROTECT", false));
        // the one-tap login SDK started and fetched the number in advance
        assertTrue(MMKV.defaultMMKV().decodeBool("ISSHANYAN_LOGIN", false));
        // getNextStartedActivity pops the intent from the shadow's queue, so each intent can be
        // read only once.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the splash closes behind it, so back does not return to it
        assertTrue(activity.isFinishing());

        // a later start skips the popup and routes after the splash
        LaunchActivity again = launch();
        // Null shows the popup was never inflated, because IS_AGREE_PROTECT is now true.
        assertNull(again.getWindow().getDecorView().findViewById(R.id.rtv_pop_protect_agree));
        // Advancing the main looper 600 ms lets the delayed routing after the splash run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesWithoutRouting() {
        LaunchActivity activity = launch();

        activity.getWindow().getDecorView().findViewById(R.id.rtv_pop_protect_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        // Null means no activity was started at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With default false this holds whether the key is missing or stored as false.
        assertFalse(MMKV.defaultMMKV().decodeBool("IS_AGREE_PROTECT", false));
    }

    @Test
    public void theAgreementLinksOpenTheirPages() throws Exception {
        LaunchActivity activity = launch();
        TextView content = activity.getWindow().getDecorView().findViewById(R.id.tv_pop_protect_content);
        // The content text is Spanned; its ClickableSpans are the two links, in text order.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);

        // Each intent is popped right after its click, so the privacy intent is not mistaken for
        // the agreement one.
        links[0].onClick(content);
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        links[1].onClick(content);
        Intent privacy = shadowOf(activity).getNextStartedActivity();

        assertEquals(CommonWebActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("url").endsWith("/apphtml/userxy.html"));
        assertTrue(privacy.getStringExtra("url").endsWith("/apphtml/zxzbyszc.html"));
        // The agreement intent is replayed into a real CommonWebActivity to check its title and
        // the URL its web view loads.
        CommonWebActivity page = Robolectric.buildActivity(CommonWebActivity.class, agreement).setup().get();
        assertTrue(TestScreens.texts(page.getWindow().getDecorView()).contains("APP用户使用协议"));
        // The X5WebView's getView is cast to the platform WebView so its shadow can report the
        // last URL loaded.
        WebView web = (WebView) ((X5WebView) page.findViewById(R.id.web_view)).getView();
        assertEquals(server + "/apphtml/userxy.html", shadowOf(web).getLastLoadedUrl());
    }
}
