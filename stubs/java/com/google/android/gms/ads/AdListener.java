// Stands in for the ad service's AdListener (ad service stand-in).
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists here; the real listener also has onAdLoaded, onAdOpened and other
 * callbacks.
 */
public class AdListener {

    public void onAdClosed() {
    }
}
