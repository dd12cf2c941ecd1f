/*
 * Flattens a KeyTable and its cached VpnTable list into an Android Parcel and rebuilds it, so a
 * group can be passed wherever a Parcelable is expected. write and read walk the fields in one
 * fixed order: identity number, key_name, list count (or -1) and each VpnTable, a size flag and
 * value, key_id, then key_thumb. Changing one side without the other misaligns every later field.
 * An IdentityCollection shared with VpnTable$$Parcelable gives each object a number. An object met
 * twice is therefore written once and read back as the same instance.
 */
package org.strongswan.android.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class KeyTable$$Parcelable
    implements Parcelable, ParcelWrapper<KeyTable>
{

  private KeyTable keyTable$$0;
  /**
   * Rebuilds the wrapper for Android. Each call starts a fresh identity map, so shared references
   * resolve only within one parcel.
   */
  public final static Parcelable.Creator<KeyTable$$Parcelable> CREATOR = new Parcelable.Creator<KeyTable$$Parcelable>() {


    @Override
    public KeyTable$$Parcelable createFromParcel(Parcel parcel$$38) {
      return new KeyTable$$Parcelable(read(parcel$$38, new IdentityCollection()));
    }

    @Override
    public KeyTable$$Parcelable[] newArray(int size) {
      return new KeyTable$$Parcelable[size] ;
    }

  }
  ;

  public KeyTable$$Parcelable(KeyTable keyTable$$2) {
    keyTable$$0 = keyTable$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$39, int flags) {
    write(keyTable$$0, parcel$$39, flags, new IdentityCollection());
  }

  public static void write(KeyTable keyTable$$1, Parcel parcel$$40, int flags, IdentityCollection identityMap$$25) {
    // getKey returns -1 for an object not yet written. A known object is written as its number
    // alone, which read turns back into the earlier instance.
    int identity$$32 = identityMap$$25 .getKey(keyTable$$1);
    if (identity$$32 != (-1)) {
      parcel$$40 .writeInt(identity$$32);
    } else {
      identity$$32 = identityMap$$25 .put(keyTable$$1);
      parcel$$40 .writeInt(identity$$32);
      parcel$$40 .writeString(keyTable$$1 .key_name);
      // A null list is written as -1 and an empty one as 0, so read can tell them apart: null
      // comes back as null and empty as an empty list.
      if (keyTable$$1 .vpnTables == null) {
        parcel$$40 .writeInt((-1));
      } else {
        parcel$$40 .writeInt(keyTable$$1 .vpnTables.size());
        for (VpnTable vpnTable$$25 : keyTable$$1 .vpnTables) {
          VpnTable$$Parcelable.write(vpnTable$$25, parcel$$40, flags, identityMap$$25);
        }
      }
      // size is boxed, so a flag comes first: null writes only -1, while 5 writes 1 then 5.
      if (keyTable$$1 .size == null) {
        parcel$$40 .writeInt((-1));
      } else {
        parcel$$40 .writeInt(1);
        parcel$$40 .writeInt(keyTable$$1 .size);
      }
      parcel$$40 .writeInt(keyTable$$1 .key_id);
      parcel$$40 .writeString(keyTable$$1 .key_thumb);
    }
  }

  @Override
  public KeyTable getParcel() {
    return keyTable$$0;
  }

  public static KeyTable read(Parcel parcel$$41, IdentityCollection identityMap$$26) {
    int identity$$33 = parcel$$41 .readInt();
    KeyTable keyTable$$3;
    if (identityMap$$26 .containsKey(identity$$33)) {
      if (identityMap$$26 .isReserved(identity$$33)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      keyTable$$3 = ((KeyTable) identityMap$$26 .get(identity$$33));
    } else {
      // The new instance fills a reserved slot before its VpnTables are read, so a child that
      // refers back to this group gets this same object. The isReserved check above throws only
      // when a reference reaches a slot that is reserved but not yet filled.
      int reservation$$2 = identityMap$$26 .reserve();
      keyTable$$3 = new KeyTable();
      identityMap$$26 .put(reservation$$2, keyTable$$3);
      keyTable$$3 .key_name = ((String) parcel$$41 .readString());
      int size$$12 = parcel$$41 .readInt();
      ArrayList<VpnTable> list$$1;
      if (size$$12 < 0) {
        list$$1 = null;
      } else {
        list$$1 = new ArrayList<VpnTable>(size$$12);
        for (int i$$13 = 0; i$$13 < size$$12; i$$13++) {
          VpnTable vpnTable$$26 = VpnTable$$Parcelable.read(parcel$$41, identityMap$$26);
          list$$1 .add(vpnTable$$26);
        }
      }
      keyTable$$3 .vpnTables = list$$1;
      Integer size$$13;
      // Mirrors the size flag: a negative flag means null and no value follows; otherwise a second
      // readInt gives the value.
      if (parcel$$41 .readInt() < 0) {
        size$$13 = null;
      } else {
        size$$13 = parcel$$41 .readInt();
      }
      keyTable$$3 .size = size$$13;
      keyTable$$3 .key_id = parcel$$41 .readInt();
      keyTable$$3 .key_thumb = parcel$$41 .readString();
      // Also records the object under the number read from the parcel, so later references to that
      // number resolve to it.
      identityMap$$26 .put(identity$$33, keyTable$$3);
    }
    return keyTable$$3;
  }

  @Override
  public int describeContents() {
    return  0;
  }

}
