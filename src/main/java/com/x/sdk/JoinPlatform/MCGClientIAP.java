/*
 * Payment bridge for Unity. A lazily created singleton loads the channel payment class by
 * reflection and forwards calls to it. Pay and reset go through the Unity activity's
 * runOnUiThread. If the class cannot be found or created, the error is printed and m_Iap stays
 * null, so every call does nothing or returns an empty string.
 */
package com.x.sdk.JoinPlatform;

import com.unity3d.player.UnityPlayer;

import java.util.Map;

public class MCGClientIAP {
    private AbIAPPlatform m_Iap;//渠道SDK实现类

    private static MCGClientIAP _instance;

    public MCGClientIAP() {
        try {
            // The class name is fixed; a build without this class falls back to the null delegate.
            Class<?> tempClass = Class.forName("com.x.sdk.user.SDKImplementIAP");
            m_Iap = (AbIAPPlatform) tempClass.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static MCGClientIAP getInstance() {
        if (_instance == null) {
            _instance = new MCGClientIAP();
        }
        return _instance;
    }

    public String getOrderId(String pid) {

        return ((m_Iap != null) ? m_Iap.getOrderId(pid) : "");
    }

    public void payForProduct(final Map<String, String> orders) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (m_Iap != null)
                    m_Iap.payForProduct(orders);
            }
        });
    }


    public void resetPayState() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (m_Iap != null)
                    m_Iap.resetPayState();
            }
        });
    }
}
