/*
 * Holds one VpnTable row as public fields, which DBFlow persists through BaseModel and which
 * Parceler copies into a Parcel through VpnTable$$Parcelable. Nullable numeric settings use boxed
 * Integer, and the parcel writer encodes these with a null marker. A KeyTable record can be linked
 * through a foreign-key container built from it.
 */
package org.strongswan.android.data.models;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

import org.parceler.Parcel;
import org.parceler.Transient;

@Parcel(analyze={VpnTable.class})

public class VpnTable  extends BaseModel {
    public int id;

    public String key_id_;

    public String sid;

    public String key_name;

    public String _uuid;

    public String name;

    public String gateway;

    public String vpn_type;

    public String username;

    public String password;

    public String certificate;

    public String user_certificate;

    public Integer mtu;

    public Integer port;

    public Integer split_tunneling;

    public String local_id;

    public String remote_id;

    public String excluded_subnets;

    public String included_subnets;

    public Integer selected_apps;

    public String selected_apps_list;

    public Integer nat_keepalive;

    public Integer flags;

    public String ike_proposal;

    public String esp_proposal;

    public String dns_servers;

    public String country_name;

    public String ip_addr;

    public String cname;

    public String city_name;

    public String display_flag;

    public String con_on_demand;

    public String psk;

    public String is_paid;

    public String status;

    public String local_flag_icon;

    public String use_local_icon;

    public Integer size;

    // Because it is marked @Transient, VpnTable$$Parcelable neither writes nor reads this field,
    // so it is lost after a parcel round trip.
    @Transient
    ForeignKeyContainer<KeyTable> noteGroupForeignKeyContainer;

    // Replaces any earlier link with a container built by the adapter that FlowManager returns for
    // KeyTable.
    public void associateNoteGroup(KeyTable noteGroup) {
        noteGroupForeignKeyContainer = FlowManager.getContainerAdapter(KeyTable.class).toForeignKeyContainer(noteGroup);
    }
}
