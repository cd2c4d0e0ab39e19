// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads, not served here):
// why an ad failed to load or show.
package com.google.android.gms.ads;

public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
