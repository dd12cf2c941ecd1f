/*
 * Maps VpnTable model objects to and from rows of one SQLite table through DBFlow's ModelAdapter
 * contract. One group of methods writes the model's 38 non-id columns, with or without id, into
 * ContentValues or a prepared statement. loadFromCursor reads a row back into a model, and the
 * remaining methods supply the table name, the CREATE and INSERT SQL and the primary-key
 * condition. The insert paths leave out id so the database assigns it, and updateAutoIncrement
 * writes the assigned value back onto the model. Every key and binding position must follow the
 * column order of the SQL strings, so adding or renaming a column means editing all of them and
 * loadFromCursor together.
 */
package org.strongswan.android.data.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

/**
 * Holds no fields of its own: each method reads or writes only the VpnTable passed to it, so one
 * adapter instance can serve any number of models.
 */
public final class VpnTable_Adapter extends ModelAdapter<VpnTable> {
    public VpnTable_Adapter(DatabaseHolder databaseHolder) {
    }

    /**
     * Tells DBFlow which model class this adapter reads and writes, pairing it with the
     * VpnTable_Table properties used below.
     */
    public final Class<VpnTable> getModelClass() {
        return VpnTable.class;
    }

    /**
     * Stores the key the database assigned after an insert that left out id. The Number is
     * narrowed with intValue, so a value past the int range wraps, for example 2147483648 becomes
     * -2147483648.
     */
    public final void updateAutoIncrement(VpnTable vpnTable, Number number) {
        vpnTable.id = number.intValue();
    }

    /**
     * Boxes the primitive id. A model that was never inserted still has the int default 0, which
     * exists() reads as not stored.
     */
    public final Number getAutoIncrementingId(VpnTable vpnTable) {
        return Integer.valueOf(vpnTable.id);
    }

