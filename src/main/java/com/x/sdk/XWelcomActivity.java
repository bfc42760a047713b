/*
 * Splash screen: shows the activity_splash_welcom layout, then, after the delay in the
 * splash_millisecond string resource, the inner Runnable starts XMainActivity and finishes this
 * activity. It initialises XResource with itself first, which the layout and delay lookups need.
 */
package com.x.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class XWelcomActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XResource.init(this);
        // Finishes without any splash when an existing task is brought to the front.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {   // 已有任务被带到前台时直接结束
            finish();
        } else {

            setContentView(XResource.getLayoutByName("activity_splash_welcom"));

            String millstr = XResource.getStringByName("splash_millisecond");
            // Long.valueOf throws NumberFormatException unless the resource holds a plain integer;
            // for example "2000" gives a two-second delay.
            long millisecond = Long.valueOf(millstr);
            Handler handler = new Handler();
            handler.postDelayed(new splashhandler(), millisecond);   // 跳转到下一个页面

        }
    }

    class splashhandler implements Runnable {
        public void run() {
            Intent i = new Intent();
            i.setClass(XWelcomActivity.this, XMainActivity.class);
            startActivity(i);
            finish();
        }
    }

}
