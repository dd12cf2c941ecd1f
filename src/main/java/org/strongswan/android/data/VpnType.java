package org.strongswan.android.data;

/**
 * The kinds of VPN connection a profile can use; each is stored by its identifier.
 */
public enum VpnType {
    /**
     * The identifier is what VpnProfileDataSource stores and parcels carry; a changed identifier
     * makes stored values unknown, and those read back as IKEV2_EAP.
     */
    IKEV2_EAP("ikev2-eap");

    private final String mIdentifier;

    VpnType(String identifier) {
        mIdentifier = identifier;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    /**
     * Returns the type stored under this identifier, or IKEV2_EAP for an unknown one.
     */
    public static VpnType fromIdentifier(String identifier) {
        for (VpnType type : VpnType.values()) {
            // equals is called on the stored identifier, so a null argument matches nothing and
            // gives IKEV2_EAP.
            if (type.mIdentifier.equals(identifier)) {
                return type;
            }
        }
        return IKEV2_EAP;
    }
}
