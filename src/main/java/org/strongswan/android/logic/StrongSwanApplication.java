package org.strongswan.android.logic;

import android.app.Application;
import android.content.Context;

import com.garvirix.rolityvpn.R;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * The app's Application: starts the DBFlow store and reads the API keys from the app's settings.
 */
public class StrongSwanApplication extends Application {
    private static Context mContext;

    /**
     * The API key that the server list request sends, as the app keeps it.
     */
    public static String appKey;

    /**
     * The key that the live-status request sends, as the app keeps it.
     */
    public static String deviceKey;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so ApiClient and other static users can reach a context.
        mContext = getApplicationContext();
        appKey = getString(R.string.api_key);
        deviceKey = getString(R.string.device_key);
        // Application.onCreate runs before any activity, so DBFlow is up before the first screen
        // queries it.
        FlowManager.init(this);
    }

    public static Context getContext() {
        // Null until onCreate has run.
        return mContext;
    }
}
