/*
 * Wraps a VpnTable so it can pass through an Android Parcel, writing and reading its fields in one
 * fixed order. An IdentityCollection tracks the instances already handled during one write or
 * read. A repeated instance is written as just its identity number and is read back as the same
 * object. write and read must stay in step field by field, because the parcel holds no field names
 * and any mismatch shifts every later value.
 */
package org.strongswan.android.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VpnTable$$Parcelable implements android.os.Parcelable, ParcelWrapper<VpnTable> {

    /**
     * The wrapped instance is stored by reference from the constructor and returned as is by
     * getParcel.
     */
    private VpnTable vpnTable;

    public VpnTable$$Parcelable(VpnTable table) {
        vpnTable = table;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection for each top-level write means identities are shared only
        // among objects inside this one parcel operation.
        VpnTable$$Parcelable.write(vpnTable, parcel, flags, new IdentityCollection());
    }

    public static void write(VpnTable table, Parcel parcel, int i, IdentityCollection identityMap) {
        // A result of -1 means the instance has not been seen yet. Any other value means it was
        // already written earlier in this pass, so only its identity is written and its fields are
        // not repeated.
        int identity = identityMap.getKey(table);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The new identity goes first so that read can register the instance before it reads
            // the fields.
            parcel.writeInt(identityMap.put(table));
            parcel.writeString(table.user_certificate);
            parcel.writeString(table.certificate);
            // Nullable Integer fields use a marker. Null is written as -1 alone, and a value is
            // written as 1 followed by the value, so flags 7 produces 1 then 7. read consumes the
            // second int only when the marker is not negative.
            if (table.flags == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(table.flags);
            }
            parcel.writeString(table.cname);
            parcel.writeString(table.display_flag);
            parcel.writeString(table.psk);
            parcel.writeString(table.ike_proposal);
            parcel.writeString(table.sid);
            parcel.writeString(table.vpn_type);
            parcel.writeString(table.dns_servers);
            parcel.writeString(table.password);
            parcel.writeString(table.city_name);
            parcel.writeString(table.con_on_demand);
            parcel.writeString(table.country_name);
            parcel.writeString(table.use_local_icon);
            // id is a primitive int, so it is written directly with no null marker.
            parcel.writeInt(table.id);
            parcel.writeString(table.is_paid);
            if (table.selected_apps == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(table.selected_apps);
            }
            parcel.writeString(table.local_id);
            parcel.writeString(table.esp_proposal);
            parcel.writeString(table.remote_id);
            if (table.nat_keepalive == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(table.nat_keepalive);
            }
            parcel.writeString(table.excluded_subnets);
            parcel.writeString(table.selected_apps_list);
            parcel.writeString(table._uuid);
            parcel.writeString(table.included_subnets);
            parcel.writeString(table.key_id_);
            if (table.mtu == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(table.mtu);
            }
            parcel.writeString(table.key_name);
            if (table.size == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(table.size);
            }
            if (table.port == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(table.port);
            }
            parcel.writeString(table.name);
            parcel.writeString(table.local_flag_icon);
            if (table.split_tunneling == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(table.split_tunneling);
            }
            parcel.writeString(table.ip_addr);
            parcel.writeString(table.gateway);
            parcel.writeString(table.username);
            parcel.writeString(table.status);
        }
    }

    @Override
    public int describeContents() {
        // 0 declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public VpnTable getParcel() {
        return vpnTable;
    }

    /**
     * Android looks up this static CREATOR to rebuild the wrapper on the receiving side.
     * createFromParcel starts its own identity map, mirroring writeToParcel.
     */
    public static final android.os.Parcelable.Creator<VpnTable$$Parcelable> CREATOR = new Creator<VpnTable$$Parcelable>() {
        @Override
        public VpnTable$$Parcelable createFromParcel(Parcel parcel) {
            return new VpnTable$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public VpnTable$$Parcelable[] newArray(int size) {
            return new VpnTable$$Parcelable[size];
        }
    };

    public static VpnTable read(Parcel parcel, IdentityCollection identityMap) {
        // The first int is the identity that write emitted. A known identity returns the instance
        // already built in this read and consumes no fields.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // If the identity is still only reserved, the instance it stands for is not yet
            // available, and the read stops with ParcelerRuntimeException.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (VpnTable) identityMap.get(identity);
        }
        // The new object is registered under a reserved key before its fields are read, and it is
        // also stored under the parcel's identity at the end, so later references to that identity
        // resolve to this same object.
        int key = identityMap.reserve();
        VpnTable VpnTable = new VpnTable();
        identityMap.put(key, VpnTable);
        VpnTable.user_certificate = parcel.readString();
        VpnTable.certificate = parcel.readString();
        // Each field is read in exactly the order write emitted it. Moving or adding a field on
        // one side only would misalign every value after it.
        int flags = parcel.readInt();
        VpnTable.flags = flags < 0 ? null : parcel.readInt();
        VpnTable.cname = parcel.readString();
        VpnTable.display_flag = parcel.readString();
        VpnTable.psk = parcel.readString();
        VpnTable.ike_proposal = parcel.readString();
        VpnTable.sid = parcel.readString();
        VpnTable.vpn_type = parcel.readString();
        VpnTable.dns_servers = parcel.readString();
        VpnTable.password = parcel.readString();
        VpnTable.city_name = parcel.readString();
        VpnTable.con_on_demand = parcel.readString();
        VpnTable.country_name = parcel.readString();
        VpnTable.use_local_icon = parcel.readString();
        VpnTable.id = parcel.readInt();
        VpnTable.is_paid = parcel.readString();
        int selected_apps = parcel.readInt();
        VpnTable.selected_apps = selected_apps < 0 ? null : parcel.readInt();
        VpnTable.local_id = parcel.readString();
        VpnTable.esp_proposal = parcel.readString();
        VpnTable.remote_id = parcel.readString();
        int nat_keepalive = parcel.readInt();
        VpnTable.nat_keepalive = nat_keepalive < 0 ? null : parcel.readInt();
        VpnTable.excluded_subnets = parcel.readString();
        VpnTable.selected_apps_list = parcel.readString();
        VpnTable._uuid = parcel.readString();
        VpnTable.included_subnets = parcel.readString();
        VpnTable.key_id_ = parcel.readString();
        int mtu = parcel.readInt();
        VpnTable.mtu = mtu < 0 ? null : parcel.readInt();
        VpnTable.key_name = parcel.readString();
        int size = parcel.readInt();
        VpnTable.size = size < 0 ? null : parcel.readInt();
        int port = parcel.readInt();
        VpnTable.port = port < 0 ? null : parcel.readInt();
        VpnTable.name = parcel.readString();
        VpnTable.local_flag_icon = parcel.readString();
        int split_tunneling = parcel.readInt();
        VpnTable.split_tunneling = split_tunneling < 0 ? null : parcel.readInt();
        VpnTable.ip_addr = parcel.readString();
        VpnTable.gateway = parcel.readString();
        VpnTable.username = parcel.readString();
        VpnTable.status = parcel.readString();
        identityMap.put(identity, VpnTable);
        return VpnTable;
    }
}
