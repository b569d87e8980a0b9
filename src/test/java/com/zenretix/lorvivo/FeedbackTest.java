/*
 * Tests the feedback screen: a text with a tag and a photo, a large video, and refusals of empty
 * or short text. Setup records how many feedback rows the store holds and grants storage
 * permissions; teardown unregisters the screen from EventBus and cuts the table back to that
 * count. pick() taps the add cell and a chooser entry, writes a file of the requested size to the
 * cache folder, and hands the screen a picker result holding a LocalMedia for it. lastFeedback()
 * asserts that exactly one row was added and returns it.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenretix.lorvivo.ui.activity.personal.FeedBackAct;
import com.zenretix.lorvivo.ui.activity.personal.PersonalFragment;
import com.zenretix.lorvivo.util.FileTool;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private StandInServer server;
    /**
     * The row count before the test; teardown cuts the table at this index and lastFeedback()
     * expects exactly one more.
     */
    private int feedbacks;
    /**
     * Held in a field so teardown can still unregister the screen when a test fails partway.
     */
    private FeedBackAct feedback;

    @Before
    public void server() throws Exception {
        server = TestServer.start();
        feedbacks = server.store().table("feedbacks").size();
        // Both storage permissions are granted before any screen opens, so the app's checks for
        // them already succeed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void removeFeedbacks() {
        // a finished screen is gone on a device; here it would still hear the next test's events
        if (feedback != null) {
            EventBus.getDefault().unregister(feedback);
        }
        List<Map<String, Object>> table = server.store().table("feedbacks");
        // subList(...).clear() removes rows in place from index feedbacks to the end. With 5 rows
        // before and 1 added, only index 5 goes.
        table.subList(feedbacks, table.size()).clear();
    }

    private FeedBackAct openFeedback() throws Exception {
        PersonalFragment personal = PersonalScreens.openPersonalTab("13800000001", "123456");
        feedback = PersonalScreens.open(personal, R.id.personal_feedback, FeedBackAct.class);
        return feedback;
    }

    /** Picks a file of this size in the gallery the feedback screen opened, as the picker hands it back. */
    private static void pick(FeedBackAct feedback, String entry, String mimeType, int size) throws Exception {
        View decor = feedback.getWindow().getDecorView();
        RecyclerView photos = feedback.findViewById(R.id.rv_select_photo);
        TestServer.await("the add cell shows", () -> photos.getChildCount() > 0);
        // The add cell is always the last child of the photo list.
        TestScreens.click(photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.img_photo));
        TestScreens.click(TestScreens.find(decor, entry));
        // The gallery request the chooser entry started. Its intent is passed back unchanged with
        // the result, so the screen matches the answer to its request.
        ShadowActivity.IntentForResult gallery = shadowOf(feedback).getNextStartedActivityForResult();
        // The size is part of the name, which lets the photo test find "/picked2048.jpg" at the
        // end of the uploaded address.
        File file = new File(feedback.getCacheDir(), "picked" + size + (mimeType.startsWith("video") ? ".mp4" : ".jpg"));
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength gives the file exactly size bytes; its content is not needed, only its
            // length.
            out.setLength(size);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setMimeType(mimeType);
        shadowOf(feedback).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(List.of(media))));
    }

    private Map<String, Object> lastFeedback() {
        List<Map<String, Object>> table = server.store().table("feedbacks");
        // Exactly one new row proves the submit sent a single request.
        assertEquals(feedbacks + 1, table.size());
        return table.get(table.size() - 1);
    }

    @Test
    public void aFeedbackWithATagAndAPhotoIsStored() throws Exception {
        openFeedback();
        View decor = feedback.getWindow().getDecorView();
        assertTrue(TestScreens.texts(decor).contains("意见反馈"));

        TestScreens.click(feedback.findViewById(R.id.tv_type));
        TestScreens.click(TestScreens.find(decor, "页面优化"));
        pick(feedback, feedback.getString(R.string.personal_feedback_pick_photos), "image/jpeg", 2048);
        ((EditText) feedback.findViewById(R.id.et_feed_back)).setText("题目页面的字太小了");
        feedback.findViewById(R.id.tv_submit).performClick();

        TestServer.await("the feedback is sent", feedback::isFinishing);
        Map<String, Object> sent = lastFeedback();
        assertEquals("题目页面的字太小了", sent.get("errorContent"));
        assertEquals("3", sent.get("state"));
        assertEquals("13800000001", sent.get("Phone"));
        // The stored address ends with the picked file's name, which shows the photo itself was
        // uploaded.
        assertTrue(String.valueOf(sent.get("errorIconUrl")).endsWith("/picked2048.jpg"));
    }

    @Test
    public void aLargeVideoIsCompressedAndItsAddressSent() throws Exception {
        openFeedback();
        // 11 << 20 is 11,534,336 bytes (11 MiB). This is the "large" video that takes the
        // compression path.
        pick(feedback, feedback.getString(R.string.personal_feedback_pick_video), "video/mp4", 11 << 20);
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.rl_video).getVisibility());
        ((EditText) feedback.findViewById(R.id.et_feed_back)).setText("视频播放时没有声音");
        feedback.findViewById(R.id.tv_submit).performClick();

        TestServer.await("the feedback is sent", feedback::isFinishing);
        String video = String.valueOf(lastFeedback().get("ErrorVideoUrl"));
        // The address has an uploads folder with a numeric segment, and a file name holding an
        // 8-digit date and a 6-digit time.
        assertTrue(video, video.matches("http://.*/uploads/\\d+/zxzbkt_fb_VIDEO_\\d{8}_\\d{6}\\.mp4"));
        // the compressed copy lies where the app keeps its videos (without a card: the working folder)
        assertTrue(new File(FileTool.getVideoPath() + video.substring(video.lastIndexOf('/') + 1)).delete());
    }

    @Test
    public void anEmptyOrShortTextIsRefused() throws Exception {
        openFeedback();
        TestScreens.click(feedback.findViewById(R.id.tv_submit));
        assertEquals("请填写您的意见!", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_feed_back)).setText("太慢");
        TestScreens.click(feedback.findViewById(R.id.tv_submit));
        assertEquals("请最少填写五个字", ShadowToast.getTextOfLatestToast());

        // Waits out any late request before checking that neither refusal added a row.
        TestServer.settle();
        assertEquals(feedbacks, server.store().table("feedbacks").size());
    }
}
