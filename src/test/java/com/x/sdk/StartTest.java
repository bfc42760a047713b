/*
 * Checks how the app starts and how the main activity passes Android events on. It covers the
 * splash's timed hand-over to XMainActivity, the SDK init message and the battery receiver, the
 * lifecycle calls that YHSDK logs, low memory and the back key. The splash tests build their own
 * XWelcomActivity beside the main activity that AppTest already built. The other tests use that
 * activity and its controller.
 */
package com.x.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;
import com.x.sdk.JoinPlatform.MCGClientUser;
import com.yinhu.sdk.plugin.YinHuUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartTest extends AppTest {
    @Test
    public void splashShowsThenStartsMainActivity() {
        // Built with create() only, yet the content view already holds one child.
        XWelcomActivity splash = Robolectric.buildActivity(XWelcomActivity.class).create().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());

        // The hand-over fires at exactly 2000 ms of looper time. Nothing is started at 1999 ms,
        // and the next 1 ms starts XMainActivity and finishes the splash, matching
        // splash_millisecond.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(XMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashBroughtToFrontFinishesAtOnce() {
        // This flag tells an activity that it was brought to the front, not newly launched. The
        // splash must then finish during its own start, set no content and schedule no hand-over,
        // even after ten seconds.
        Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        XWelcomActivity splash = Robolectric.buildActivity(XWelcomActivity.class, intent).setup().get();
        assertTrue(splash.isFinishing());
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(0, content.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void mainActivityInitialisesTheSdk() {
        // Index 0, not the last message, because the init result is the first thing Unity receives
        // while AppTest builds the activity.
        assertEquals("Shell.UserExternalCall: code=0&msg=result info:初始化成功 :init", UnityPlayer.messages.get(0));
        assertTrue(MCGClientUser.getInstance().isThirdPlatform());
        // Exactly one receiver must match the battery broadcast, so it is registered only once
        // although setup ran create, start and resume.
        assertEquals(1, shadowOf(activity.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).size());
    }

    @Test
    public void lifecycleReachesTheSdk() {
        // The activity result is delivered directly, and the chain below goes through a full
        // pause, stop, restart and resume before destroy, so every forwarded call is logged at
        // least once.
        shadowOf(activity).callOnActivityResult(1, 0, null);
        controller.newIntent(new Intent("again")).configurationChange(new Configuration())
                .pause().stop().restart().start().resume().pause().stop().destroy();
        idle();
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("YHSDK")) {
            // Only the first word of each log line is kept, because the onActivityResult and
            // onNewIntent logs add their arguments after a space.
            calls.add(item.msg.split(" ")[0]);
        }
        for (String call : new String[] {"onCreate", "onStart", "onResume", "onActivityResult", "onNewIntent",
                "onConfigurationChanged", "onPause", "onStop", "onRestart", "onDestroy"}) {
            // Only presence is checked, not order or count, so the repeated pause and stop calls
            // do no harm.
            assertTrue(call, calls.contains(call));
        }
    }

    public static class MemoryFragment extends Fragment {
        /**
         * Set only by the framework's fragment dispatch, so it proves that the activity's
         * onLowMemory ran the superclass method.
         */
        boolean lowMemory;

        @Override
        public void onLowMemory() {
            lowMemory = true;
        }
    }

    @Test
    public void lowMemoryRunsTheSuperclassAndTellsUnity() {
        MemoryFragment fragment = new MemoryFragment();
        // commitNow attaches the fragment at once, so it is in place before onLowMemory is called.
        activity.getFragmentManager().beginTransaction().add(fragment, "memory").commitNow();
        activity.onLowMemory();
        assertTrue(fragment.lowMemory);
        assertEquals("Shell.UserExternalCall: code=18&msg=lowMemory", lastMessage());
    }

    @Test
    public void backKeyDownSubmitsLastRoleDataAndFinishes() {
        Map<String, String> role = new HashMap<>();
        role.put("submitType", "enterGame");
        role.put("serverId", "3");
        role.put("curGold", "50");
        // An empty function name with a submitType still submits and keeps the role data.
        // UserExtraData defines no equals, so the equality check below needs this same object to
        // be submitted again on back-key down.
        MCGClientUser.getInstance().exeExtFunc("", role);
        // Key up must do nothing: the activity keeps running and, as the size check shows, nothing
        // extra is submitted.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(activity.isFinishing());
        List<?> submitted = YinHuUser.getInstance().submitted;
        assertEquals(2, submitted.size());
        assertEquals(submitted.get(0), submitted.get(1));
    }
}
