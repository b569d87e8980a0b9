/*
 * Opens the live tab and covers two paths. In one, a class in the live list opens its web address
 * in CommonWebActivity, and the visit is recorded on the server. In the other, a class in the
 * playing list opens AgentWebviewAct, and pressing back there asks for a rating, which is sent to
 * the server. tap drains the intents the main activity started and returns the last one that is
 * not for MainActivity itself.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenretix.lorvivo.base.CommonWebActivity;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.webview.AgentWebviewAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.StandInServer;

/** The live tab's other paths: a class with a web address, and a web live room (live type 2) with its rating. */
@RunWith(RobolectricTestRunner.class)
public class WebLiveTest {

    private StandInServer server;
    private MainActivity main;

    @Before
    public void openLiveTab() throws Exception {
        server = TestServer.start();
        // Each test gets a freshly opened live tab and the shared server.
        main = LiveTabTest.openLiveTab(620, "初级会计");
    }

    /** Taps the class's card in a list once the list holds it, and returns the screen it started (the main screen passed over). */
    private Intent tap(int listId, int classId) throws Exception {
        RecyclerView list = main.findViewById(listId);
        // The list fills from the server's answer, so the test waits until it holds the class
        // before tapping its row.
        TestServer.await("the list is filled", () -> list.getAdapter() != null && LiveTabTest.position(list, classId) >= 0);
        LiveTabTest.itemView(list, LiveTabTest.position(list, classId)).performClick();
        Intent[] started = new Intent[1];
        TestServer.await("a screen is started", () -> {
            // Every round drains the whole queue, so no intent is read twice. If several screens
            // were started, the last one that is not MainActivity wins.
            for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
                if (!MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        return started[0];
    }

    /**
     * Searches depth-first and checks the root view too. Used here to find the page's WebView
     * without relying on an id.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aClassWithAWebAddressOpensItInTheWebScreenAndIsRecorded() throws Exception {
        Intent web = tap(R.id.rv_living, 3007);
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        // The visit is recorded by a separate request, which may finish after the screen has
        // started, so the test waits for the row.
        TestServer.await("the visit is recorded", () -> !server.store().findAll("liveWatches", "videoteachId", 3007).isEmpty());
        Map<String, Object> visit = server.store().findAll("liveWatches", "videoteachId", 3007).get(0);
        assertEquals("13800000001", visit.get("account"));
        // The type is stored as the string "1", not as a number.
        assertEquals("1", visit.get("type"));

        CommonWebActivity page = Robolectric.buildActivity(CommonWebActivity.class, web).setup().get();
        // The page loads the server's url followed by a path that ends in the class id, 3007.
        assertEquals(server.url() + "/web/3007.html", shadowOf(first(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        assertTrue(TestScreens.texts(page.getWindow().getDecorView()).contains("经济法基础：网页直播答疑"));
    }

    @Test
    public void aWebLiveRoomAsksForARatingOnLeavingAndSendsIt() throws Exception {
        Intent room = tap(R.id.rv_playing, 3008);
        assertEquals(AgentWebviewAct.class.getName(), room.getComponent().getClassName());
        AgentWebviewAct agent = Robolectric.buildActivity(AgentWebviewAct.class, room).setup().get();
        // A back key-down event is sent to the room, and it opens the rating popup instead of
        // leaving the room.
        agent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        View popup = agent.getWindow().getDecorView();
        assertTrue(TestScreens.texts(popup).contains("课程评价"));

        View stars = popup.findViewById(R.id.rb_live_feedback);
        // As in the other rating tests, the bar is sized to 500 by 100 so that the touch's x maps
        // to a star. x 490, near the right edge, gives the 5 stars the check below expects.
        stars.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        stars.layout(0, 0, 500, 100);
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 490, 50, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 490, 50, 0));
        ((EditText) popup.findViewById(R.id.et_content)).setText("讲得很清楚");
        popup.findViewById(R.id.tv_action).performClick();

        // The stored content joins the title, the star count and the comment with "--".
        TestServer.await("the rating is stored", () -> server.store().findAll("feedbacks", "Phone", "13800000001").stream()
                .anyMatch(row -> String.valueOf(row.get("errorContent")).contains("初级会计实务：网页直播间--5星--讲得很清楚")));
        // Once the rating is sent, the room finishes itself, and the test waits for that.
        TestServer.await("the room closes", agent::isFinishing);
    }
}
