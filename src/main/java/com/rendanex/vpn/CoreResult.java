/*
 * Marker type implemented by CoreFailure; it declares no methods.
 */
package com.rendanex.vpn;

public interface CoreResult {
}