    /**
     * Fills ContentValues for an insert that leaves out id. Each field gets either its value or an
     * explicit putNull, so all 38 keys are always present and a null field is written as NULL
     * rather than being skipped. Keys carry backticks to match the quoted column names in the SQL
     * strings.
     */
    public final void bindToInsertValues(ContentValues contentValues, VpnTable vpnTable) {
        // sid is the first insert column. Its key here and its position offset+1 in
        // bindToInsertStatement must stay in step with getInsertStatementQuery.
        if (vpnTable.sid != null) {
            contentValues.put("`sid`", vpnTable.sid);
        } else {
            contentValues.putNull("`sid`");
        }
        if (vpnTable.key_id_ != null) {
            contentValues.put("`key_id_`", vpnTable.key_id_);
        } else {
            contentValues.putNull("`key_id_`");
        }
        if (vpnTable.key_name != null) {
            contentValues.put("`key_name`", vpnTable.key_name);
        } else {
            contentValues.putNull("`key_name`");
        }
        if (vpnTable._uuid != null) {
            contentValues.put("`_uuid`", vpnTable._uuid);
        } else {
            contentValues.putNull("`_uuid`");
        }
        if (vpnTable.name != null) {
            contentValues.put("`name`", vpnTable.name);
        } else {
            contentValues.putNull("`name`");
        }
        if (vpnTable.gateway != null) {
            contentValues.put("`gateway`", vpnTable.gateway);
        } else {
            contentValues.putNull("`gateway`");
        }
        if (vpnTable.vpn_type != null) {
            contentValues.put("`vpn_type`", vpnTable.vpn_type);
        } else {
            contentValues.putNull("`vpn_type`");
        }
        if (vpnTable.username != null) {
            contentValues.put("`username`", vpnTable.username);
        } else {
            contentValues.putNull("`username`");
        }
        if (vpnTable.password != null) {
            contentValues.put("`password`", vpnTable.password);
        } else {
            contentValues.putNull("`password`");
        }
        if (vpnTable.certificate != null) {
            contentValues.put("`certificate`", vpnTable.certificate);
        } else {
            contentValues.putNull("`certificate`");
        }
        if (vpnTable.user_certificate != null) {
            contentValues.put("`user_certificate`", vpnTable.user_certificate);
        } else {
            contentValues.putNull("`user_certificate`");
        }
        // mtu, port, split_tunneling, selected_apps, nat_keepalive, flags and size go in as
        // numbers for their INTEGER columns, and every other field goes in as a string for a TEXT
        // column. Changing a field's type means changing its column type in getCreationQuery as
        // well.
        if (vpnTable.mtu != null) {
            contentValues.put("`mtu`", vpnTable.mtu);
        } else {
            contentValues.putNull("`mtu`");
        }
        if (vpnTable.port != null) {
            contentValues.put("`port`", vpnTable.port);
        } else {
            contentValues.putNull("`port`");
        }
        if (vpnTable.split_tunneling != null) {
            contentValues.put("`split_tunneling`", vpnTable.split_tunneling);
        } else {
            contentValues.putNull("`split_tunneling`");
        }
        if (vpnTable.local_id != null) {
            contentValues.put("`local_id`", vpnTable.local_id);
        } else {
            contentValues.putNull("`local_id`");
        }
        if (vpnTable.remote_id != null) {
            contentValues.put("`remote_id`", vpnTable.remote_id);
        } else {
            contentValues.putNull("`remote_id`");
        }
        if (vpnTable.excluded_subnets != null) {
            contentValues.put("`excluded_subnets`", vpnTable.excluded_subnets);
        } else {
            contentValues.putNull("`excluded_subnets`");
        }
        if (vpnTable.included_subnets != null) {
            contentValues.put("`included_subnets`", vpnTable.included_subnets);
        } else {
            contentValues.putNull("`included_subnets`");
        }
        // selected_apps is stored as a number while selected_apps_list beside it is stored as
        // text, matching the INTEGER and TEXT columns declared for them.
        if (vpnTable.selected_apps != null) {
            contentValues.put("`selected_apps`", vpnTable.selected_apps);
        } else {
            contentValues.putNull("`selected_apps`");
        }
        if (vpnTable.selected_apps_list != null) {
            contentValues.put("`selected_apps_list`", vpnTable.selected_apps_list);
        } else {
            contentValues.putNull("`selected_apps_list`");
        }
        if (vpnTable.nat_keepalive != null) {
            contentValues.put("`nat_keepalive`", vpnTable.nat_keepalive);
        } else {
            contentValues.putNull("`nat_keepalive`");
        }
        if (vpnTable.flags != null) {
            contentValues.put("`flags`", vpnTable.flags);
        } else {
            contentValues.putNull("`flags`");
        }
        if (vpnTable.ike_proposal != null) {
            contentValues.put("`ike_proposal`", vpnTable.ike_proposal);
        } else {
            contentValues.putNull("`ike_proposal`");
        }
        if (vpnTable.esp_proposal != null) {
            contentValues.put("`esp_proposal`", vpnTable.esp_proposal);
        } else {
            contentValues.putNull("`esp_proposal`");
        }
        if (vpnTable.dns_servers != null) {
            contentValues.put("`dns_servers`", vpnTable.dns_servers);
        } else {
            contentValues.putNull("`dns_servers`");
        }
        if (vpnTable.country_name != null) {
            contentValues.put("`country_name`", vpnTable.country_name);
        } else {
            contentValues.putNull("`country_name`");
        }
        if (vpnTable.ip_addr != null) {
            contentValues.put("`ip_addr`", vpnTable.ip_addr);
        } else {
            contentValues.putNull("`ip_addr`");
        }
        if (vpnTable.cname != null) {
            contentValues.put("`cname`", vpnTable.cname);
        } else {
            contentValues.putNull("`cname`");
        }
        if (vpnTable.city_name != null) {
            contentValues.put("`city_name`", vpnTable.city_name);
        } else {
            contentValues.putNull("`city_name`");
        }
        if (vpnTable.display_flag != null) {
            contentValues.put("`display_flag`", vpnTable.display_flag);
        } else {
            contentValues.putNull("`display_flag`");
        }
        if (vpnTable.con_on_demand != null) {
            contentValues.put("`con_on_demand`", vpnTable.con_on_demand);
        } else {
            contentValues.putNull("`con_on_demand`");
        }
        if (vpnTable.psk != null) {
            contentValues.put("`psk`", vpnTable.psk);
        } else {
            contentValues.putNull("`psk`");
        }
        if (vpnTable.is_paid != null) {
            contentValues.put("`is_paid`", vpnTable.is_paid);
        } else {
            contentValues.putNull("`is_paid`");
        }
        if (vpnTable.status != null) {
            contentValues.put("`status`", vpnTable.status);
        } else {
            contentValues.putNull("`status`");
        }
        if (vpnTable.local_flag_icon != null) {
            contentValues.put("`local_flag_icon`", vpnTable.local_flag_icon);
        } else {
            contentValues.putNull("`local_flag_icon`");
        }
        if (vpnTable.use_local_icon != null) {
            contentValues.put("`use_local_icon`", vpnTable.use_local_icon);
        } else {
            contentValues.putNull("`use_local_icon`");
        }
        if (vpnTable.size != null) {
            contentValues.put("`size`", vpnTable.size);
        } else {
            contentValues.putNull("`size`");
        }
        // The foreign key comes from the container's key_id entry, not from a plain field. A
        // missing container and a container without that value both give NULL, so a VpnTable can
        // be saved with no KeyTable link.
        if (vpnTable.noteGroupForeignKeyContainer != null) {
            if (vpnTable.noteGroupForeignKeyContainer.getIntegerValue("key_id") != null) {
                contentValues.put("`noteGroupId`", vpnTable.noteGroupForeignKeyContainer.getIntegerValue("key_id"));
            } else {
                contentValues.putNull("`noteGroupId`");
            }
        } else {
            contentValues.putNull("`noteGroupId`");
        }
    }

