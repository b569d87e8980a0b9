/*
 * Opens the personal tab's student file entry and checks that PayActivity loads the archive page
 * from the test server, with the logged-in phone in the query. It then fetches that same URL over
 * plain HTTP to confirm the server answers with this student's record. The server handle from the
 * @Before supplies the base URL the loaded address is compared against.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.zenretix.lorvivo.ui.activity.course.pay.PayActivity;
import com.zenretix.lorvivo.ui.activity.personal.PersonalFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StudentFileTest {

    private StandInServer server;

    @Before
    public void server() throws Exception {
        server = TestServer.start();
    }

    @Test
    public void theStudentFileOpensWithTheUsersPhoneAndProxy() throws Exception {
        PersonalFragment personal = PersonalScreens.openPersonalTab("13800000001", "123456");
        PayActivity page = PersonalScreens.open(personal, R.id.personal_students_file, PayActivity.class);

        assertTrue(TestScreens.texts(page.getWindow().getDecorView()).contains("学员档案"));
        // The shadow web view only records the URL passed to it, so the page itself is requested
        // separately below.
        String url = shadowOf((WebView) page.findViewById(R.id.hd_details_wv1)).getLastLoadedUrl();
        assertEquals(server.url() + "/m/archives/h5/StudentInfor.html?phone=13800000001&dlId=0", url);
        String html = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        // The body is passed as the failure message, so a mismatch shows what the server returned.
        assertTrue(html, html.contains("学员一号") && html.contains("13800000001"));
    }
}
