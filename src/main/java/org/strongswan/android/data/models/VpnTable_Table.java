/*
 * Declares a typed query property for each VpnTable column, plus noteGroupId, for building DBFlow
 * conditions and selections. It also maps a column name to its property. Names are matched in
 * their backticked form, so callers can pass either a bare or a quoted name. An unknown name
 * throws instead of returning null.
 */
package org.strongswan.android.data.models;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class VpnTable_Table {
  /**
   * id is the only IntProperty here, matching the primitive int field in VpnTable, so its
   * comparisons take an int.
   */
  public static final IntProperty id = new IntProperty(VpnTable.class, "id");

  /**
   * String columns use Property<String>, so conditions on them compare against String values.
   */
  public static final Property<String> sid = new Property<String>(VpnTable.class, "sid");

  /**
   * key_id_ is a String column here, unlike the int key_id of KeyTable_Table, so a condition on it
   * needs a String argument.
   */
  public static final Property<String> key_id_ = new Property<String>(VpnTable.class, "key_id_");

  public static final Property<String> key_name = new Property<String>(VpnTable.class, "key_name");

  public static final Property<String> _uuid = new Property<String>(VpnTable.class, "_uuid");

  public static final Property<String> name = new Property<String>(VpnTable.class, "name");

  public static final Property<String> gateway = new Property<String>(VpnTable.class, "gateway");

  public static final Property<String> vpn_type = new Property<String>(VpnTable.class, "vpn_type");

  public static final Property<String> username = new Property<String>(VpnTable.class, "username");

  public static final Property<String> password = new Property<String>(VpnTable.class, "password");

  public static final Property<String> certificate = new Property<String>(VpnTable.class, "certificate");

  public static final Property<String> user_certificate = new Property<String>(VpnTable.class, "user_certificate");

  /**
   * mtu and the other Integer columns use Property<Integer>, matching the boxed fields in VpnTable
   * that may be null.
   */
  public static final Property<Integer> mtu = new Property<Integer>(VpnTable.class, "mtu");

  public static final Property<Integer> port = new Property<Integer>(VpnTable.class, "port");

  public static final Property<Integer> split_tunneling = new Property<Integer>(VpnTable.class, "split_tunneling");

  public static final Property<String> local_id = new Property<String>(VpnTable.class, "local_id");

  public static final Property<String> remote_id = new Property<String>(VpnTable.class, "remote_id");

  public static final Property<String> excluded_subnets = new Property<String>(VpnTable.class, "excluded_subnets");

  public static final Property<String> included_subnets = new Property<String>(VpnTable.class, "included_subnets");

  public static final Property<Integer> selected_apps = new Property<Integer>(VpnTable.class, "selected_apps");

  public static final Property<String> selected_apps_list = new Property<String>(VpnTable.class, "selected_apps_list");

  public static final Property<Integer> nat_keepalive = new Property<Integer>(VpnTable.class, "nat_keepalive");

  public static final Property<Integer> flags = new Property<Integer>(VpnTable.class, "flags");

  public static final Property<String> ike_proposal = new Property<String>(VpnTable.class, "ike_proposal");

  public static final Property<String> esp_proposal = new Property<String>(VpnTable.class, "esp_proposal");

  public static final Property<String> dns_servers = new Property<String>(VpnTable.class, "dns_servers");

  public static final Property<String> country_name = new Property<String>(VpnTable.class, "country_name");

  public static final Property<String> ip_addr = new Property<String>(VpnTable.class, "ip_addr");

  public static final Property<String> cname = new Property<String>(VpnTable.class, "cname");

  public static final Property<String> city_name = new Property<String>(VpnTable.class, "city_name");

  public static final Property<String> display_flag = new Property<String>(VpnTable.class, "display_flag");

  public static final Property<String> con_on_demand = new Property<String>(VpnTable.class, "con_on_demand");

  public static final Property<String> psk = new Property<String>(VpnTable.class, "psk");

  public static final Property<String> is_paid = new Property<String>(VpnTable.class, "is_paid");

  public static final Property<String> status = new Property<String>(VpnTable.class, "status");

  public static final Property<String> local_flag_icon = new Property<String>(VpnTable.class, "local_flag_icon");

  public static final Property<String> use_local_icon = new Property<String>(VpnTable.class, "use_local_icon");

  /**
   * size also exists in KeyTable_Table, but each property is bound to its own class, so
   * VpnTable_Table.size and KeyTable_Table.size are not interchangeable in queries.
   */
  public static final Property<Integer> size = new Property<Integer>(VpnTable.class, "size");

  /**
   * noteGroupId has no field of its own in VpnTable. It can still be reached here and through
   * getProperty like any other column.
   */
  public static final Property<Integer> noteGroupId = new Property<Integer>(VpnTable.class, "noteGroupId");

  /**
   * Looks up a column's property by name. getProperty("mtu") quotes the name to `mtu` and returns
   * mtu, and getProperty("`mtu`") returns the same property.
   */
  public static BaseProperty getProperty(String quoted) {
    // Normalising first means each case label needs only the backticked spelling.
    quoted = QueryBuilder.quoteIfNeeded(quoted);
    // A string switch compares with equals, so matching is exact and case-sensitive: "MTU" becomes
    // `MTU`, matches no label and throws.
    switch (quoted) {
      // The labels follow the order in which the fields are declared, but that order does not
      // affect the lookup, because each label is distinct.
      case "`id`": {
        return id;
      }
      case "`sid`": {
        return sid;
      }
      case "`key_id_`": {
        return key_id_;
      }
      case "`key_name`": {
        return key_name;
      }
      case "`_uuid`": {
        return _uuid;
      }
      case "`name`": {
        return name;
      }
      case "`gateway`": {
        return gateway;
      }
      case "`vpn_type`": {
        return vpn_type;
      }
      case "`username`": {
        return username;
      }
      case "`password`": {
        return password;
      }
      case "`certificate`": {
        return certificate;
      }
      case "`user_certificate`": {
        return user_certificate;
      }
      case "`mtu`": {
        return mtu;
      }
      case "`port`": {
        return port;
      }
      case "`split_tunneling`": {
        return split_tunneling;
      }
      case "`local_id`": {
        return local_id;
      }
      case "`remote_id`": {
        return remote_id;
      }
      case "`excluded_subnets`": {
        return excluded_subnets;
      }
      case "`included_subnets`": {
        return included_subnets;
      }
      case "`selected_apps`": {
        return selected_apps;
      }
      case "`selected_apps_list`": {
        return selected_apps_list;
      }
      case "`nat_keepalive`": {
        return nat_keepalive;
      }
      case "`flags`": {
        return flags;
      }
      case "`ike_proposal`": {
        return ike_proposal;
      }
      case "`esp_proposal`": {
        return esp_proposal;
      }
      case "`dns_servers`": {
        return dns_servers;
      }
      case "`country_name`": {
        return country_name;
      }
      case "`ip_addr`": {
        return ip_addr;
      }
      case "`cname`": {
        return cname;
      }
      case "`city_name`": {
        return city_name;
      }
      case "`display_flag`": {
        return display_flag;
      }
      case "`con_on_demand`": {
        return con_on_demand;
      }
      case "`psk`": {
        return psk;
      }
      case "`is_paid`": {
        return is_paid;
      }
      case "`status`": {
        return status;
      }
      case "`local_flag_icon`": {
        return local_flag_icon;
      }
      case "`use_local_icon`": {
        return use_local_icon;
      }
      case "`size`": {
        return size;
      }
      case "`noteGroupId`": {
        return noteGroupId;
      }
      // Reached for a name from another table or a misspelt name. Callers get no null result to
      // check, only the exception.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
