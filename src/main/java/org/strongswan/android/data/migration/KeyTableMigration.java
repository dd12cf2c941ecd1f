/*
 * Upgrades the KeyTable table when an older database is opened at version 2 by adding the
 * key_name, key_thumb and size columns. DBFlow calls onPreMigrate, which queues each column
 * through addColumn. It then issues one ALTER TABLE ADD COLUMN for each queued name.
 */
package org.strongswan.android.data.migration;

import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

import org.strongswan.android.data.VpnDataBase;
import org.strongswan.android.data.models.KeyTable;

@Migration(version = 2, database = VpnDataBase.class)
public class KeyTableMigration extends AlterTableMigration<KeyTable> {

    public KeyTableMigration() {
        super(KeyTable.class);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, "key_name");
        addColumn(SQLiteType.TEXT, "key_thumb");
        addColumn(SQLiteType.INTEGER, "size");

    }

    @Override
    public AlterTableMigration<KeyTable> addColumn(SQLiteType type, String s) {
        return super.addColumn(type, s);
    }


}
