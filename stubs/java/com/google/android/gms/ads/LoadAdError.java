// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads, not served here):
// why an ad failed to load; here always "no fill".
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
