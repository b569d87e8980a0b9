/*
 * Opens the study tab, taps its logo, and waits for the main activity to start the next screen. It
 * then builds that YkyWebActivity from the very intent that was sent, and checks that the web
 * view's address carries the newest access token the server stored for user 1001.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.study.StudyFragment;
import com.zenretix.lorvivo.ui.activity.webview.YkyWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import server.StandInServer;

/** The study tab's logo asks the server for the third-party player's token and opens it. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyStudyTest {

    @Test
    public void theLogoOpensThePlayerWithTheTokenTheServerIssued() throws Exception {
        StandInServer server = TestServer.start();
        // This is a one-element array so that openStudyTab can hand back the main activity along
        // with the fragment it returns.
        MainActivity[] main = new MainActivity[1];
        StudyFragment study = CourseVideoTest.openStudyTab(main);
        study.getView().findViewById(R.id.iv_home_logo).performClick();
        // Peeking leaves the intent in the queue, so getNextStartedActivity below can still take
        // it.
        TestServer.await("the player opens", () -> shadowOf(main[0]).peekNextStartedActivity() != null);
        Intent open = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(YkyWebActivity.class.getName(), open.getComponent().getClassName());

        // The server is shared across tests, so earlier runs may have left older tokens. The last
        // row is taken as the one this tap issued.
        List<Map<String, Object>> tokens = server.store().findAll("ykyTokens", "userId", 1001);
        String token = String.valueOf(tokens.get(tokens.size() - 1).get("accessToken"));
        YkyWebActivity player = Robolectric.buildActivity(YkyWebActivity.class, open).setup().get();
        WebView web = player.findViewById(R.id.web_view);
        // The trailing "&" checks that the token ends where the parameter ends, so a longer value
        // that only begins with the token does not pass.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("access_token=" + token + "&"));
        assertTrue(TestScreens.texts(player.getWindow().getDecorView()).contains("切换横屏"));
    }
}