    /**
     * Full variant that puts id ahead of the 38 insert keys, 39 in all. id is boxed as it stands,
     * so an unsaved model writes 0.
     */
    public final void bindToContentValues(ContentValues contentValues, VpnTable vpnTable) {
        contentValues.put("`id`", Integer.valueOf(vpnTable.id));
        bindToInsertValues(contentValues, vpnTable);
    }

    /**
     * Binds the 38 non-id values to positions offset+1 through offset+38 in the column order of
     * getInsertStatementQuery. With offset 0, sid lands on placeholder 1 and noteGroupId on 38.
     * With offset 1, as bindToStatement passes, they land on 2 and 39 after id on 1. Positions are
     * 1-based as SQLite binding requires, and moving a block without changing the SQL would store
     * values in the wrong columns.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, VpnTable vpnTable, int offset) {
        if (vpnTable.sid != null) {
            statement.bindString(offset + 1, vpnTable.sid);
        } else {
            statement.bindNull(offset + 1);
        }
        if (vpnTable.key_id_ != null) {
            statement.bindString(offset + 2, vpnTable.key_id_);
        } else {
            statement.bindNull(offset + 2);
        }
        if (vpnTable.key_name != null) {
            statement.bindString(offset + 3, vpnTable.key_name);
        } else {
            statement.bindNull(offset + 3);
        }
        if (vpnTable._uuid != null) {
            statement.bindString(offset + 4, vpnTable._uuid);
        } else {
            statement.bindNull(offset + 4);
        }
        if (vpnTable.name != null) {
            statement.bindString(offset + 5, vpnTable.name);
        } else {
            statement.bindNull(offset + 5);
        }
        if (vpnTable.gateway != null) {
            statement.bindString(offset + 6, vpnTable.gateway);
        } else {
            statement.bindNull(offset + 6);
        }
        if (vpnTable.vpn_type != null) {
            statement.bindString(offset + 7, vpnTable.vpn_type);
        } else {
            statement.bindNull(offset + 7);
        }
        if (vpnTable.username != null) {
            statement.bindString(offset + 8, vpnTable.username);
        } else {
            statement.bindNull(offset + 8);
        }
        if (vpnTable.password != null) {
            statement.bindString(offset + 9, vpnTable.password);
        } else {
            statement.bindNull(offset + 9);
        }
        if (vpnTable.certificate != null) {
            statement.bindString(offset + 10, vpnTable.certificate);
        } else {
            statement.bindNull(offset + 10);
        }
        if (vpnTable.user_certificate != null) {
            statement.bindString(offset + 11, vpnTable.user_certificate);
        } else {
            statement.bindNull(offset + 11);
        }
        // Numeric fields are bound with bindLong of their int value, which widens without loss. A
        // null still takes bindNull, so the column holds NULL rather than 0.
        if (vpnTable.mtu != null) {
            statement.bindLong(offset + 12, vpnTable.mtu.intValue());
        } else {
            statement.bindNull(offset + 12);
        }
        if (vpnTable.port != null) {
            statement.bindLong(offset + 13, vpnTable.port.intValue());
        } else {
            statement.bindNull(offset + 13);
        }
        if (vpnTable.split_tunneling != null) {
            statement.bindLong(offset + 14, vpnTable.split_tunneling.intValue());
        } else {
            statement.bindNull(offset + 14);
        }
        if (vpnTable.local_id != null) {
            statement.bindString(offset + 15, vpnTable.local_id);
        } else {
            statement.bindNull(offset + 15);
        }
        if (vpnTable.remote_id != null) {
            statement.bindString(offset + 16, vpnTable.remote_id);
        } else {
            statement.bindNull(offset + 16);
        }
        if (vpnTable.excluded_subnets != null) {
            statement.bindString(offset + 17, vpnTable.excluded_subnets);
        } else {
            statement.bindNull(offset + 17);
        }
        if (vpnTable.included_subnets != null) {
            statement.bindString(offset + 18, vpnTable.included_subnets);
        } else {
            statement.bindNull(offset + 18);
        }
        // selected_apps takes a numeric binding at position 19 and selected_apps_list a string
        // binding at 20, one after the other as in the column list.
        if (vpnTable.selected_apps != null) {
            statement.bindLong(offset + 19, vpnTable.selected_apps.intValue());
        } else {
            statement.bindNull(offset + 19);
        }
        if (vpnTable.selected_apps_list != null) {
            statement.bindString(offset + 20, vpnTable.selected_apps_list);
        } else {
            statement.bindNull(offset + 20);
        }
        if (vpnTable.nat_keepalive != null) {
            statement.bindLong(offset + 21, vpnTable.nat_keepalive.intValue());
        } else {
            statement.bindNull(offset + 21);
        }
        if (vpnTable.flags != null) {
            statement.bindLong(offset + 22, vpnTable.flags.intValue());
        } else {
            statement.bindNull(offset + 22);
        }
        if (vpnTable.ike_proposal != null) {
            statement.bindString(offset + 23, vpnTable.ike_proposal);
        } else {
            statement.bindNull(offset + 23);
        }
        if (vpnTable.esp_proposal != null) {
            statement.bindString(offset + 24, vpnTable.esp_proposal);
        } else {
            statement.bindNull(offset + 24);
        }
        if (vpnTable.dns_servers != null) {
            statement.bindString(offset + 25, vpnTable.dns_servers);
        } else {
            statement.bindNull(offset + 25);
        }
        if (vpnTable.country_name != null) {
            statement.bindString(offset + 26, vpnTable.country_name);
        } else {
            statement.bindNull(offset + 26);
        }
        if (vpnTable.ip_addr != null) {
            statement.bindString(offset + 27, vpnTable.ip_addr);
        } else {
            statement.bindNull(offset + 27);
        }
        if (vpnTable.cname != null) {
            statement.bindString(offset + 28, vpnTable.cname);
        } else {
            statement.bindNull(offset + 28);
        }
        if (vpnTable.city_name != null) {
            statement.bindString(offset + 29, vpnTable.city_name);
        } else {
            statement.bindNull(offset + 29);
        }
        // display_flag through use_local_icon, positions 30 to 36, are bound as strings because
        // their columns are TEXT. Only size at 37 returns to a numeric binding.
        if (vpnTable.display_flag != null) {
            statement.bindString(offset + 30, vpnTable.display_flag);
        } else {
            statement.bindNull(offset + 30);
        }
        if (vpnTable.con_on_demand != null) {
            statement.bindString(offset + 31, vpnTable.con_on_demand);
        } else {
            statement.bindNull(offset + 31);
        }
        if (vpnTable.psk != null) {
            statement.bindString(offset + 32, vpnTable.psk);
        } else {
            statement.bindNull(offset + 32);
        }
        if (vpnTable.is_paid != null) {
            statement.bindString(offset + 33, vpnTable.is_paid);
        } else {
            statement.bindNull(offset + 33);
        }
        if (vpnTable.status != null) {
            statement.bindString(offset + 34, vpnTable.status);
        } else {
            statement.bindNull(offset + 34);
        }
        if (vpnTable.local_flag_icon != null) {
            statement.bindString(offset + 35, vpnTable.local_flag_icon);
        } else {
            statement.bindNull(offset + 35);
        }
        if (vpnTable.use_local_icon != null) {
            statement.bindString(offset + 36, vpnTable.use_local_icon);
        } else {
            statement.bindNull(offset + 36);
        }
        if (vpnTable.size != null) {
            statement.bindLong(offset + 37, vpnTable.size.intValue());
        } else {
            statement.bindNull(offset + 37);
        }
        // Same rule as the ContentValues path: a null container or a container with no key_id both
        // bind NULL at the last position, offset+38.
        if (vpnTable.noteGroupForeignKeyContainer != null) {
            if (vpnTable.noteGroupForeignKeyContainer.getIntegerValue("key_id") != null) {
                statement.bindLong(offset + 38, vpnTable.noteGroupForeignKeyContainer.getIntegerValue("key_id").intValue());
            } else {
                statement.bindNull(offset + 38);
            }
        } else {
            statement.bindNull(offset + 38);
        }
    }

    /**
     * Binds id at position 1 and then shifts every other column by one through offset 1. This
     * matches getCompiledStatementQuery, whose first column is id and which has 39 placeholders.
     */
    public final void bindToStatement(DatabaseStatement statement, VpnTable vpnTable) {
        statement.bindLong(1, vpnTable.id);
        bindToInsertStatement(statement, vpnTable, 1);
    }

