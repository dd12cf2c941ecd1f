/*
 * Adds the TEXT column sid to VpnTable on the upgrade to version 2. It is registered as a separate
 * migration for the same version as VpnTableMigration, and DBManager stores each profile's sid in
 * that column.
 */
package org.strongswan.android.data.migration;

import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

import org.strongswan.android.data.VpnDataBase;
import org.strongswan.android.data.models.VpnTable;

@Migration(version = 2, database = VpnDataBase.class)
public class VpnTableMigration2 extends AlterTableMigration<VpnTable> {

    public VpnTableMigration2() {
        super(VpnTable.class);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, "sid");

    }

    @Override
    public AlterTableMigration<VpnTable> addColumn(SQLiteType type, String s) {
        return super.addColumn(type, s);
    }


}
