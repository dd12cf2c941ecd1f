/*
 * Stores VPN profiles in one SQLite table, keyed by a unique UUID, through a private
 * SQLiteOpenHelper. A caller opens it, calls insertProfile, getVpnProfile or deleteProfiles, and
 * then closes it. Those three methods need open to have run first, since they use mDatabase
 * directly. Only part of a profile is kept: sid, key fields, display flag and on-demand setting
 * have no columns, so a profile read back has them null.
 */
package org.strongswan.android.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the profiles that the connect step starts, by UUID, in their own SQLite database.
 */
public class VpnProfileDataSource {
    private static final String DATABASE_NAME = "strongswan.db";
    private static final String TABLE_VPNPROFILE = "vpnprofile";
    private static final int DATABASE_VERSION = 1;

    /**
     * The query's column order. getVpnProfile reads the cursor by these positions; for example,
     * index 3 is vpn_type and 14 is size.
     */
    private static final String[] COLUMNS = {"_uuid", "name", "gateway", "vpn_type", "username",
            "password", "country_name", "cname", "city_name", "psk", "is_paid", "status",
            "local_flag_icon", "use_local_icon", "size"};

    private final DatabaseHelper mDbHelper;
    private SQLiteDatabase mDatabase;

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            // The UNIQUE constraint on _uuid is what lets insertProfile's CONFLICT_REPLACE replace
            // a profile with the same UUID instead of adding a second row.
            database.execSQL("CREATE TABLE " + TABLE_VPNPROFILE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " _uuid TEXT UNIQUE, name TEXT, gateway TEXT, vpn_type TEXT, username TEXT,"
                    + " password TEXT, country_name TEXT, cname TEXT, city_name TEXT, psk TEXT,"
                    + " is_paid TEXT, status TEXT, local_flag_icon TEXT, use_local_icon TEXT, size INTEGER);");
        }

        /**
         * Called only when DATABASE_VERSION is raised. As written it changes nothing, so the table
         * keeps its old columns after such a raise.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public VpnProfileDataSource(Context context) {
        // The application context keeps the helper from holding on to an activity.
        mDbHelper = new DatabaseHelper(context.getApplicationContext());
    }

    public VpnProfileDataSource open() {
        // Calling open again reuses the connection that is already open.
        if (mDatabase == null) {
            mDatabase = mDbHelper.getWritableDatabase();
        }
        return this;
    }

    public void close() {
        if (mDatabase != null) {
            // Closing the helper closes the database; clearing mDatabase lets a later open reopen
            // it.
            mDbHelper.close();
            mDatabase = null;
        }
    }

    public void deleteProfiles() {
        // Removes every row but keeps the table.
        mDatabase.delete(TABLE_VPNPROFILE, null, null);
    }

    /**
     * Stores the profile; one stored under the same UUID is replaced.
     */
    public VpnProfile insertProfile(VpnProfile profile) {
        ContentValues values = new ContentValues();
        values.put("_uuid", profile.getUUID());
        values.put("name", profile.getName());
        values.put("gateway", profile.getGateway());
        // The profile's type must not be null here; a profile from the five-field constructor has
        // none.
        values.put("vpn_type", profile.getVpnType().getIdentifier());
        values.put("username", profile.getUsername());
        values.put("password", profile.getPassword());
        values.put("country_name", profile.getCountry_name());
        values.put("cname", profile.getCname());
        values.put("city_name", profile.getCity_name());
        values.put("psk", profile.getPsk());
        values.put("is_paid", profile.getIs_paid());
        values.put("status", profile.getStatus());
        values.put("local_flag_icon", profile.getLocal_flag_icon());
        values.put("use_local_icon", profile.getUse_local_icon());
        values.put("size", profile.getSize());
        // A replace deletes the row with the same UUID and inserts a new one, so its _id changes.
        // The insert's result is not checked, and the passed profile is returned unchanged.
        mDatabase.insertWithOnConflict(TABLE_VPNPROFILE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return profile;
    }

    /**
     * Returns the profile stored under this UUID, or null.
     */
    public VpnProfile getVpnProfile(String uuid) {
        VpnProfile profile = null;
        Cursor cursor = mDatabase.query(TABLE_VPNPROFILE, COLUMNS, "_uuid = ?", new String[]{uuid},
                null, null, null);
        if (cursor.moveToFirst()) {
            // Indexes follow COLUMNS: 0 UUID, 6 country, 1 name, 2 gateway. The gateway is passed
            // as the address, and that constructor copies the address into the gateway, so the
            // rebuilt gateway matches the stored one.
            profile = new VpnProfile(cursor.getString(0), cursor.getString(6), cursor.getString(1),
                    cursor.getString(2), cursor.getString(4), cursor.getString(5), cursor.getString(7),
                    cursor.getString(8), null, null, cursor.getString(9),
                    VpnType.fromIdentifier(cursor.getString(3)), cursor.getString(10),
                    cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getInt(14));
        }
        // Closed before returning, whether or not a row matched.
        cursor.close();
        return profile;
    }
}
