/*
 * Declares the DBFlow database name and schema version that tables and migrations refer to.
 */
package org.strongswan.android.data;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = VpnDataBase.NAME, version = VpnDataBase.VERSION)
public class VpnDataBase {

    public static final String NAME = "openVpn";

    public static final int VERSION = 2;

}
