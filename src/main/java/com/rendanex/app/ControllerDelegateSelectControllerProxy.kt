/*
 * Selects a proxy in a group on a prepared runtime: it warms up the service, then returns the
 * runtime control repository's result unchanged.
 */
package com.rendanex.app

import com.rendanex.core.PreparedRuntime
import com.rendanex.core.RuntimeResultMarker
import com.rendanex.service.VpnControllerManager

internal fun ControllerDelegate.selectProxyOutcome(
    runtime: PreparedRuntime,
    groupName: String,
    proxyName: String
): RuntimeResultMarker {
    warmUpService()
    return VpnControllerManager.runtimeControlRepository.selectProxy(runtime, groupName, proxyName)
}
