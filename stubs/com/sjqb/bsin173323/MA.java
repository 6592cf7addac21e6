/*
 * Stand-in for the wall-ad SDK (not this project's code): the real SDK can't be had here and ad
 * services are not rebuilt. A smart-wall request shows no ad: it is logged under the tag "MA" and
 * answered with noAdAvailableListener.
 */
package com.sjqb.bsin173323;

import android.app.Activity;
import android.util.Log;

public class MA {

    private final AdListener listener;

    public MA(Activity activity, AdListener listener, boolean testMode) {
        this.listener = listener;
    }

    public void callSmartWallAd() {
        Log.i("MA", "callSmartWallAd: no ad available (stand-in)");
        listener.noAdAvailableListener();
    }
}
