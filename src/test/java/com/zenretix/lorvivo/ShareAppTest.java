/*
 * Drives the personal tab's share button and the popup's WeChat friends entry, then checks the
 * entry ShareAction adds to its share log and the toast that follows. The test server is started
 * before each test. Both tests go through shareToWeChat and differ only in whether a WeChat
 * package is registered with the shadow package manager. Log sizes are compared with the size
 * taken just before the tap, because the log may already hold entries when a test starts.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.widget.PopupWindow;

import com.umeng.socialize.ShareAction;
import com.zenretix.lorvivo.ui.activity.personal.PersonalFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareAppTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    /** Taps share on the personal tab and then the popup's WeChat friends entry. */
    private static PopupWindow shareToWeChat(PersonalFragment personal) {
        personal.getView().findViewById(R.id.tv_personal_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Checking the entry's label first makes a changed popup fail here with a clear message,
        // rather than with a null view in the click that follows.
        assertTrue(TestScreens.texts(popup.getContentView()).contains(personal.getString(R.string.personal_share_wechat)));
        TestScreens.click(popup.getContentView().findViewById(R.id.wx_hy));
        return popup;
    }

    @Test
    public void theRegisterLinkIsSharedToWeChat() throws Exception {
        // A package named com.tencent.mm, installed on the shadow package manager, is what makes
        // the app treat WeChat as present; the second test leaves it out.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        PersonalFragment personal = PersonalScreens.openPersonalTab("13800000001", "123456");
        int before = ShareAction.getShareLog().size();

        PopupWindow popup = shareToWeChat(personal);

        List<String> log = ShareAction.getShareLog();
        assertEquals(before + 1, log.size());
        // Each log entry is tab-separated: index 0 is the platform, 2 the link and 3 the text;
        // index 1 is not checked.
        String[] shared = log.get(before).split("\t");
        assertEquals("WEIXIN", shared[0]);
        // The expected link is the register URL resource with "0" appended.
        assertEquals(personal.getString(R.string.share_register_url) + "0", shared[2]);
        assertEquals(personal.getString(R.string.share_download_content1), shared[3]);
        // Choosing an entry must also dismiss the popup.
        assertFalse(popup.isShowing());
        assertEquals(" 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutWeChatNothingIsShared() throws Exception {
        PersonalFragment personal = PersonalScreens.openPersonalTab("13800000001", "123456");
        int before = ShareAction.getShareLog().size();

        shareToWeChat(personal);

        // Nothing is added to the log; the app shows its install-WeChat toast instead.
        assertEquals(before, ShareAction.getShareLog().size());
        assertEquals(personal.getString(R.string.toast_insert_wechat), ShadowToast.getTextOfLatestToast());
    }
}
