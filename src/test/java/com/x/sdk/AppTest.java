/*
 * Base class for the Robolectric tests. Before each test it sets the static singleton fields of
 * the bridge classes and of YHSDK, YinHuUser and YinHuPay back to null by reflection. It also
 * resets the battery level and the recorded Unity messages, then builds XMainActivity through
 * setup(). The helpers let subclasses replace private fields, run the main looper's queued tasks
 * and read the newest Unity message.
 */
package com.x.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;
import com.x.sdk.JoinPlatform.MCGClientIAP;
import com.x.sdk.JoinPlatform.MCGClientUser;
import com.x.sdk.JoinPlatform.MCGWidget;
import com.x.sdk.utils.MCGClientUtil;
import com.yinhu.sdk.YHSDK;
import com.yinhu.sdk.plugin.YinHuPay;
import com.yinhu.sdk.plugin.YinHuUser;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * Starts each test from a fresh app: the singletons, which outlive a test in one JVM, are dropped,
 * then XMainActivity is created as Android creates it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<XMainActivity> controller;
    protected XMainActivity activity;

    @Before
    public void startFreshApp() throws Exception {
        // The singletons are dropped before the activity is built, so any instance the activity's
        // start creates is new and not left over from an earlier test.
        clear(MCGClientUser.class, "_instance");
        clear(MCGClientIAP.class, "_instance");
        clear(MCGClientUtil.class, "mcUtil");
        clear(MCGWidget.class, "widget");
        clear(YHSDK.class, "instance");
        clear(YinHuUser.class, "instance");
        clear(YinHuPay.class, "instance");
        // BatteryLevel is static and so outlives a test, so it is put back to 1 here.
        MCGClientUtil.BatteryLevel = 1;
        UnityPlayer.messages.clear();
        controller = Robolectric.buildActivity(XMainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Sets the field declared on the given class, passing null as owner for a static field. It
     * throws NoSuchFieldException if that class declares no field of that name.
     */
    static void setField(Object owner, Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    private static void clear(Class<?> type, String name) throws Exception {
        setField(null, type, name, null);
    }

    static void idle() {
        // Runs every task queued on the main looper whose time has come, without moving its clock,
        // so delayed tasks such as the splash hand-over still wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String lastMessage() {
        // Throws an IndexOutOfBoundsException when no message has been recorded.
        return UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
    }
}
