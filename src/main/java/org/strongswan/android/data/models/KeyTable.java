/*
 * Database row for a group that owns VpnTable rows, also set up for Parcelable conversion. key_id
 * is assigned by the database on insert and stays 0 until then. vpnTables is a cache with no
 * column, filled from the database by getVpnTables.
 */
package org.strongswan.android.data.models;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

import org.parceler.Parcel;
import org.strongswan.android.data.VpnDataBase;

@Parcel(analyze = { KeyTable.class })
@Table(database = VpnDataBase.class)
public class KeyTable extends BaseModel{
    @PrimaryKey(autoincrement = true)
    @Column
    public int key_id;


    @Column
    public String key_name;

    @Column
    public String key_thumb;

    @Column
    public Integer size;




    public List<VpnTable> vpnTables;

    // Queries rows whose noteGroupId equals key_id whenever the cache is null or empty, so a group
    // with no rows queries again on every call.
    public List<VpnTable> getVpnTables() {
        if (vpnTables == null || vpnTables.isEmpty()) {
            vpnTables = SQLite.select().
                    from(VpnTable.class).where(VpnTable_Table.noteGroupId.eq(key_id)).queryList();
        }
        return vpnTables;
    }



}