    /**
     * IF NOT EXISTS makes repeated calls harmless, but it also leaves an existing table with an
     * older column set as it is. id is declared INTEGER with a single-column primary key, which in
     * SQLite makes it the rowid, so inserts without id get a fresh key. KeyTable's name comes from
     * FlowManager at call time. With the cascade clauses, changing or deleting a KeyTable key_id
     * updates or removes the rows that reference it, provided SQLite foreign-key enforcement is on
     * for the connection.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `VpnTable`(`id` INTEGER,`sid` TEXT,`key_id_` TEXT,`key_name` TEXT,`_uuid` TEXT,`name` TEXT,`gateway` TEXT,`vpn_type` TEXT,`username` TEXT,`password` TEXT,`certificate` TEXT,`user_certificate` TEXT,`mtu` INTEGER,`port` INTEGER,`split_tunneling` INTEGER,`local_id` TEXT,`remote_id` TEXT,`excluded_subnets` TEXT,`included_subnets` TEXT,`selected_apps` INTEGER,`selected_apps_list` TEXT,`nat_keepalive` INTEGER,`flags` INTEGER,`ike_proposal` TEXT,`esp_proposal` TEXT,`dns_servers` TEXT,`country_name` TEXT,`ip_addr` TEXT,`cname` TEXT,`city_name` TEXT,`display_flag` TEXT,`con_on_demand` TEXT,`psk` TEXT,`is_paid` TEXT,`status` TEXT,`local_flag_icon` TEXT,`use_local_icon` TEXT,`size` INTEGER,`noteGroupId` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`noteGroupId`) REFERENCES " + FlowManager.getTableName(KeyTable.class) + "(`key_id`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    /**
     * Copies one cursor row into the given model, looking each column up by its unquoted name. A
     * column absent from the result set (index -1) or holding SQL NULL sets the field to null. A
     * cursor that selected only some columns therefore still loads, but it clears the fields it
     * lacks.
     */
    public final void loadFromCursor(Cursor cursor, VpnTable vpnTable) {
        int idIndex = cursor.getColumnIndex("id");
        // The -1 check runs first, so isNull and the getters only ever receive a real column
        // index.
        if (idIndex != -1 && !cursor.isNull(idIndex)) {
            vpnTable.id = cursor.getInt(idIndex);
        } else {
            // id is a primitive, so an absent or NULL id becomes 0, the same value exists() reads
            // as unsaved.
            vpnTable.id = 0;
        }
        int sidIndex = cursor.getColumnIndex("sid");
        if (sidIndex != -1 && !cursor.isNull(sidIndex)) {
            vpnTable.sid = cursor.getString(sidIndex);
        } else {
            vpnTable.sid = null;
        }
        int keyIdIndex = cursor.getColumnIndex("key_id_");
        if (keyIdIndex != -1 && !cursor.isNull(keyIdIndex)) {
            vpnTable.key_id_ = cursor.getString(keyIdIndex);
        } else {
            vpnTable.key_id_ = null;
        }
        int keyNameIndex = cursor.getColumnIndex("key_name");
        if (keyNameIndex != -1 && !cursor.isNull(keyNameIndex)) {
            vpnTable.key_name = cursor.getString(keyNameIndex);
        } else {
            vpnTable.key_name = null;
        }
        int uuidIndex = cursor.getColumnIndex("_uuid");
        if (uuidIndex != -1 && !cursor.isNull(uuidIndex)) {
            vpnTable._uuid = cursor.getString(uuidIndex);
        } else {
            vpnTable._uuid = null;
        }
        int nameIndex = cursor.getColumnIndex("name");
        if (nameIndex != -1 && !cursor.isNull(nameIndex)) {
            vpnTable.name = cursor.getString(nameIndex);
        } else {
            vpnTable.name = null;
        }
        int gatewayIndex = cursor.getColumnIndex("gateway");
        if (gatewayIndex != -1 && !cursor.isNull(gatewayIndex)) {
            vpnTable.gateway = cursor.getString(gatewayIndex);
        } else {
            vpnTable.gateway = null;
        }
        int vpnTypeIndex = cursor.getColumnIndex("vpn_type");
        if (vpnTypeIndex != -1 && !cursor.isNull(vpnTypeIndex)) {
            vpnTable.vpn_type = cursor.getString(vpnTypeIndex);
        } else {
            vpnTable.vpn_type = null;
        }
        int usernameIndex = cursor.getColumnIndex("username");
        if (usernameIndex != -1 && !cursor.isNull(usernameIndex)) {
            vpnTable.username = cursor.getString(usernameIndex);
        } else {
            vpnTable.username = null;
        }
        int passwordIndex = cursor.getColumnIndex("password");
        if (passwordIndex != -1 && !cursor.isNull(passwordIndex)) {
            vpnTable.password = cursor.getString(passwordIndex);
        } else {
            vpnTable.password = null;
        }
        int certificateIndex = cursor.getColumnIndex("certificate");
        if (certificateIndex != -1 && !cursor.isNull(certificateIndex)) {
            vpnTable.certificate = cursor.getString(certificateIndex);
        } else {
            vpnTable.certificate = null;
        }
        int userCertificateIndex = cursor.getColumnIndex("user_certificate");
        if (userCertificateIndex != -1 && !cursor.isNull(userCertificateIndex)) {
            vpnTable.user_certificate = cursor.getString(userCertificateIndex);
        } else {
            vpnTable.user_certificate = null;
        }
        // mtu, port and size are boxed with Integer.valueOf, and the other numeric fields by
        // autoboxing of getInt. Both give the same Integer result.
        int mtuIndex = cursor.getColumnIndex("mtu");
        if (mtuIndex != -1 && !cursor.isNull(mtuIndex)) {
            vpnTable.mtu = Integer.valueOf(cursor.getInt(mtuIndex));
        } else {
            vpnTable.mtu = null;
        }
        int portIndex = cursor.getColumnIndex("port");
        if (portIndex != -1 && !cursor.isNull(portIndex)) {
            vpnTable.port = Integer.valueOf(cursor.getInt(portIndex));
        } else {
            vpnTable.port = null;
        }
        int splitTunnelingIndex = cursor.getColumnIndex("split_tunneling");
        if (splitTunnelingIndex != -1 && !cursor.isNull(splitTunnelingIndex)) {
            vpnTable.split_tunneling = cursor.getInt(splitTunnelingIndex);
        } else {
            vpnTable.split_tunneling = null;
        }
        int localIdIndex = cursor.getColumnIndex("local_id");
        if (localIdIndex != -1 && !cursor.isNull(localIdIndex)) {
            vpnTable.local_id = cursor.getString(localIdIndex);
        } else {
            vpnTable.local_id = null;
        }
        int remoteIdIndex = cursor.getColumnIndex("remote_id");
        if (remoteIdIndex != -1 && !cursor.isNull(remoteIdIndex)) {
            vpnTable.remote_id = cursor.getString(remoteIdIndex);
        } else {
            vpnTable.remote_id = null;
        }
        int excludedSubnetsIndex = cursor.getColumnIndex("excluded_subnets");
        if (excludedSubnetsIndex != -1 && !cursor.isNull(excludedSubnetsIndex)) {
            vpnTable.excluded_subnets = cursor.getString(excludedSubnetsIndex);
        } else {
            vpnTable.excluded_subnets = null;
        }
        int includedSubnetsIndex = cursor.getColumnIndex("included_subnets");
        if (includedSubnetsIndex != -1 && !cursor.isNull(includedSubnetsIndex)) {
            vpnTable.included_subnets = cursor.getString(includedSubnetsIndex);
        } else {
            vpnTable.included_subnets = null;
        }
        // selected_apps is read as a number and selected_apps_list as a string, mirroring how the
        // two bind methods write them.
        int selectedAppsIndex = cursor.getColumnIndex("selected_apps");
        if (selectedAppsIndex != -1 && !cursor.isNull(selectedAppsIndex)) {
            vpnTable.selected_apps = cursor.getInt(selectedAppsIndex);
        } else {
            vpnTable.selected_apps = null;
        }
        int selectedAppsListIndex = cursor.getColumnIndex("selected_apps_list");
        if (selectedAppsListIndex != -1 && !cursor.isNull(selectedAppsListIndex)) {
            vpnTable.selected_apps_list = cursor.getString(selectedAppsListIndex);
        } else {
            vpnTable.selected_apps_list = null;
        }
        int natKeepaliveIndex = cursor.getColumnIndex("nat_keepalive");
        if (natKeepaliveIndex != -1 && !cursor.isNull(natKeepaliveIndex)) {
            vpnTable.nat_keepalive = cursor.getInt(natKeepaliveIndex);
        } else {
            vpnTable.nat_keepalive = null;
        }
        int flagsIndex = cursor.getColumnIndex("flags");
        if (flagsIndex != -1 && !cursor.isNull(flagsIndex)) {
            vpnTable.flags = cursor.getInt(flagsIndex);
        } else {
            vpnTable.flags = null;
        }
        int ikeProposalIndex = cursor.getColumnIndex("ike_proposal");
        if (ikeProposalIndex != -1 && !cursor.isNull(ikeProposalIndex)) {
            vpnTable.ike_proposal = cursor.getString(ikeProposalIndex);
        } else {
            vpnTable.ike_proposal = null;
        }
        int espProposalIndex = cursor.getColumnIndex("esp_proposal");
        if (espProposalIndex != -1 && !cursor.isNull(espProposalIndex)) {
            vpnTable.esp_proposal = cursor.getString(espProposalIndex);
        } else {
            vpnTable.esp_proposal = null;
        }
        int dnsServersIndex = cursor.getColumnIndex("dns_servers");
        if (dnsServersIndex != -1 && !cursor.isNull(dnsServersIndex)) {
            vpnTable.dns_servers = cursor.getString(dnsServersIndex);
        } else {
            vpnTable.dns_servers = null;
        }
        int countryNameIndex = cursor.getColumnIndex("country_name");
        if (countryNameIndex != -1 && !cursor.isNull(countryNameIndex)) {
            vpnTable.country_name = cursor.getString(countryNameIndex);
        } else {
            vpnTable.country_name = null;
        }
        int ipAddrIndex = cursor.getColumnIndex("ip_addr");
        if (ipAddrIndex != -1 && !cursor.isNull(ipAddrIndex)) {
            vpnTable.ip_addr = cursor.getString(ipAddrIndex);
        } else {
            vpnTable.ip_addr = null;
        }
        int cnameIndex = cursor.getColumnIndex("cname");
        if (cnameIndex != -1 && !cursor.isNull(cnameIndex)) {
            vpnTable.cname = cursor.getString(cnameIndex);
        } else {
            vpnTable.cname = null;
        }
        int cityNameIndex = cursor.getColumnIndex("city_name");
        if (cityNameIndex != -1 && !cursor.isNull(cityNameIndex)) {
            vpnTable.city_name = cursor.getString(cityNameIndex);
        } else {
            vpnTable.city_name = null;
        }
        // display_flag, con_on_demand and the fields after it up to use_local_icon come back
        // through getString because their columns are TEXT.
        int displayFlagIndex = cursor.getColumnIndex("display_flag");
        if (displayFlagIndex != -1 && !cursor.isNull(displayFlagIndex)) {
            vpnTable.display_flag = cursor.getString(displayFlagIndex);
        } else {
            vpnTable.display_flag = null;
        }
        int conOnDemandIndex = cursor.getColumnIndex("con_on_demand");
        if (conOnDemandIndex != -1 && !cursor.isNull(conOnDemandIndex)) {
            vpnTable.con_on_demand = cursor.getString(conOnDemandIndex);
        } else {
            vpnTable.con_on_demand = null;
        }
        int pskIndex = cursor.getColumnIndex("psk");
        if (pskIndex != -1 && !cursor.isNull(pskIndex)) {
            vpnTable.psk = cursor.getString(pskIndex);
        } else {
            vpnTable.psk = null;
        }
        int isPaidIndex = cursor.getColumnIndex("is_paid");
        if (isPaidIndex != -1 && !cursor.isNull(isPaidIndex)) {
            vpnTable.is_paid = cursor.getString(isPaidIndex);
        } else {
            vpnTable.is_paid = null;
        }
        int statusIndex = cursor.getColumnIndex("status");
        if (statusIndex != -1 && !cursor.isNull(statusIndex)) {
            vpnTable.status = cursor.getString(statusIndex);
        } else {
            vpnTable.status = null;
        }
        int localFlagIconIndex = cursor.getColumnIndex("local_flag_icon");
        if (localFlagIconIndex != -1 && !cursor.isNull(localFlagIconIndex)) {
            vpnTable.local_flag_icon = cursor.getString(localFlagIconIndex);
        } else {
            vpnTable.local_flag_icon = null;
        }
        int useLocalIconIndex = cursor.getColumnIndex("use_local_icon");
        if (useLocalIconIndex != -1 && !cursor.isNull(useLocalIconIndex)) {
            vpnTable.use_local_icon = cursor.getString(useLocalIconIndex);
        } else {
            vpnTable.use_local_icon = null;
        }
        int sizeIndex = cursor.getColumnIndex("size");
        if (sizeIndex != -1 && !cursor.isNull(sizeIndex)) {
            vpnTable.size = Integer.valueOf(cursor.getInt(sizeIndex));
        } else {
            vpnTable.size = null;
        }
        // Only a present, non-NULL noteGroupId does anything here. It runs a separate SELECT on
        // KeyTable where key_id equals the stored number and keeps the result as a foreign-key
        // container, which costs one extra query for each such row loaded. Otherwise the field is
        // left as it was rather than set to null, so a reused model keeps any earlier container.
        int noteGroupIdIndex = cursor.getColumnIndex("noteGroupId");
        if (noteGroupIdIndex != -1 && !cursor.isNull(noteGroupIdIndex)) {
            vpnTable.noteGroupForeignKeyContainer = new Select().from(KeyTable.class).where().and(KeyTable_Table.key_id.eq(cursor.getInt(noteGroupIdIndex))).queryModelContainer(new ForeignKeyContainer<>(KeyTable.class));
        }
    }

