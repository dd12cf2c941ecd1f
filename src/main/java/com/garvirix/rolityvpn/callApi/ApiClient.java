package com.garvirix.rolityvpn.callApi;

import android.os.Handler;
import android.os.Looper;

import com.garvirix.rolityvpn.R;

import org.strongswan.android.logic.StrongSwanApplication;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client for the app's API, built once; its base URL is the app's api_base_url setting.
 */
public class ApiClient {
    private static Retrofit retrofit;

    /**
     * Synchronized so two threads calling first cannot each build a client.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            // Needs StrongSwanApplication.onCreate to have run for the context, and api_base_url
            // must end in "/" for Retrofit to accept it.
            retrofit = new Retrofit.Builder()
                    .baseUrl(StrongSwanApplication.getContext().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    // callbacks on the main thread, as Retrofit gives them on a device
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
