/*
 * Holds one VPN server's data and carries it between screens as a Parcelable. The three
 * constructors fill different subsets: the long one takes the server's data, a second adds sid and
 * key fields, and a short one keeps just five fields for a chosen server. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order. Fields outside that list, such
 * as MTU or certificates, are not parcelled and come back null. The type goes through a parcel as
 * its identifier string.
 */
package org.strongswan.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One VPN server as the app keeps it. The gateway to connect to is the server's ip_addr; the
 * settings that the app never sets (certificates, MTU, port, proposals, ...) stay unset (null).
 */
public class VpnProfile implements Parcelable {

    /**
     * Which apps use the VPN; the app always lets every app use it.
     */
    public enum SelectedAppsHandling {
        SELECTED_APPS_DISABLE(0);

        /**
         * Held as an Integer; for SELECTED_APPS_DISABLE it is 0.
         */
        private final Integer mValue;

        SelectedAppsHandling(int value) {
            mValue = value;
        }

        public Integer getValue() {
            return mValue;
        }
    }

    private String mSid, mKeyId, mKeyName, mUUID, mName, mGateway, mUsername, mPassword;
    private String mCertificate, mUserCertificate, mLocalId, mRemoteId, mExcludedSubnets, mIncludedSubnets;
    private String mSelectedApps, mIkeProposal, mEspProposal, mDnsServers;
    private Integer mMTU, mPort, mSplitTunneling, mNATKeepAlive, mFlags;
    private String mCountryName, mIpAddress, mCname, mCityName, mDisplayFlag, mConOnDemand, mPsk;
    private String mIsPaid, mStatus, mLocalFlagIcon, mUseLocalIcon;
    private VpnType mVpnType;
    /**
     * Null for profiles from the five-field constructor. It is boxed so that writeValue and
     * readValue carry that null through a parcel.
     */
    private Integer mSize;

    public VpnProfile(String uuid, String countryName, String name, String ipAddress, String username,
                      String password, String cname, String cityName, String displayFlag,
                      String conOnDemand, String psk, VpnType vpnType, String isPaid, String status,
                      String localFlagIcon, String useLocalIcon, int size) {
        mUUID = uuid;
        mCountryName = countryName;
        mName = name;
        mIpAddress = ipAddress;
        // The gateway starts as a copy of the address but is a separate field from here on. Both
        // are parcelled, and VpnProfileDataSource stores only the gateway.
        mGateway = ipAddress;
        mUsername = username;
        mPassword = password;
        mCname = cname;
        mCityName = cityName;
        mDisplayFlag = displayFlag;
        mConOnDemand = conOnDemand;
        mPsk = psk;
        mVpnType = vpnType;
        mIsPaid = isPaid;
        mStatus = status;
        mLocalFlagIcon = localFlagIcon;
        mUseLocalIcon = useLocalIcon;
        // The int argument is autoboxed, so profiles built here never have a null size.
        mSize = size;
    }

    public VpnProfile(String sid, String keyId, String keyName, String uuid, String countryName,
                      String name, String ipAddress, String username, String password, String cname,
                      String cityName, String displayFlag, String conOnDemand, String psk,
                      VpnType vpnType, String isPaid, String status, String localFlagIcon,
                      String useLocalIcon, int size) {
        // Chains to the long constructor first and then fills the three fields it lacks; through
        // that constructor alone, mSid, mKeyId and mKeyName stay null.
        this(uuid, countryName, name, ipAddress, username, password, cname, cityName, displayFlag,
                conOnDemand, psk, vpnType, isPaid, status, localFlagIcon, useLocalIcon, size);
        mSid = sid;
        mKeyId = keyId;
        mKeyName = keyName;
    }

