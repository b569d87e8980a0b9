/*
 * Resets a forgotten password through the web page the login screen opens, then logs in with the
 * new password. The login's 忘记密码 entry starts PayActivity with a WebView. Robolectric's WebView
 * runs no script, so the test fetches the loaded page over HTTP, takes the form's fetch target
 * from the HTML, posts the new password to it, and calls the page's JavaScript interface by hand.
 * @After restores user 13800000002's password to abcdef, because the server's store keeps the
 * change.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.ui.activity.course.pay.PayActivity;
import com.zenretix.lorvivo.ui.activity.course.pay.PayJsInterface;
import com.zenretix.lorvivo.ui.activity.home.LaunchActivity;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.util.HaoOuBaUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private StandInServer server;
    private Map<String, Object> user;

    @Before
    public void server() throws Exception {
        server = TestServer.start();
        // The user row is held from setup so restorePassword can reset that same map after the
        // test.
        user = server.store().find("users", "account", "13800000002");
    }

    /** Lets the requests still on their way end, and the screens they fill be laid out, within this test. */
    @After
    public void finishRequests() throws Exception {
        ProvinceChoiceTest.finish();
    }

    @After
    public void restorePassword() {
        user.put("password", "abcdef");
    }

    /**
     * Sends a GET, or a POST with a form-encoded UTF-8 body when form is not null, since
     * getOutputStream turns the request into a POST. An error status of 400 or above makes
     * getInputStream throw, which fails the test.
     */
    private static String http(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aForgottenPasswordIsResetOnTheWebPageAndTheLoginTakesTheNewOne() throws Exception {
        MMKV.defaultMMKV().encode("IS_AGREE_PROTECT", true);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();

        ProvinceChoiceTest.tap(login.getWindow().getDecorView(), "忘记密码");
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), page.getComponent().getClassName());
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, page).setup().get();
        assertEquals("修改密码", ((TextView) pay.findViewById(R.id.hd_details_title)).getText().toString());
        WebView web = pay.findViewById(R.id.hd_details_wv1);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.url() + "/appRegist/registAndEdit.html?id=0&flag=2", loaded);

        // what the page's script does: it sends the form, then calls the app back
        String html = http(loaded, null);
        assertTrue(html.contains("<title>修改密码</title>"));
        // Captures the path inside the page's first fetch('…') call; the path is relative to the
        // server root, which is why it is appended to server.url().
        Matcher send = Pattern.compile("fetch\\('([^']+)'").matcher(html);
        assertTrue(send.find());
        // A reply containing "S":"1" is the success result the test requires from the form post.
        assertTrue(http(server.url() + send.group(1), "phone=13800000002&password=newpass").contains("\"S\":\"1\""));
        assertTrue(html.contains("window.Phone.GoLoginForUpPassword()"));
        ((PayJsInterface) shadowOf(web).getJavascriptInterface("Phone")).GoLoginForUpPassword();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());

        LoginTest.logIn("13800000002", "newpass");
        TestServer.await("the user is logged in with the new password", HaoOuBaUtils::isLogin);
        // User id 1002 confirms that the 13800000002 account is the one that logged in.
        assertEquals(1002, HaoOuBaUtils.getUserId());
    }
}
