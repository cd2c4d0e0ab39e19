// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads, not served here):
// an ad request; there is no ad server, so every request ends in "no fill".
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
