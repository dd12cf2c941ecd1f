package com.raizlabs.android.dbflow.config;

/**
 * Loaded by FlowManager.init through reflection; registers the app's one database, whose
 * constructor puts each of its model classes into this holder.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        // Created only for what its constructor registers in this holder; nothing keeps the
        // reference.
        new VpnDataBaseopenVpn_Database(this);
    }
}
