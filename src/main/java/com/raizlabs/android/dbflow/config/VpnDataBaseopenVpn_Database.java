/*
 * Describes the openVpn database to the DBFlow framework. The constructor registers VpnTable and
 * KeyTable with the shared holder, records migration lists keyed by version, and stores a model
 * adapter for each table, plus a container adapter for KeyTable only. The overriding methods fix
 * the database name and version and keep it on disk, with foreign keys, consistency checks and
 * backups turned off. createHelper builds the SQLite open helper from this definition.
 */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.database.FlowSQLiteOpenHelper;
import com.raizlabs.android.dbflow.structure.database.OpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.strongswan.android.data.migration.KeyTableMigration;
import org.strongswan.android.data.migration.VpnTableMigration;
import org.strongswan.android.data.migration.VpnTableMigration2;
import org.strongswan.android.data.models.KeyTable;
import org.strongswan.android.data.models.KeyTable_Adapter;
import org.strongswan.android.data.models.KeyTable_Container;
import org.strongswan.android.data.models.VpnTable;
import org.strongswan.android.data.models.VpnTable_Adapter;

public final class VpnDataBaseopenVpn_Database extends BaseDatabaseDefinition {
  public VpnDataBaseopenVpn_Database(DatabaseHolder holder) {
    // Both model classes map back to this definition in the holder, so looking up either class
    // finds this database.
    holder.putDatabaseForTable(VpnTable.class, this);
    holder.putDatabaseForTable(KeyTable.class, this);

    // Each migrationMap key is a database version; the key-table migration is added before the
    // VPN-table migration, and the list keeps that order.
    List<Migration> migration_1 = new ArrayList<>();
    migrationMap.put(1, migration_1);
    migration_1.add(new KeyTableMigration());
    migration_1.add(new VpnTableMigration());
    List<Migration> migration_2 = new ArrayList<>();
    migrationMap.put(2, migration_2);
    migration_2.add(new VpnTableMigration2());

    models.add(VpnTable.class);
    // Table names map to model classes so a table can be found by its name string.
    modelTableNames.put("VpnTable", VpnTable.class);
    modelAdapters.put(VpnTable.class, new VpnTable_Adapter(holder));
    models.add(KeyTable.class);
    modelTableNames.put("KeyTable", KeyTable.class);
    modelAdapters.put(KeyTable.class, new KeyTable_Adapter(holder));

    modelContainerAdapters.put(KeyTable.class, new KeyTable_Container(holder));
  }

  @Override public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override public final boolean backupEnabled() {
    return false;
  }

  @Override public final String getDatabaseName() {
    return "openVpn";
  }

  /**
   * Equals the highest migrationMap key, 2.
   */
  @Override public final int getDatabaseVersion() {
    return 2;
  }

  @Override public final boolean isInMemory() {
    return false;
  }

  @Override public final OpenHelper createHelper() {
    return new FlowSQLiteOpenHelper(this, internalHelperListener);
  }
}
