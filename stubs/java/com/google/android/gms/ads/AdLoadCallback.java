// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads, not served here):
// the callback of a full-screen ad load. Loads never fill: failNoFill reports that on the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<AdT> {

    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** Stand-in only: what every load here ends in. */
    public static void failNoFill(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.")));
    }
}