    /**
     * A chosen server as the server lists hand it back to the main screen.
     */
    public VpnProfile(String uuid, String countryName, String sid, String localFlagIcon, String isPaid) {
        // Everything else stays null, including the type, gateway and size.
        // VpnProfileDataSource.insertProfile needs a non-null type, so such a profile cannot be
        // stored as it is.
        mUUID = uuid;
        mCountryName = countryName;
        mSid = sid;
        mLocalFlagIcon = localFlagIcon;
        mIsPaid = isPaid;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side without the
     * other shifts every later field.
     */
    protected VpnProfile(Parcel in) {
        mSid = in.readString();
        mKeyId = in.readString();
        mKeyName = in.readString();
        mUUID = in.readString();
        mName = in.readString();
        mGateway = in.readString();
        mUsername = in.readString();
        mPassword = in.readString();
        mCountryName = in.readString();
        mIpAddress = in.readString();
        mCname = in.readString();
        mCityName = in.readString();
        mDisplayFlag = in.readString();
        mConOnDemand = in.readString();
        mPsk = in.readString();
        mIsPaid = in.readString();
        mStatus = in.readString();
        mLocalFlagIcon = in.readString();
        mUseLocalIcon = in.readString();
        // Null stands for no type. An unknown identifier becomes IKEV2_EAP through fromIdentifier.
        String type = in.readString();
        mVpnType = type == null ? null : VpnType.fromIdentifier(type);
        mSize = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 21 values in order: 19 strings, then the type identifier, then the boxed size.
        dest.writeString(mSid);
        dest.writeString(mKeyId);
        dest.writeString(mKeyName);
        dest.writeString(mUUID);
        dest.writeString(mName);
        dest.writeString(mGateway);
        dest.writeString(mUsername);
        dest.writeString(mPassword);
        dest.writeString(mCountryName);
        dest.writeString(mIpAddress);
        dest.writeString(mCname);
        dest.writeString(mCityName);
        dest.writeString(mDisplayFlag);
        dest.writeString(mConOnDemand);
        dest.writeString(mPsk);
        dest.writeString(mIsPaid);
        dest.writeString(mStatus);
        dest.writeString(mLocalFlagIcon);
        dest.writeString(mUseLocalIcon);
        dest.writeString(mVpnType == null ? null : mVpnType.getIdentifier());
        dest.writeValue(mSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild profiles from a parcel, for example the vpnProfiles list that a server
     * list returns.
     */
    public static final Creator<VpnProfile> CREATOR = new Creator<VpnProfile>() {
        @Override
        public VpnProfile createFromParcel(Parcel in) {
            return new VpnProfile(in);
        }

        @Override
        public VpnProfile[] newArray(int size) {
            return new VpnProfile[size];
        }
    };

    public String getSid() {
        return mSid;
    }

    public String getKey_id() {
        return mKeyId;
    }

    public String getKey_name() {
        return mKeyName;
    }

    public String getUUID() {
        return mUUID;
    }

    public String getName() {
        return mName;
    }

    public String getGateway() {
        return mGateway;
    }

    public VpnType getVpnType() {
        return mVpnType;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getCertificateAlias() {
        return mCertificate;
    }

    public String getUserCertificateAlias() {
        return mUserCertificate;
    }

    public Integer getMTU() {
        return mMTU;
    }

    public Integer getPort() {
        return mPort;
    }

    public Integer getSplitTunneling() {
        return mSplitTunneling;
    }

    public String getLocalId() {
        return mLocalId;
    }

    public String getRemoteId() {
        return mRemoteId;
    }

    public String getExcludedSubnets() {
        return mExcludedSubnets;
    }

    public String getIncludedSubnets() {
        return mIncludedSubnets;
    }

    /**
     * Ignores stored data and always gives SELECTED_APPS_DISABLE.
     */
    public SelectedAppsHandling getSelectedAppsHandling() {
        return SelectedAppsHandling.SELECTED_APPS_DISABLE;
    }

    public String getSelectedApps() {
        return mSelectedApps;
    }

    public Integer getNATKeepAlive() {
        return mNATKeepAlive;
    }

    public Integer getFlags() {
        return mFlags;
    }

    public String getIkeProposal() {
        return mIkeProposal;
    }

    public String getEspProposal() {
        return mEspProposal;
    }

    public String getDnsServers() {
        return mDnsServers;
    }

    public String getCountry_name() {
        return mCountryName;
    }

    public String getIp_adress() {
        return mIpAddress;
    }

    public String getCname() {
        return mCname;
    }

    public String getCity_name() {
        return mCityName;
    }

    public String getDisplay_flag() {
        return mDisplayFlag;
    }

    public String getCon_on_demand() {
        return mConOnDemand;
    }

    public String getPsk() {
        return mPsk;
    }

    public String getIs_paid() {
        return mIsPaid;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getLocal_flag_icon() {
        return mLocalFlagIcon;
    }

    public String getUse_local_icon() {
        return mUseLocalIcon;
    }

    public Integer getSize() {
        return mSize;
    }
}
