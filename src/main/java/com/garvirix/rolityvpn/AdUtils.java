/*
 * Loads a banner ad into a given AdView, taking the ad unit from the app's banner_id string and
 * marking the current device as a test device by its deviceId. One shared instance is made when
 * the class loads and serves every caller.
 */
package com.garvirix.rolityvpn;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AdUtils {

    private static final AdUtils INSTANCE = new AdUtils();

    private AdUtils() {
    }

    public static AdUtils getInstance() {
        return INSTANCE;
    }

    public void setBannerId(Activity activity, AdView adView) {
        adView.setAdUnitId(activity.getString(R.string.banner_id));
        adView.loadAd(new AdRequest.Builder().addTestDevice(deviceId(activity)).build());
    }

    /**
     * The device's ANDROID_ID hashed with MD5, as upper-case hex: the name a test device goes by.
     */
    public static String deviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null)
            androidId = "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes());
            // Signum 1 makes BigInteger read the 16 digest bytes as a positive number. Its hex
            // form drops leading zeros, so %032X pads back to 32 digits; a digest starting with
            // 0x0A would otherwise print only 31.
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