    /**
     * Short-circuits on id not above 0, so an unsaved model with id 0 returns false without
     * touching the database. Otherwise it counts rows that match the primary-key clause. For id 7
     * it counts rows where id = 7 and returns true for a count of 1 or more.
     */
    public final boolean exists(VpnTable vpnTable) {
        return (vpnTable.id > 0 && new Select(Method.count()).from(VpnTable.class).where(getPrimaryConditionClause(vpnTable)).count() > 0L);
    }

    /**
     * Row identity is id alone. For a model with id 12 the clause is id = 12, and exists() uses it
     * for its count.
     */
    public final ConditionGroup getPrimaryConditionClause(VpnTable vpnTable) {
        return ConditionGroup.clause().and(VpnTable_Table.id.eq(vpnTable.id));
    }

    /**
     * Returns a model with default field values, id 0 and every object field null, which
     * loadFromCursor can then fill.
     */
    public final VpnTable newInstance() {
        return new VpnTable();
    }

    /**
     * Resolves a column name to its property through VpnTable_Table. The matching rules, including
     * how quoted names are treated, live there.
     */
    public final BaseProperty getProperty(String columnName) {
        return VpnTable_Table.getProperty(columnName);
    }

    /**
     * Must name the same column that updateAutoIncrement and getAutoIncrementingId touch. It is
     * also the one column left out of getInsertStatementQuery.
     */
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    /**
     * Full insert with id first and 39 placeholders, filled by bindToStatement. A plain INSERT
     * with no conflict clause fails on the primary key if a row with that id already exists.
     */
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `VpnTable`(`id`,`sid`,`key_id_`,`key_name`,`_uuid`,`name`,`gateway`,`vpn_type`,`username`,`password`,`certificate`,`user_certificate`,`mtu`,`port`,`split_tunneling`,`local_id`,`remote_id`,`excluded_subnets`,`included_subnets`,`selected_apps`,`selected_apps_list`,`nat_keepalive`,`flags`,`ike_proposal`,`esp_proposal`,`dns_servers`,`country_name`,`ip_addr`,`cname`,`city_name`,`display_flag`,`con_on_demand`,`psk`,`is_paid`,`status`,`local_flag_icon`,`use_local_icon`,`size`,`noteGroupId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Insert without id and with 38 placeholders, filled by bindToInsertStatement at offset 0, so
     * the database assigns id.
     */
    public final String getInsertStatementQuery() {
        return "INSERT INTO `VpnTable`(`sid`,`key_id_`,`key_name`,`_uuid`,`name`,`gateway`,`vpn_type`,`username`,`password`,`certificate`,`user_certificate`,`mtu`,`port`,`split_tunneling`,`local_id`,`remote_id`,`excluded_subnets`,`included_subnets`,`selected_apps`,`selected_apps_list`,`nat_keepalive`,`flags`,`ike_proposal`,`esp_proposal`,`dns_servers`,`country_name`,`ip_addr`,`cname`,`city_name`,`display_flag`,`con_on_demand`,`psk`,`is_paid`,`status`,`local_flag_icon`,`use_local_icon`,`size`,`noteGroupId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Quoted with backticks to match the table name used inside the SQL strings above.
     */
    public final String getTableName() {
        return "`VpnTable`";
    }
}
