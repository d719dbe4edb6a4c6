/*
 * Stand-in for Umeng's analytics agent (com.umeng.analytics.MobclickAgent), which is not served here:
 * it sends nothing and logs which page resumed or paused.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getName());
    }
}
