/*
 * Checks the sign-in side of the bridge by the Unity messages it produces. Each test calls
 * MCGClientUser, or the listener that YHSDK holds, then idles the main looper and compares the
 * text that UnityPlayer recorded. YinHuUser supplies the account through setAccount and exposes
 * the role data submitted to it. RecordingUser replaces the private m_user field to see which
 * calls are handed on. Every test starts from the fresh activity and the cleared singletons that
 * AppTest builds.
 */
package com.x.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.unity3d.player.UnityPlayer;
import com.x.sdk.JoinPlatform.MCGClientIAP;
import com.x.sdk.JoinPlatform.MCGClientUser;
import com.x.sdk.user.SDKImplementUser;
import com.yinhu.sdk.IYHActivitySDKListener;
import com.yinhu.sdk.YHSDK;
import com.yinhu.sdk.plugin.YinHuUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountTest extends AppTest {
    @Test
    public void loginWithGoodTokenSignsIn() {
        YinHuUser.getInstance().setAccount("u7", "player", "tok7");
        MCGClientUser.getInstance().login();
        idle();
        // Code 2 carries the UToken text of the account set above, so the id, name and token must
        // reach Unity unchanged and also become the user id and session id.
        assertEquals("Shell.UserExternalCall: code=2&msg=result info:登录成功:"
                + "UToken[suc:true, suid:u7, username:player, token:tok7]", lastMessage());
        assertEquals("u7", MCGClientUser.getInstance().getUserId());
        assertEquals("tok7", MCGClientUser.getInstance().getSessionId());
    }

    @Test
    public void failedLoginSendsCode5() {
        // No account was set on the fresh YinHuUser, so the sign-in must fail with code 5 and
        // leave the user id empty, not null.
        MCGClientUser.getInstance().login();
        idle();
        assertEquals("Shell.UserExternalCall: code=5&msg=result info:登录失败:no account", lastMessage());
        assertEquals("", MCGClientUser.getInstance().getUserId());
    }

    @Test
    public void sdkAccountAndPayEventsReachUnity() {
        IYHActivitySDKListener sdk = YHSDK.getInstance().getSDKListener();
        // Drops the init message sent while AppTest built the activity, so the list holds only the
        // messages from this test's events.
        UnityPlayer.messages.clear();
        sdk.onLogout();
        sdk.onSwitchAccount();
        sdk.onSwitchAccount("u8");
        sdk.onResult(8, "out");
        sdk.onResult(10, "p1");
        sdk.onResult(11, "p2");
        idle();
        String logout = "Shell.UserExternalCall: code=7&msg=logoutSucess";
        // Six events must give exactly five messages: the four account events (logout, both switch
        // overloads and onResult 8) give only three identical logout lines, and onResult 10 and 11
        // become IAP codes 0 and 1.
        assertEquals(Arrays.asList(logout, logout, logout,
                "Shell.IAPExternalCall: code=0&msg=result info:支付成功:p1",
                "Shell.IAPExternalCall: code=1&msg=result info:支付失败:p2"), UnityPlayer.messages);
        assertEquals("logout", ShadowLog.getLogsForTag("YinHuAnalytics").get(0).msg);
    }

    @Test
    public void roleDataSubmittedByType() {
        // The index plus one is the dataType expected below: selectServer 1, createRole 2,
        // enterGame 3, lvUp 4.
        String[] types = {"selectServer", "createRole", "enterGame", "lvUp"};
        Map<String, String> role = new HashMap<>();
        role.put("serverId", "3");
        role.put("serverName", "S3");
        role.put("roleId", "r9");
        role.put("roleName", "hero");
        role.put("roleLv", "12");
        role.put("curGold", "500");
        role.put("vipLv", "4");
        // A role map with no submitType must submit nothing, as the empty list below requires.
        MCGClientUser.getInstance().exeExtFunc("submit", role);
        idle();
        // The list is read once, before the loop, and indexed after each later submit, so it must
        // be the live list that the submits append to.
        List<?> submitted = YinHuUser.getInstance().submitted;
        assertTrue(submitted.isEmpty());

        for (int i = 0; i < types.length; i++) {
            role.put("submitType", types[i]);
            MCGClientUser.getInstance().exeExtFunc("submit", role);
            idle();
            // For i = 2 the map says enterGame and dataType 3 is expected. serverID and moneyNum
            // print as ints, so the strings 3 and 500 must be parsed. others carries vipLv 4, and
            // roleGameName and gameName come from elsewhere because the map has no such keys.
            assertEquals("UserExtraData[dataType:" + (i + 1) + ", serverID:3, serverName:S3, roleID:r9, roleName:hero,"
                    + " roleLevel:12, moneyNum:500, roleGameName:王爷, others:4, gameName:风流大都督]",
                    submitted.get(i).toString());
        }
        // getExtFunc must give an empty string, not null, for this key.
        assertEquals("", MCGClientUser.getInstance().getExtFunc("any", role));
    }

    @Test
    public void exitSendsDefaultExit() {
        MCGClientUser.getInstance().exit();
        idle();
        // A plain exit() with no listener event must still send code 19 to Unity.
        assertEquals("Shell.UserExternalCall: code=19&msg=退出游戏", lastMessage());
    }

    @Test
    public void copyToClipboardAndMovieSetting() {
        // 1 is the return value that marks a successful copy, and the text must then be the first
        // item of the primary clip.
        assertEquals(1, MCGClientUser.getInstance().copyToClipboard("code-42"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(MCGClientUser.getInstance().needStartMovie());
    }

    /** The platform as the app loads it, recording the calls whose own bodies are empty. */
    public static class RecordingUser extends SDKImplementUser {
        /**
         * Holds, in call order, each user id, each id and session joined by a comma, and each role
         * map itself, so the test can check values and identity alike.
         */
        final List<Object> calls = new ArrayList<>();

        @Override
        public void login(String userID) {
            calls.add(userID);
        }

        @Override
        public void login(String userID, String sessionID) {
            calls.add(userID + "," + sessionID);
        }

        @Override
        public void submitLoginGameRole(Map<String, String> paramMap) {
            calls.add(paramMap);
        }
    }

    @Test
    public void callsAreHandedOnToThePlatform() throws Exception {
        RecordingUser platform = new RecordingUser();
        // Replaces the private m_user field by reflection, so the MCGClientUser calls below must
        // reach this recorder.
        setField(MCGClientUser.getInstance(), MCGClientUser.class, "m_user", platform);
        Map<String, String> role = new HashMap<>();
        MCGClientUser.getInstance().login("s1");
        MCGClientUser.getInstance().login("s1", "auth");
        MCGClientUser.getInstance().submitLoginGameRole(role);
        idle();
        // Only the first three entries are checked, so any calls the bridge makes on the platform
        // after these do not matter, but their order does.
        assertEquals(Arrays.asList("s1", "s1,auth"), platform.calls.subList(0, 2));
        // assertSame requires the very map passed in, not a copy of it.
        assertSame(role, platform.calls.get(2));
        // No payment was made, so the order id of an unknown product must be null.
        assertNull(MCGClientIAP.getInstance().getOrderId("p1"));
    }
}
