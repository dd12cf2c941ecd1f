/*
 * Stores VPN profiles in a local database as KeyTable groups that own VpnTable rows, and rebuilds
 * VpnProfile objects from those rows. A caller first saves a group with createNoteGroup, whose
 * save gives it a database-assigned key_id, then passes that group to insertNote for each profile.
 * insertNote writes nothing for a group whose key_id is not positive. Reads go through
 * getAllNoteGroups, getAllNames and getVpnTable, and deleteDb empties both tables. All access goes
 * through the one instance created when the class loads.
 */
package org.strongswan.android.data;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

import org.strongswan.android.data.models.KeyTable;
import org.strongswan.android.data.models.VpnTable;
import org.strongswan.android.data.models.VpnTable_Table;

public class DBManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static DBManager ourInstance = new DBManager();

    private DBManager() {

    }

    public static DBManager getInstance() {
        return ourInstance;
    }
 /**
  * Builds and saves one group row. The save runs through KeyTable_Adapter, which saves the rows
  * from getVpnTables before the group. Afterwards key_id holds the id the database assigned,
  * typically 1 for the first row of an empty table, and insertNote relies on that value.
  */
 public KeyTable createNoteGroup (String key_name, String key_thumb,int size) {
        KeyTable keyTable = new KeyTable();
        keyTable.key_name =key_name;
    keyTable.key_thumb =key_thumb;
    keyTable.size=size;




        keyTable.save();



        return keyTable;
    }
    /**
     * Copies each profile field into a new VpnTable. The VPN type is stored as its identifier and
     * the selected-apps handling as its value. The row is then linked to the group and saved. For
     * a group that was never saved (key_id 0), the call does nothing and raises no error.
     */
    public void insertNote(KeyTable key_table,VpnProfile profile) {
        if (key_table.key_id > 0) {
            VpnTable vpnTable = new VpnTable();
            vpnTable.sid = profile.getSid();
            vpnTable.key_id_ = profile.getKey_id();
            vpnTable.key_name = profile.getKey_name();
            vpnTable._uuid = profile.getUUID();
            vpnTable.name = profile.getName();
            vpnTable.gateway = profile.getGateway();
            vpnTable.vpn_type = profile.getVpnType().getIdentifier();
            vpnTable.username = profile.getUsername();
            vpnTable.password = profile.getPassword();
            vpnTable.certificate = profile.getCertificateAlias();
            vpnTable.user_certificate = profile.getUserCertificateAlias();
            vpnTable.mtu = profile.getMTU();
            vpnTable.port = profile.getPort();
            vpnTable.split_tunneling = profile.getSplitTunneling();
            vpnTable.local_id = profile.getLocalId();
            vpnTable.remote_id = profile.getRemoteId();
            vpnTable.excluded_subnets = profile.getExcludedSubnets();
            vpnTable.included_subnets = profile.getIncludedSubnets();
            vpnTable.selected_apps = profile.getSelectedAppsHandling().getValue();
            vpnTable.selected_apps_list = profile.getSelectedApps();
            vpnTable.nat_keepalive = profile.getNATKeepAlive();
            vpnTable.flags = profile.getFlags();
           vpnTable.ike_proposal = profile.getIkeProposal();
            vpnTable.esp_proposal = profile.getEspProposal();
          vpnTable.dns_servers = profile.getDnsServers();
            vpnTable.country_name = profile.getCountry_name();
            vpnTable.ip_addr = profile.getIp_adress();
            vpnTable.cname = profile.getCname();
            vpnTable.city_name = profile.getCity_name();
          vpnTable.display_flag = profile.getDisplay_flag();
          vpnTable.con_on_demand = profile.getCon_on_demand();
            vpnTable.psk = profile.getPsk();
            vpnTable.is_paid = profile.getIs_paid();
            vpnTable.status = profile.getStatus();
            vpnTable.local_flag_icon = profile.getLocal_flag_icon();
            vpnTable.use_local_icon = profile.getUse_local_icon();
            vpnTable.size = profile.getSize();
            vpnTable.associateNoteGroup(key_table);
            vpnTable.save();
        }
    }
    /**
     * Loads every group and fills its vpnTables list, running one extra query for each group whose
     * list is null or empty. A database with no groups yields an empty list.
     */
    public List<KeyTable> getAllNoteGroups() {
        //use model association and retrieve all note groups
        List<KeyTable> note_group = new Select().from(KeyTable.class).queryList();
        for (KeyTable key_table : note_group) {
            key_table.vpnTables = key_table.getVpnTables();
        }
        return note_group;
    }

    /**
     * Returns one entry per VpnTable row in query order, so duplicate or null names pass through
     * unchanged.
     */
    public ArrayList<String> getAllNames()
    {
        List<VpnTable> vpnTables=new Select().from(VpnTable.class).queryList();
        ArrayList<String> vpNames=new ArrayList<>();
        for (int i = 0; i < vpnTables.size(); i++) {

            vpNames.add(vpnTables.get(i).name);
        }
        return vpNames;
    }


  /**
   * Returns null when no row has this id.
   */
  public VpnProfile getVpnTable(int id){
        VpnTable v =SQLite.select()
                .from(VpnTable.class)
                .where(VpnTable_Table.id.eq(id))
                .querySingle();
      return v == null ? null : createProfileFromVpnTable(v);
  }

/**
 * Maps a row back to a profile, turning the stored type identifier into a VpnType. Only the
 * columns passed here reach the profile. Gateway, certificates, MTU, port, subnets, proposals and
 * DNS servers written by insertNote are not read back.
 */
private VpnProfile createProfileFromVpnTable(VpnTable vpnTable)
{   VpnType vpntype=VpnType.fromIdentifier(vpnTable.vpn_type);
    return new VpnProfile(vpnTable.sid,String.valueOf(vpnTable.key_id_),vpnTable.key_name,vpnTable._uuid,vpnTable.country_name,vpnTable.name,vpnTable.ip_addr,vpnTable.username,vpnTable.password,vpnTable.cname,vpnTable.city_name,vpnTable.display_flag,vpnTable.con_on_demand,vpnTable.psk,vpntype,vpnTable.is_paid,vpnTable.status,vpnTable.local_flag_icon,vpnTable.use_local_icon,vpnTable.size.intValue());
}
    /**
     * Clears the group table first, then the profile rows, so both tables end empty and no profile
     * row is left pointing at a missing group.
     */
    public void deleteDb(){
        SQLite.delete(KeyTable.class).query();
        SQLite.delete(VpnTable.class).query();
    }
}
