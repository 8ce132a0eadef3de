/*
 * Final class with no members, so it holds no state and offers nothing to call.
 */
package com.rendanex.vpn;

public final class VpnUtils {
}
