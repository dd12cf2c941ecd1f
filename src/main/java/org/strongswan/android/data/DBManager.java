package org.strongswan.android.data;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

import org.strongswan.android.data.models.KeyTable;
import org.strongswan.android.data.models.VpnTable;
import org.strongswan.android.data.models.VpnTable_Table;

/**
 * Singleton facade over the DBFlow tables KeyTable and VpnTable; every method runs synchronously
 * on the calling thread.
 */
public class DBManager {

    private static DBManager ourInstance = new DBManager();

    private DBManager() {

    }

    public static DBManager getInstance() {
        return ourInstance;
    }
 /**
  * Saves a new KeyTable row; after save the autoincrement key_id is written back into the returned
  * object, so callers can pass it to insertNote.
  */
 public KeyTable createNoteGroup (String key_name, String key_thumb,int size) {
        KeyTable vhost = new KeyTable();
        vhost.key_name =key_name;
    vhost.key_thumb =key_thumb;
    vhost.size=size;




        vhost.save();



        return vhost;
    }
    /**
     * Copies a VpnProfile into a new VpnTable row tied to key_table. Nothing is written unless
     * key_table.key_id is positive, that is, the group has already been saved.
     */
    public void insertNote(KeyTable key_table,VpnProfile vt) {
        if (key_table.key_id > 0) {
            VpnTable n11 = new VpnTable();
            n11.sid = vt.getSid();
            n11.key_id_ = vt.getKey_id();
            n11.key_name = vt.getKey_name();
            n11._uuid = vt.getUUID();
            n11.name = vt.getName();
            n11.gateway = vt.getGateway();
            n11.vpn_type = vt.getVpnType().getIdentifier();
            n11.username = vt.getUsername();
            n11.password = vt.getPassword();
            n11.certificate = vt.getCertificateAlias();
            n11.user_certificate = vt.getUserCertificateAlias();
            n11.mtu = vt.getMTU();
            n11.port = vt.getPort();
            n11.split_tunneling = vt.getSplitTunneling();
            n11.local_id = vt.getLocalId();
            n11.remote_id = vt.getRemoteId();
            n11.excluded_subnets = vt.getExcludedSubnets();
            n11.included_subnets = vt.getIncludedSubnets();
            n11.selected_apps = vt.getSelectedAppsHandling().getValue();
            n11.selected_apps_list = vt.getSelectedApps();
            n11.nat_keepalive = vt.getNATKeepAlive();
            n11.flags = vt.getFlags();
           n11.ike_proposal = vt.getIkeProposal();
            n11.esp_proposal = vt.getEspProposal();
          n11.dns_servers = vt.getDnsServers();
            n11.country_name = vt.getCountry_name();
            n11.ip_addr = vt.getIp_adress();
            n11.cname = vt.getCname();
            n11.city_name = vt.getCity_name();
          n11.display_flag = vt.getDisplay_flag();
          n11.con_on_demand = vt.getCon_on_demand();
            n11.psk = vt.getPsk();
            n11.is_paid = vt.getIs_paid();
            n11.status = vt.getStatus();
            n11.local_flag_icon = vt.getLocal_flag_icon();
            n11.use_local_icon = vt.getUse_local_icon();
            n11.size = vt.getSize();
            // Must run before save so the stored row points at its group.
            n11.associateNoteGroup(key_table);
            n11.save();
        }
    }
    /**
     * Loads every group and fills each vpnTables list, so callers get rows without further queries
     * per group.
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
     * Returns the name of every VpnTable row across all groups, in query order; an empty table
     * gives an empty list.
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
 * key_id_ is passed on as text, and size is unboxed, so a row with a null size throws here.
 */
private VpnProfile createProfileFromVpnTable(VpnTable vpnTable)
{   VpnType vpntype=VpnType.fromIdentifier(vpnTable.vpn_type);
    return new VpnProfile(vpnTable.sid,String.valueOf(vpnTable.key_id_),vpnTable.key_name,vpnTable._uuid,vpnTable.country_name,vpnTable.name,vpnTable.ip_addr,vpnTable.username,vpnTable.password,vpnTable.cname,vpnTable.city_name,vpnTable.display_flag,vpnTable.con_on_demand,vpnTable.psk,vpntype,vpnTable.is_paid,vpnTable.status,vpnTable.local_flag_icon,vpnTable.use_local_icon,vpnTable.size.intValue());
}
    /**
     * Removes all rows from both tables; groups go first but no transaction wraps the two deletes.
     */
    public void deleteDb(){
        SQLite.delete(KeyTable.class).query();
        SQLite.delete(VpnTable.class).query();
    }
}
