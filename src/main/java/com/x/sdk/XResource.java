/*
 * Static name-to-id resource lookup against the activity passed to init and its package. init must
 * run first; otherwise each lookup throws NullPointerException. Unknown names give 0, except in
 * getStringByName, which then throws because no string has id 0.
 */
package com.x.sdk;

import android.app.Activity;

public class XResource {
    private static String packageName;
    private static Activity p_activity = null;

    public static int getIdByName(String idName) {
        return p_activity.getResources().getIdentifier(idName, "id", packageName);
    }

    public static int getLayoutByName(String layoutName) {
        return p_activity.getResources().getIdentifier(layoutName, "layout", packageName);
    }

    public static int getResourceID(String varname, String varTYPE) {
        return p_activity.getResources().getIdentifier(varname, varTYPE, packageName);
    }

    public static String getStringByName(String stringName) {
        return p_activity.getString(p_activity.getResources().getIdentifier(stringName, "string", packageName));
    }

    public static void init(Activity m_activity) {
        p_activity = m_activity;
        packageName = p_activity.getPackageName();
    }
}
