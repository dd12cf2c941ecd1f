// Stand-in for the native IKEv2 daemon, the TUN device and the remote gateway (a device and a
// server that can't be had here): it reports the states a tunnel goes through to VpnStateService.
package org.strongswan.android.logic;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.strongswan.android.data.VpnProfile;

class CharonTunnel {
    private final VpnStateService mService;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    CharonTunnel(VpnStateService service) {
        mService = service;
    }

    /**
     * CONNECTING now, CONNECTED once the main looper runs; a profile without a gateway fails the
     * lookup instead.
     */
    void connect(VpnProfile profile) {
        mHandler.removeCallbacksAndMessages(null);
        mService.setState(VpnStateService.State.CONNECTING);
        if (profile == null || TextUtils.isEmpty(profile.getGateway())) {
            mHandler.post(() -> mService.setError(VpnStateService.ErrorState.LOOKUP_FAILED));
        } else {
            // Reports CONNECTED without contacting any gateway or opening a TUN device.
            mHandler.post(() -> mService.setState(VpnStateService.State.CONNECTED));
        }
    }

    /**
     * DISCONNECTING now, DISABLED once the main looper runs.
     */
    void disconnect() {
        mHandler.removeCallbacksAndMessages(null);
        mService.setState(VpnStateService.State.DISCONNECTING);
        mHandler.post(() -> mService.setState(VpnStateService.State.DISABLED));
    }
}
