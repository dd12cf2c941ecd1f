/*
 * Exercises the app's local server database under Robolectric: DBManager writes and reads groups
 * of VPN servers, and VpnProfileDataSource finds profiles by UUID. The store helper writes a group
 * the same way in each test; the tests then read it back by group, row id and name, delete it,
 * pass it through a Parcel with Parceler, or open a hand-made older file so its migration runs.
 */
package org.strongswan.android.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.strongswan.android.data.migration.KeyTableMigration;
import org.strongswan.android.data.models.KeyTable;
import org.strongswan.android.data.models.VpnTable;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    /**
     * Every test uses this one instance, and nothing here clears it first, so the fixed counts and
     * ids below depend on empty tables at the start.
     */
    private final DBManager db = DBManager.getInstance();

    /** Stores one country's servers as SplashScreen does; cities[i] gets sid key+i and is_paid i%2. */
    private KeyTable store(String key, String flag, String... cities) {
        KeyTable group = db.createNoteGroup(key, flag, cities.length);
        for (int i = 0; i < cities.length; i++) {
            db.insertNote(group, new VpnProfile(key + i, String.valueOf(group.key_id), group.key_name,
                    UUID.randomUUID().toString(), key, key + " " + cities[i], "10.0.0." + i, "user", "pass",
                    key, cities[i], "1", "0", "psk", VpnType.IKEV2_EAP, String.valueOf(i % 2), "1", flag,
                    "1", cities.length));
        }
        return group;
    }

    @Test
    public void storedServersAreReadBackByGroupAndId() {
        store("Germany", "de.png", "Berlin");
        KeyTable us = store("United States", "us.png", "Dallas", "New York");

        // Groups are expected in the order they were stored, so Germany comes first and holds its
        // single Berlin row.
        List<KeyTable> groups = db.getAllNoteGroups();
        assertEquals(2, groups.size());
        assertEquals("Germany", groups.get(0).key_name);
        assertEquals(1, groups.get(0).vpnTables.size());
        KeyTable read = groups.get(1);
        assertEquals(us.key_id, read.key_id);
        assertEquals("us.png", read.key_thumb);
        assertEquals(Integer.valueOf(2), read.size);
        assertEquals("New York", read.vpnTables.get(1).city_name);

        // The VpnProfile rebuilt from the row's id must carry back what insertNote was given,
        // including the generated UUID.
        VpnProfile p = db.getVpnTable(read.vpnTables.get(1).id);
        assertEquals("United States1", p.getSid());
        assertEquals(String.valueOf(us.key_id), p.getKey_id());
        assertEquals(read.vpnTables.get(1)._uuid, p.getUUID());
        assertEquals("10.0.0.1", p.getIp_adress());
        assertEquals("us.png", p.getLocal_flag_icon());
        // New York was stored with i = 1, so is_paid is 1 % 2 = 1.
        assertEquals("1", p.getIs_paid());
        assertEquals(VpnType.IKEV2_EAP, p.getVpnType());
        assertEquals(Integer.valueOf(2), p.getSize());
        assertEquals(Arrays.asList("Germany Berlin", "United States Dallas", "United States New York"),
                db.getAllNames());

        db.deleteDb();
        assertTrue(db.getAllNoteGroups().isEmpty());
        assertTrue(db.getAllNames().isEmpty());
    }

    @Test
    public void missingIdGivesNull() {
        // Null is expected on an empty table and again, for id 2, after one row has been stored.
        assertNull(db.getVpnTable(1));
        store("Japan", "jp.png", "Tokyo");
        assertNull(db.getVpnTable(2));
    }

    @Test
    public void versionOneDatabaseGetsSid() {
        Context context = RuntimeEnvironment.getApplication();
        // Removing the sid column text from DBFlow's current creation query leaves a table without
        // sid; if the query stops containing exactly this text, the upgrade is no longer
        // exercised.
        String create = FlowManager.getModelAdapter(VpnTable.class).getCreationQuery();
        // This must be the file the app's database opens, since the Old row inserted here has to
        // show up later in getAllNames.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("openVpn.db"), null);
        old.execSQL(create.replace("`sid` TEXT,", ""));
        old.execSQL("INSERT INTO VpnTable(id, name) VALUES (7, 'Old')");
        // User version 1 makes the next open see an old file and run the upgrade, which has to add
        // sid before store writes to it.
        old.setVersion(1);
        old.close();

        KeyTable group = store("Japan", "jp.png", "Tokyo");
        assertEquals(Arrays.asList("Old", "Japan Tokyo"), db.getAllNames());
        assertEquals("Japan0", db.getVpnTable(group.getVpnTables().get(0).id).getSid());
    }

    @Test
    public void keyTableMigrationAddsOnlyColumnsNewToAVersionOneTable() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("old.db"), null);
        old.execSQL("CREATE TABLE KeyTable(key_id INTEGER, PRIMARY KEY(key_id))");
        KeyTableMigration migration = new KeyTableMigration();
        // The three calls follow the order DBFlow uses when it runs a migration.
        migration.onPreMigrate();
        migration.migrate(old);
        migration.onPostMigrate();
        Cursor cursor = old.rawQuery("SELECT * FROM KeyTable", null);
        // SELECT * lists columns in table order, so this exact list shows that key_id was not
        // added twice and that the three new columns follow it.
        assertEquals(Arrays.asList("key_id", "key_name", "key_thumb", "size"), Arrays.asList(cursor.getColumnNames()));
        cursor.close();
        old.close();
    }

    @Test
    public void serverListSurvivesParcel() throws IllegalAccessException {
        store("United States", "us.png", "Dallas", "New York");
        List<VpnTable> sent = db.getAllNoteGroups().get(0).vpnTables;
        // Setting mtu by hand puts a value in the list that did not come from the database, so a
        // field the parcel drops would show up as a difference.
        sent.get(0).mtu = 1400;

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(sent), 0);
        parcel.setDataPosition(0);
        Parcelable wrapped = parcel.readParcelable(getClass().getClassLoader());
        List<VpnTable> got = Parcels.unwrap(wrapped);
        parcel.recycle();

        assertEquals(2, got.size());
        for (int i = 0; i < 2; i++) {
            // getFields gives only public fields; each is compared with equals, and the field name
            // is the failure message.
            for (Field f : VpnTable.class.getFields()) {
                assertEquals(f.getName(), f.get(sent.get(i)), f.get(got.get(i)));
            }
        }
    }

    @Test
    public void profileIsFoundByUuid() {
        VpnProfileDataSource source = new VpnProfileDataSource(RuntimeEnvironment.getApplication()).open();
        String uuid = UUID.randomUUID().toString();
        source.insertProfile(new VpnProfile(uuid, "Japan", "Japan Tokyo", "10.0.0.2", "user", "pass",
                "Japan", "Tokyo", "1", "0", "psk", VpnType.IKEV2_EAP, "1", "1", "jp.png", "1", 1));
        source.insertProfile(new VpnProfile(UUID.randomUUID().toString(), "Germany", "Germany Berlin",
                "10.0.0.1", "u2", "p2", "Germany", "Berlin", "1", "0", "psk", VpnType.IKEV2_EAP, "0", "1",
                "de.png", "1", 1));

        VpnProfile p = source.getVpnProfile(uuid);
        assertEquals("10.0.0.2", p.getGateway());
        assertEquals("user", p.getUsername());
        assertEquals("pass", p.getPassword());
        assertEquals("Japan Tokyo", p.getName());
        assertEquals(VpnType.IKEV2_EAP, p.getVpnType());
        // A UUID never stored gives null, and after deleteProfiles so does the stored one.
        assertNull(source.getVpnProfile(UUID.randomUUID().toString()));
        source.deleteProfiles();
        assertNull(source.getVpnProfile(uuid));
        source.close();
    }
}
