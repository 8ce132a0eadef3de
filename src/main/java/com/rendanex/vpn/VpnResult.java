/*
 * Marker type shared by VpnSuccess and VpnFailure; it declares no methods.
 */
package com.rendanex.vpn;

public interface VpnResult {
}
