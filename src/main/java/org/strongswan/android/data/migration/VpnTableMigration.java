/*
 * Brings the VpnTable table up to schema version 2 by queuing one ALTER TABLE ADD COLUMN per field
 * that DBManager reads and writes. DBFlow calls onPreMigrate before running the migration, and the
 * queued names are added in the order listed. The SQL type chosen for each column sets its storage
 * affinity. Numeric settings such as mtu, port, flags and nat_keepalive are INTEGER, while
 * identifiers, addresses and text settings are TEXT.
 */
package org.strongswan.android.data.migration;

import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

import org.strongswan.android.data.VpnDataBase;
import org.strongswan.android.data.models.VpnTable;

@Migration(version = 2, database = VpnDataBase.class)
public class VpnTableMigration extends AlterTableMigration<VpnTable> {

    public VpnTableMigration() {
        super(VpnTable.class);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        // SQLite's ADD COLUMN rejects a name the table already has, so each name queued here must
        // be absent from the older table for the upgrade to go through.
        addColumn(SQLiteType.INTEGER, "id");
        addColumn(SQLiteType.TEXT, "key_id");
        addColumn(SQLiteType.TEXT, "key_name");
        addColumn(SQLiteType.TEXT, "_uuid");
        addColumn(SQLiteType.TEXT, "name");
        addColumn(SQLiteType.TEXT, "gateway");

        addColumn(SQLiteType.TEXT, "vpn_type");

        addColumn(SQLiteType.TEXT, "username");

        addColumn(SQLiteType.TEXT, "password");

        addColumn(SQLiteType.TEXT, "certificate");

        addColumn(SQLiteType.TEXT, "user_certificate");

        addColumn(SQLiteType.INTEGER, "mtu");

        addColumn(SQLiteType.INTEGER, "port");

        addColumn(SQLiteType.INTEGER, "split_tunneling");

        addColumn(SQLiteType.TEXT, "local_id");

        addColumn(SQLiteType.TEXT, "remote_id");

        addColumn(SQLiteType.TEXT, "excluded_subnets");

        addColumn(SQLiteType.TEXT, "included_subnets");

        addColumn(SQLiteType.INTEGER, "selected_apps");

        addColumn(SQLiteType.TEXT, "selected_apps_list");

        addColumn(SQLiteType.INTEGER, "nat_keepalive");

        addColumn(SQLiteType.INTEGER, "flags");

        addColumn(SQLiteType.TEXT, "ike_proposal");

        addColumn(SQLiteType.TEXT, "esp_proposal");

        addColumn(SQLiteType.TEXT, "dns_servers");

        addColumn(SQLiteType.TEXT, "country_name");

        addColumn(SQLiteType.TEXT, "ip_addr");

        addColumn(SQLiteType.TEXT, "cname");

        addColumn(SQLiteType.TEXT, "city_name");

        addColumn(SQLiteType.TEXT, "display_flag");

        addColumn(SQLiteType.TEXT, "con_on_demand");

        addColumn(SQLiteType.TEXT, "psk");

        addColumn(SQLiteType.TEXT, "is_paid");

        addColumn(SQLiteType.TEXT, "status");

        addColumn(SQLiteType.TEXT, "local_flag_icon");

        addColumn(SQLiteType.TEXT, "use_local_icon");

        addColumn(SQLiteType.INTEGER, "size");

    }

    /**
     * Passes straight to the base class, which records the column for the ALTER TABLE step and
     * returns this migration so calls can chain.
     */
    @Override
    public AlterTableMigration<VpnTable> addColumn(SQLiteType type, String s) {
        return super.addColumn(type, s);
    }
}
