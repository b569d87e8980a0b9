/*
 * Drives the live tab of course 610 to the recorded class RECORDED and checks what happens when it
 * is bought and when it is not. tapRecordedClass opens the tab through LiveTabTest, waits for the
 * class to appear in the list, clicks it and returns the LiveVideoPlayBlackAct intent if one was
 * started. The bought test builds that activity twice, checking that the playback position is
 * saved on leaving and restored on return. @After clears user 1001's purchases, so each test
 * decides for itself what is bought.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.live.LiveVideoPlayBlackAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import server.StandInServer;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/** Recorded classes: the live tab's recorded class (state 4) plays in LiveVideoPlayBlackAct. */
@RunWith(RobolectricTestRunner.class)
public class RecordedClassTest {

    private static final int RECORDED = 3004; // state 4, paid, subject 6102

    private StandInServer server;
    /**
     * Set by tapRecordedClass so the unbought test can read strings from the main screen
     * afterwards.
     */
    private MainActivity main;

    @Before
    public void server() throws Exception {
        server = TestServer.start();
    }

    @After
    public void noPurchase() {
        server.store().recordPurchase(1001, "");
    }

    /** Logs in, opens the live tab of course 610 and taps the recorded class; the screen started, or null. */
    private Intent tapRecordedClass() throws Exception {
        main = LiveTabTest.openLiveTab(610, "教师资格证");
        RecyclerView list = main.findViewById(R.id.rv_living);
        // Checks the adapter first, so a position is only looked up once the list is bound.
        TestServer.await("the list holds the recorded class", () -> list.getAdapter() != null && LiveTabTest.position(list, RECORDED) >= 0);
        LiveTabTest.itemView(list, LiveTabTest.position(list, RECORDED)).performClick();
        // Lets the click's requests finish before the started intents are read.
        TestServer.settle();
        // Takes and discards started intents until the player's intent turns up; null means none
        // of them was a LiveVideoPlayBlackAct.
        for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
            if (LiveVideoPlayBlackAct.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void aBoughtRecordedClassPlaysFromTheStandInAndResumesWhereItWasLeft() throws Exception {
        server.store().recordPurchase(1001, "6102,1,1");
        String url = server.url() + "/live/" + RECORDED + ".mp4";
        // Registers media info for this URL with ShadowMediaPlayer: a duration of 1,800,000 ms (30
        // minutes) and no preparation delay, so the player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1_800_000, 0));
        Intent open = tapRecordedClass();
        TestServer.await("the replay is entered", () -> !server.store().findAll("liveEntries", "videoteachId", RECORDED).isEmpty());
        // The entry row must carry type "2" for this class being entered.
        assertEquals("2", server.store().findAll("liveEntries", "videoteachId", RECORDED).get(0).get("type"));
        // Checks over plain HTTP that the server itself serves the video URL, independent of the
        // shadow player.
        HttpURLConnection video = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, video.getResponseCode());

        // the player plays the class's video from the stand-in; leaving keeps its position in MMKV
        ActivityController<LiveVideoPlayBlackAct> first = Robolectric.buildActivity(LiveVideoPlayBlackAct.class, open).setup();
        VideoView player = first.get().findViewById(com.taltevan.base.R.id.video_view);
        TestServer.await("the replay plays", () -> url.equals(CourseVideoTest.fieldOrNull(player, "mUrl"))
                && player.getCurrentPlayState() == BaseVideoView.STATE_PLAYING);
        // its controls, as a tap on the player shows them, with the class's title
        ((xyz.doikki.videoplayer.controller.BaseVideoController) CourseVideoTest.fieldOrNull(player, "mVideoController")).show();
        assertTrue(TestScreens.texts(first.get().getWindow().getDecorView()).contains("教育知识与能力：中学课程考点串讲"));
        // 90 s of looper time advances the shadow player's clock, so the position is well past 60
        // s when the activity is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        long left = player.getCurrentPosition();
        first.pause().stop().destroy();
        // The saved position is keyed in MMKV by the URL's hashCode written as a decimal string,
        // and it must equal the position read just before destroy.
        assertEquals(left, MMKV.defaultMMKV().decodeLong(url.hashCode() + "", 0));
        assertTrue(left >= 60_000);

        // opened again, it starts where it was left
        ActivityController<LiveVideoPlayBlackAct> again = Robolectric.buildActivity(LiveVideoPlayBlackAct.class, open).setup();
        VideoView replay = again.get().findViewById(com.taltevan.base.R.id.video_view);
        TestServer.await("the replay plays again", () -> replay.getCurrentPlayState() == BaseVideoView.STATE_PLAYING);
        // The resumed position must be at or after the saved one and within 10 s of it, which
        // allows for the playback that has run since the player started again.
        assertTrue(replay.getCurrentPosition() >= left);
        assertTrue(replay.getCurrentPosition() < left + 10_000);
    }

    @Test
    public void anUnboughtPaidRecordedClassShowsTheUnlockDialogAndDoesNotPlay() throws Exception {
        assertEquals(null, tapRecordedClass());
        // With nothing bought, the click shows the unlock dialog, starts no player and reports no
        // entry to the server.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TestScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(main.getString(R.string.eg_unlock_course)));
        assertTrue(server.store().findAll("liveEntries", "videoteachId", RECORDED).isEmpty());
    }
}
