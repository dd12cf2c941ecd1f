/*
 * Callback that receives the VpnProfile for the server a user picked.
 */
package com.garvirix.rolityvpn.adapter;

import org.strongswan.android.data.VpnProfile;

public interface ServerClickListener {
    void onClick(VpnProfile vpnProfile);
}
