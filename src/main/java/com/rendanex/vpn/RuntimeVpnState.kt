/*
 * The state object RuntimeVpnUtils shares with every caller (RuntimeVpnUtils.state). The runtime's
 * live state itself travels through VpnRuntimeStateBus, so this holder keeps nothing of its own.
 */
package com.rendanex.vpn

class RuntimeVpnState
