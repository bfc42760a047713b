/*
 * Checks MCGWidget's error toast and loading dialog, and XResource's lookups by name. The second
 * test calls showLoading and disLoading from a second thread and then idles the main looper. The
 * dialog must then exist and be hidden, so the work those calls do off the main thread has to
 * reach it.
 */
package com.x.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.x.sdk.JoinPlatform.MCGWidget;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WidgetTest extends AppTest {
    @Test
    public void errorToastAndLoadingDialog() {
        MCGWidget.getInstance().showError("network down");
        idle();
        assertEquals("network down", ShadowToast.getTextOfLatestToast());

        MCGWidget.getInstance().showLoading("loading...");
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("loading...", shadowOf((ProgressDialog) dialog).getMessage());
        // No idle follows, so when called on the main thread the dismissal must take effect at
        // once.
        MCGWidget.getInstance().disLoading();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadingDismissedWhenCalledFromUnityThread() throws Exception {
        final MCGWidget widget = MCGWidget.getInstance();
        Thread unity = new Thread(() -> {
            widget.showLoading("loading...");
            widget.disLoading();
        });
        unity.start();
        unity.join();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void resourcesByName() {
        assertTrue(XResource.getLayoutByName("activity_splash_welcom") != 0);
        assertTrue(XResource.getResourceID("need_showmovie", "string") != 0);
        assertEquals("2000", XResource.getStringByName("splash_millisecond"));
        // An unknown name must give 0, not throw, which is why the other lookups are checked
        // against 0.
        assertEquals(0, XResource.getIdByName("no_such_view"));
    }
}
