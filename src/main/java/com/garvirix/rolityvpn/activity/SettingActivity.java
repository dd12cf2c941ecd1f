/*
 * Binds one switch to PrefManager's auto-connect flag. It starts from the stored value, and each
 * toggle is written straight back with no save step.
 */
package com.garvirix.rolityvpn.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.garvirix.rolityvpn.PrefManager;
import com.garvirix.rolityvpn.R;

/**
 * Settings: whether the main screen connects the chosen server when it opens.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        PrefManager prefManager = new PrefManager(this);
        SwitchCompat autoConnect = findViewById(R.id.switch_auto_connect);
        // The stored value is set before the listener is attached, so showing it does not write it
        // back.
        autoConnect.setChecked(prefManager.getAutoConnect());
        autoConnect.setOnCheckedChangeListener((button, checked) -> prefManager.setAutoConnect(checked));
    }
}
