/*
 * Account and lifecycle bridge between Unity, the host activity and a channel user SDK. A lazily
 * created singleton loads the implementation class by reflection; a failure is printed and leaves
 * m_user null, so forwarding methods do nothing and getters return an empty string. Most calls
 * wrap the delegate call in a Runnable given to UnityPlayer.currentActivity.runOnUiThread. That
 * runs it at once on the main thread and otherwise queues it, so calls from Unity's thread finish
 * after the method returns. Getters, getExtFunc and the clipboard copy run on the caller's thread.
 */
package com.x.sdk.JoinPlatform;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;
import com.x.sdk.XResource;

import java.util.Map;

public class MCGClientUser {

    /**
     * False until init's UI-thread task finds a delegate and initSDK returns. When init is called
     * off the main thread, a read right after init() may still see false.
     */
    public boolean isThirdPlatform = false;
    /**
     * Not assigned anywhere in this class, so it stays false unless other code writes the public
     * field.
     */
    public boolean isTXPlatform = false;

    /**
     * Created on the first getInstance call and then shared by all callers for the life of the
     * process.
     */
    private static MCGClientUser _instance;
    /**
     * Null when reflection fails; each forwarding task checks it before use.
     */
    private AbUserPlatform m_user;//渠道SDK抽象类

    public MCGClientUser() {
        try {
            // Fixed implementation class name. It needs an accessible no-argument constructor;
            // otherwise newInstance throws and the exception is caught below.
            Class<?> tempClass = Class.forName("com.x.sdk.user.SDKImplementUser");
            m_user = (AbUserPlatform) tempClass.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    public static MCGClientUser getInstance() {
        if (_instance == null) {
            _instance = new MCGClientUser();
        }
        return _instance;
    }


    /**
     * Only some relays use this guard; the others dereference currentActivity directly.
     */
    private boolean checkUnityPlayerIsNull() {
        return UnityPlayer.currentActivity == null;
    }

    /**
     * Runs on the caller's thread so a value can be returned synchronously.
     */
    public String getExtFunc(String Type, Map<String, String> MapInfo) {
        return ((m_user != null) ? m_user.getExtFunc(Type, MapInfo) : "");
    }

    /**
     * Void and possibly queued, so no outcome reaches the caller; getExtFunc is the path for
     * returning a value.
     */
    public void exeExtFunc(final String Type, final Map<String, String> MapInfo) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (m_user != null)
                    m_user.exeExtFunc(Type, MapInfo);
            }
        });
    }

    /**
     * Runs the delegate's exit, whose default passes a fixed prompt text to
     * MCGClientUserCallback.exitWithDefaultCallback.
     */
    public void exit() {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (m_user != null)
                    m_user.exit();
            }
        });
    }

    /**
     * Puts the text on the clipboard as a plain-text clip labeled copyText, on the caller's
     * thread, and returns 1 whenever no exception is thrown.
     */
    @SuppressLint("NewApi")
    public int copyToClipboard(String action) {

        ClipboardManager clipboardManager = (ClipboardManager) UnityPlayer.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("copyText", action));
        return 1;
    }

    public boolean isThirdPlatform() {
        return this.isThirdPlatform;
    }

    public boolean isTXPlatform() {
        return this.isTXPlatform;
    }

    /**
     * XMainActivity calls this from onCreate on the main thread, where runOnUiThread runs the task
     * at once; from another thread, initSDK runs later.
     */
    public void init() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (m_user != null) {
                    m_user.initSDK();
                    // Set only after initSDK returns, so an exception thrown by initSDK leaves it
                    // false.
                    isThirdPlatform = true;
                }

            }
        });
    }

    /**
     * Like getUserId, this reads the delegate at call time, so a login or logout still queued on
     * the UI thread is not reflected yet.
     */
    public String getSessionId() {
        return ((m_user != null) ? m_user.getSessionId() : "");
    }

    public String getUserId() {
        return ((m_user != null) ? m_user.getUserId() : "");
    }

    public void accountSwitch() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (m_user != null)
                    m_user.accountSwitch();
            }
        });
    }

    /**
     * Toolbar create, show and hide are independent relays; the SDK receives them in the order
     * they are called.
     */
    public void createToolBar() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (m_user != null)
                    m_user.createToolBar();
            }
        });
    }

    /**
     * Relayed for every key event after the activity has handled it; the SDK gets the same event
     * object.
     */
    public void dispatchKeyEvent(final KeyEvent pKeyEvent) {
        if (!checkUnityPlayerIsNull()) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (m_user != null)
                        m_user.dispatchKeyEvent(pKeyEvent);
                }
            });
        }
    }

    /**
     * The three login overloads map one-to-one onto the delegate's overloads.
     */
    public void login() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (m_user != null)
                    m_user.login();
            }
        });
    }

    public void login(final String server_id) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (m_user != null)
                    m_user.login(server_id);
            }
        });
    }


    public void login(final String server_id, final String authLoginServer) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (m_user != null)
                    m_user.login(server_id, authLoginServer);
            }
        });
    }

    public void logout() {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (m_user != null)
                    m_user.logout();
            }
        });
    }

    /**
     * Reads the need_showmovie string resource. Any value other than exactly "false" gives true,
     * and so does a lookup error such as a missing resource or an uninitialised XResource. For
     * example, "False" returns true because equals is case-sensitive.
     */
    public boolean needStartMovie() {
        String needShowMovie = "true";
        try {
            needShowMovie = XResource.getStringByName("need_showmovie");
        } catch (Exception e) {
            needShowMovie = "true";
        }
        return !needShowMovie.equals("false");
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (m_user != null)
                    m_user.onActivityResult(requestCode, resultCode, data);
            }
        });
    }

    /**
     * This and the other guarded relays skip the SDK when Unity has no current activity, rather
     * than dereferencing null.
     */
    public void onConfigurationChanged(final Configuration newConfig) {
        if (!checkUnityPlayerIsNull()) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (m_user != null)
                        m_user.onConfigurationChanged(newConfig);
                }
            });
        }
    }

    /**
     * Relayed from XMainActivity.onCreate on the main thread, so the task runs immediately and the
     * SDK sees onCreate before the initSDK call that initClient makes right after.
     */
    public void onCreate() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (m_user != null)
                    m_user.onCreate();
            }
        });
    }

    /**
     * Unguarded: currentActivity must be non-null when the activity is destroyed, or this throws
     * before reaching the SDK.
     */
    public void onDestroy() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (m_user != null)
                    m_user.onDestroy();
            }
        });
    }

    public void onNewIntent(final Intent intent) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (m_user != null) {
                    m_user.onNewIntent(intent);
                }
            }
        });
    }

    public void onPause() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (m_user != null)
                    m_user.onPause();
            }
        });
    }

    /**
     * The permission and result arrays are passed to the SDK by reference.
     */
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (m_user != null) {
                    m_user.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        });
    }

    public void onRestart() {
        if (!checkUnityPlayerIsNull()) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (m_user != null)
                        m_user.onRestart();
                }
            });
        }
    }

    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        if (!checkUnityPlayerIsNull()) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (m_user != null)
                        m_user.onRestoreInstanceState(savedInstanceState);
                }
            });
        }
    }

    public void onResume() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (m_user != null)
                    m_user.onResume();
            }
        });
    }

    public void onSaveInstanceState(final Bundle outState) {
        if (!checkUnityPlayerIsNull()) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (m_user != null)
                        m_user.onSaveInstanceState(outState);
                }
            });
        }
    }

    public void onStart() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (m_user != null)
                    m_user.onStart();
            }
        });
    }

    public void onStop() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (m_user != null)
                    m_user.onStop();
            }
        });
    }

    public void onWindowAttributesChanged(final WindowManager.LayoutParams params) {
        if (!checkUnityPlayerIsNull()) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (m_user != null)
                        m_user.onWindowAttributesChanged(params);
                }
            });
        }
    }

    public void onWindowFocusChanged(final boolean hasFocus) {
        if (!checkUnityPlayerIsNull()) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (m_user != null)
                        m_user.onWindowFocusChanged(hasFocus);
                }
            });
        }
    }

    public void hideToolbar() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (m_user != null)
                    m_user.hideToolbar();
            }
        });
    }

    public void showToolBar() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (m_user != null)
                    m_user.showToolBar();
            }
        });
    }

    /**
     * The role map is passed by reference. If the task is queued, any changes the caller makes to
     * the map before it runs are what the SDK sees.
     */
    public void submitLoginGameRole(final Map<String, String> data) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (m_user != null)
                    m_user.submitLoginGameRole(data);
            }
        });
    }



}
