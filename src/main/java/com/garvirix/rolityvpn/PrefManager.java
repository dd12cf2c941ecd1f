/*
 * Reads and writes the app's flags, counters and strings in the private file app_prefs. Each
 * setter calls apply, so the value is in memory at once and reaches disk in the background; a
 * getter called right after sees it. A missing key falls back to a default: 0 for counters, false
 * for flags, null for strings and 1 for the server id. The counters and the generic getInt/putInt
 * share one key space, so a caller can reach any counter by its raw key name.
 */
package com.garvirix.rolityvpn;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and counters, kept in one private preferences file.
 */
public class PrefManager {

    private static final String PREF_NAME = "app_prefs";

    private static final String OPEN_TIME = "open_time";
    private static final String IS_SUBSCRIBED = "is_subscribed";
    private static final String IS_FIRST_TIME_LAUNCH = "is_first_time_launch";
    private static final String FIRST_DATE = "first_date";
    private static final String PAYMENT_CANCEL_TIME = "payment_cancel_time";
    private static final String CLICK_COUNT = "click_count";
    private static final String VPN_ID = "vpn_id";
    private static final String AUTO_CONNECT = "auto_connect";
    private static final String LOGIN = "login";
    private static final String USER_EMAIL = "user_email";

    /**
     * Android hands out one preferences object per file name, so several PrefManager objects see
     * each other's writes.
     */
    private final SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public int getOpenTime() {
        return getInt(OPEN_TIME);
    }

    public void setOpenTime(int count) {
        putInt(OPEN_TIME, count);
    }

    public boolean isSubscribedUser() {
        return pref.getBoolean(IS_SUBSCRIBED, false);
    }

    public void setSubscription(boolean subscribed) {
        pref.edit().putBoolean(IS_SUBSCRIBED, subscribed).apply();
    }

    // False until the server list has been loaded once.
    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, false);
    }

    /**
     * Callers pass true after the first load, and isFirstTimeLaunch returns true from then on.
     */
    public void setFirstTimeLaunch(boolean loaded) {
        pref.edit().putBoolean(IS_FIRST_TIME_LAUNCH, loaded).apply();
    }

    public String getFirstDate() {
        // Null until setFirstDate has stored a value.
        return pref.getString(FIRST_DATE, null);
    }

    public void setFirstDate(String date) {
        pref.edit().putString(FIRST_DATE, date).apply();
    }

    /**
     * A key never written reads as 0, so counters need no setup. A key holding another type makes
     * getInt throw ClassCastException.
     */
    public int getInt(String key) {
        return pref.getInt(key, 0);
    }

    /**
     * Every counter setter goes through here; apply reports no failure to the caller.
     */
    public void putInt(String key, int value) {
        pref.edit().putInt(key, value).apply();
    }

    public int getPaymentCancelTime() {
        return getInt(PAYMENT_CANCEL_TIME);
    }

    public void setPaymentCancelTime(int count) {
        putInt(PAYMENT_CANCEL_TIME, count);
    }

    public int getClickCount() {
        return getInt(CLICK_COUNT);
    }

    public void setClickCount(int count) {
        putInt(CLICK_COUNT, count);
    }

    // Defaults to the first stored server, so the main screen has one before any is chosen.
    public int getVpnId() {
        return pref.getInt(VPN_ID, 1);
    }

    public void setVpnId(int id) {
        pref.edit().putInt(VPN_ID, id).apply();
    }

    public boolean getAutoConnect() {
        return pref.getBoolean(AUTO_CONNECT, false);
    }

    public void setAutoConnect(boolean autoConnect) {
        pref.edit().putBoolean(AUTO_CONNECT, autoConnect).apply();
    }

    public boolean getLogin() {
        return pref.getBoolean(LOGIN, false);
    }

    public void setLogin(boolean login) {
        pref.edit().putBoolean(LOGIN, login).apply();
    }

    public String getUserEmail() {
        return pref.getString(USER_EMAIL, null);
    }

    // A null email removes the stored one.
    public void setUserEmail(String email) {
        pref.edit().putString(USER_EMAIL, email).apply();
    }

    // The ad counts below are stored by SplashScreen with putInt under these keys.
    public int get_banner_app_launch_count() {
        return getInt("banner_app_launch_count");
    }

    public int get_banner_payment_cancel_count() {
        return getInt("banner_payment_cancel_count");
    }

    public int get_interstitial_app_launch_count() {
        return getInt("interstitial_app_launch_count");
    }

    public int get_interstitial_payment_cancel_count() {
        return getInt("interstitial_payment_cancel_count");
    }

    public int get_count_at_ad_display() {
        return getInt("count_at_ad_display");
    }
}
