/*
 * Stand-in for the wall-ad SDK's listener (not this project's code): the callbacks the game
 * implements. The real SDK can't be had here and ad services are not rebuilt.
 */
package com.sjqb.bsin173323;

public interface AdListener {

    /** Kinds of cached ad; the stand-in caches none. */
    enum AdType {
    }

    void onSDKIntegrationError(String message);

    void noAdAvailableListener();

    void onAdCached(AdType type);

    void onAdError(String message);

    void onSmartWallAdClosed();

    void onSmartWallAdShowing();
}
