/*
 * Binds to VpnStateService on start, loads the profile from VpnProfileDataSource when the
 * START_PROFILE action carries a UUID, and asks the system for VPN permission. The connect happens
 * in connectIfReady, which both the binding callback and the permission result call, since either
 * may arrive last. It fires only once permission, service and profile are all present. A missing
 * profile or a refused permission ends in finish, and onDestroy then unbinds.
 */
package org.strongswan.android.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.VpnService;
import android.os.Bundle;
import android.os.IBinder;

import androidx.appcompat.app.AppCompatActivity;

import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.VpnProfileDataSource;
import org.strongswan.android.logic.VpnStateService;

/**
 * Starts the profile named by its UUID: asks for the VPN permission where the system needs it,
 * connects the profile through VpnStateService and finishes.
 */
public class VpnProfileControlActivity extends AppCompatActivity {
    public static final String START_PROFILE = "org.strongswan.android.action.START_PROFILE";
    public static final String EXTRA_VPN_PROFILE_ID = "org.strongswan.android.VPN_PROFILE_ID";
    private static final int PREPARE_VPN_SERVICE = 0;

    private VpnProfile mProfile;
    private VpnStateService mService;
    /**
     * Set only after VPN permission is granted; it guards connectIfReady together with mService
     * and mProfile.
     */
    private boolean mPrepared;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = ((VpnStateService.LocalBinder) service).getService();
            connectIfReady();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bind happens before any early finish, so the unconditional unbind in onDestroy
        // always has a matching bind.
        bindService(new Intent(this, VpnStateService.class), mServiceConnection, Context.BIND_AUTO_CREATE);

        if (START_PROFILE.equals(getIntent().getAction())) {
            VpnProfileDataSource dataSource = new VpnProfileDataSource(this);
            dataSource.open();
            mProfile = dataSource.getVpnProfile(getIntent().getStringExtra(EXTRA_VPN_PROFILE_ID));
            dataSource.close();
        }
        if (mProfile == null) {
            finish();
            return;
        }

        // prepare returns null when the app already holds VPN permission; the result path is then
        // run directly with RESULT_OK.
        Intent intent = VpnService.prepare(this);
        if (intent != null) {
            startActivityForResult(intent, PREPARE_VPN_SERVICE);
        } else {
            onActivityResult(PREPARE_VPN_SERVICE, RESULT_OK, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PREPARE_VPN_SERVICE) {
            if (resultCode == RESULT_OK) {
                mPrepared = true;
                connectIfReady();
            } else {
                finish();
            }
        }
    }

    private void connectIfReady() {
        if (mPrepared && mService != null && mProfile != null) {
            mService.connect(mProfile);
            // The activity ends once the profile is handed over; VpnStateService keeps the
            // connection.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(mServiceConnection);
    }
}
