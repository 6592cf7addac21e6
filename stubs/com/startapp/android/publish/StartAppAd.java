/*
 * Stand-in for StartApp's ad SDK (not this project's code): the real SDK can't be had here and ad
 * services are not rebuilt. It keeps the calls the game makes and shows no ad; each call is logged
 * under the tag "StartAppAd".
 */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    private static final String TAG = "StartAppAd";

    public StartAppAd(Context context) {
    }

    /**
     * Only logs the IDs; StartApp's SDK sets itself up with them.
     */
    public static void init(Context context, String developerId, String appId) {
        Log.i(TAG, "init " + developerId + " " + appId);
    }

    public void loadAd() {
        Log.i(TAG, "loadAd: nothing to load (stand-in)");
    }

    public void showAd() {
        Log.i(TAG, "showAd: no ad to show (stand-in)");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }
}
