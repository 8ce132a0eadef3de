/*
 * Holds VNET constants and the check deciding whether a user's class grants VNET access.
 */
package com.rendanex.vnet;

public final class VnetModelsKt {

    public static final String VNET_NODE_NAME = "VNET";
    public static final String VNET_DIALUP_GROUP_NAME = "VNET Dialup";
    public static final String VNET_DEFAULT_DIALUP_FILTER = "香港|HK";
    public static final String VNET_DEFAULT_CIDR = "10.250.0.0/16";
    public static final int VNET_PROTO_VERSION = 1;

    /**
     * VNET is granted when the required class is not gated (<= 0) or the user's class is at least
     * the required class; a missing user class counts as 0.
     */
    public static final boolean vnetClassSufficient(int vnetClass, Integer userClass) {
        // For example, required class 2 with user class null gives 0 >= 2, false; user class 3
        // gives true; required class 0 always grants.
        return vnetClass <= 0 || ((userClass != null) ? userClass : 0) >= vnetClass;
    }
}
