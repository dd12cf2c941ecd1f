/*
 * Loads one HTML page from the app's assets into a WebView when the screen is created; nothing
 * else is set on the view.
 */
package com.garvirix.rolityvpn.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirix.rolityvpn.R;

/**
 * Shows the about page that the app ships.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl("file:///android_asset/about.html");
    }
}
