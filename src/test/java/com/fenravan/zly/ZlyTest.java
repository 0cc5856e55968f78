/*
 * Robolectric tests that drive the app's activities through their visible UI. They click views by
 * their text, press buttons on the latest alert dialog, and check what happened through the
 * started intents, the clipboard, toasts and shown dialogs. Each click or button press idles the
 * main looper, so posted work (such as the stub ad load) runs before the next assertion. Link
 * actions only start an activity after chuli registers a handler for that exact URI.
 */
package com.fenravan.zly;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZlyTest {
    /**
     * The app's store web page URL; the rating and share tests expect it as intent data and as the
     * end of the share text.
     */
    private static final String WANGYE = "https://play.google.com/store/apps/details?id=com.fenravan.zly";

    /**
     * Loads the intent's target class by name and runs it through Robolectric's full setup with
     * that intent; a null intent, such as a start that never happened, throws instead of
     * returning.
     */
    private static Activity dakai(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static Activity qidongOne() throws Exception {
        // Uses the package's launch intent, so this opens whichever activity the manifest marks as
        // the launcher.
        return dakai(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.fenravan.zly"));
    }

    private static Activity dakaiThree() throws Exception {
        Activity one = qidongOne();
        dian(one, "更多");
        return dakai(shadowOf(one).getNextStartedActivity());
    }

    /**
     * Matching is by contained text, so the first view in traversal order whose text includes
     * wenzi is clicked, and no match throws IndexOutOfBoundsException.
     */
    private static void dian(Activity activity, String wenzi) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, wenzi, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static AlertDialog anniu(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    private static void chuli(String uri) {
        // Registers a resolver entry for ACTION_VIEW on exactly this URI, so the app finds a
        // handler; before this call, the tests expect clicks on link actions to start nothing.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), ShadowResolveInfo.newResolveInfo("", "chuli", "chuli.A"));
    }

    @Test
    public void qidong() throws Exception {
        Activity one = qidongOne();
        assertTrue(one instanceof OneActivity);
        assertEquals(View.GONE, one.findViewById(R.id.progressBar).getVisibility());
    }

    /**
     * Expected sequence: the first click shows the progress bar, the second shows exactly one
     * dialog (the stub ad), and closing it hides the bar and starts TwoActivity once. A third
     * click makes the shown-dialog count 2.
     */
    @Test
    public void kaishi_guanggaoShiHulueDianji() throws Exception {
        Activity one = qidongOne();
        View progressBar = one.findViewById(R.id.progressBar);
        dian(one, "开始");
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        dian(one, "开始");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        anniu(AlertDialog.BUTTON_POSITIVE);
        assertEquals(View.GONE, progressBar.getVisibility());
        assertTrue(dakai(shadowOf(one).getNextStartedActivity()) instanceof TwoActivity);
        // A second read returning null proves the ad's close started only one activity.
        assertNull(shadowOf(one).getNextStartedActivity());
        dian(one, "开始");
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void gengduo_fanhui() throws Exception {
        Activity three = dakaiThree();
        assertTrue(three instanceof ThreeActivity);
        dian(three, "返回");
        assertTrue(three.isFinishing());
    }

    /**
     * With no handler the click starts nothing; with only the web page registered it opens that;
     * once the market URI also resolves, that URI is opened instead.
     */
    @Test
    public void pingfen() throws Exception {
        Activity three = dakaiThree();
        dian(three, "评分");
        assertNull(shadowOf(three).getNextStartedActivity());
        chuli(WANGYE);
        dian(three, "评分");
        assertEquals(WANGYE, shadowOf(three).getNextStartedActivity().getDataString());
        String shichang = "market://details?id=com.fenravan.zly";
        chuli(shichang);
        dian(three, "评分");
        assertEquals(shichang, shadowOf(three).getNextStartedActivity().getDataString());
    }

    /**
     * The clipboard is seeded first so the negative button can be shown to leave it untouched
     * while closing the dialog.
     */
    @Test
    public void fenxiang() throws Exception {
        Activity three = dakaiThree();
        ClipboardManager cm = three.getSystemService(ClipboardManager.class);
        cm.setPrimaryClip(ClipData.newPlainText("", "旧"));
        dian(three, "分享");
        assertFalse(anniu(AlertDialog.BUTTON_NEGATIVE).isShowing());
        assertEquals("旧", cm.getPrimaryClip().getItemAt(0).getText());
        dian(three, "分享");
        CharSequence wenzi = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
        assertTrue(wenzi.toString().endsWith(WANGYE));
        anniu(AlertDialog.BUTTON_POSITIVE);
        // The positive button copies the dialog's exact message text, and the toast confirms it.
        assertEquals(wenzi, cm.getPrimaryClip().getItemAt(0).getText());
        assertEquals("复制到剪贴板成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Here the link sits behind a confirmation dialog, so the positive button is pressed before
     * checking whether the developer page was opened.
     */
    @Test
    public void gengduoyouxi() throws Exception {
        Activity three = dakaiThree();
        String kaifazhe = "https://play.google.com/store/apps/developer?id=sample_developer";
        dian(three, "更多游戏");
        anniu(AlertDialog.BUTTON_POSITIVE);
        assertNull(shadowOf(three).getNextStartedActivity());
        chuli(kaifazhe);
        dian(three, "更多游戏");
        anniu(AlertDialog.BUTTON_POSITIVE);
        assertEquals(kaifazhe, shadowOf(three).getNextStartedActivity().getDataString());
    }
}
