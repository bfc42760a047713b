/*
 * Runs one whole start under Robolectric as a printed walk-through with no assertions. It builds
 * the splash activity and moves the main looper's clock forward by the delay read from the
 * splash_millisecond string. It then builds XMainActivity from the intent the splash started. Next
 * it gives YinHuUser an account, signs in through MCGClientUser, pays through MCGClientIAP and
 * prints every entry recorded in UnityPlayer.messages. A broken step shows up only as an exception
 * or as missing lines in the output.
 */
package com.x.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;
import com.x.sdk.XMainActivity;
import com.x.sdk.XResource;
import com.x.sdk.XWelcomActivity;
import com.x.sdk.JoinPlatform.MCGClientIAP;
import com.x.sdk.JoinPlatform.MCGClientUser;
import com.yinhu.sdk.plugin.YinHuUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The start: Robolectric plays Android and this class plays the game's Unity scripts. Android
 * launches the splash, which hands over to XMainActivity; the game signs in and pays for one
 * product; every message that Unity received is printed. Run: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        XWelcomActivity splash = Robolectric.buildActivity(XWelcomActivity.class).setup().get();
        long millisecond = Long.parseLong(XResource.getStringByName("splash_millisecond"));
        System.out.println("splash shown for " + millisecond + " ms");
        // Robolectric's paused main looper runs delayed tasks only when its clock is moved, and
        // idling for exactly the resource's delay (2000 ms, as WidgetTest requires) lets the
        // splash's timed hand-over run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millisecond));
        // This is null if the splash has started nothing yet, and the getComponent call below
        // would then throw NullPointerException.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash finished: " + splash.isFinishing() + ", started " + next.getComponent().getClassName());
        Robolectric.buildActivity(XMainActivity.class, next).setup();

        // The player signs in on the SDK's own screen with this account.
        YinHuUser.getInstance().setAccount("10001", "player", "token-10001");
        // The account has to be set before login, because a login with no account fails and sends
        // code 5, as AccountTest expects.
        MCGClientUser.getInstance().login();

        Map<String, String> order = new HashMap<>();
        order.put("order", "order-1");
        order.put("money", "6");
        order.put("goodsId", "gem60");
        order.put("productName", "60 gems");
        order.put("roleId", "r1");
        order.put("roleLv", "12");
        order.put("roleName", "hero");
        order.put("serverId", "1");
        order.put("serverName", "S1");
        order.put("vipLv", "2");
        MCGClientIAP.getInstance().payForProduct(order);
        // Runs the tasks that the login and the payment left on the main looper, so their messages
        // are in the list before it is printed.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Unity received:");
        for (String message : UnityPlayer.messages) {
            System.out.println("  " + message);
        }
    }
}
