/*
 * Builds a diagnostics snapshot of the running controller by querying its traffic, memory and
 * connection endpoints and merging the results with native VPN telemetry. A single extension
 * function on ControllerDelegate drives the flow. It copies the prepared runtime with the chosen
 * controller address and requests "/traffic" through the repository held by VpnControllerManager.
 * Only when that request returns a 2xx status and a parseable body does it go on to fetch
 * "/memory" and "/connections". Connection entries become ControllerConnectionSnapshot rows, and
 * byte totals prefer native counters over the totals the controller reports.
 */
package com.rendanex.app

import androidx.media3.container.a_2
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.rendanex.core.ControlFailure
import com.rendanex.core.ControlResult
import com.rendanex.core.ControlSuccess
import com.rendanex.core.ControllerConnectionSnapshot
import com.rendanex.core.ControllerDiagnosticsSnapshot
import com.rendanex.core.PreparedRuntime
import com.rendanex.core.ResponseFailure
import com.rendanex.core.ResponseSuccess
import com.rendanex.service.VpnControllerManager
import com.rendanex.vpn.VpnRuntimeStateBus
import com.rendanex.vpn.VpnServiceSnapshot

/**
 * Returns ControlSuccess only when the traffic request succeeds with a 2xx code and a parseable
 * body. A ResponseFailure passes its message through unchanged, and a non-2xx code produces a
 * ControlFailure built from the response. activeControllerAddress replaces whatever address baseRuntime
 * carried.
 */
internal suspend fun ControllerDelegate.refreshControllerDiagnosticsOutcome(
    baseRuntime: PreparedRuntime,
    activeControllerAddress: String
): ControlResult {
    // Called before any controller request, so every request below runs after it.
    warmUpService()
    val containerFactory: a_2 = VpnControllerManager.clashControllerRepository
        // The copy leaves baseRuntime untouched, and all three requests share this one runtime, so
        // they target the same controller address.
        val runtime = baseRuntime.copy(controllerAddress = activeControllerAddress)
        return when (val result = a_2.i(containerFactory, runtime, "/traffic", null, 24)) {
            is ResponseSuccess -> {
                // A status of 204 or 299 counts as success, while 300 or 404 does not; in the
                // failing case no further endpoint is queried.
                if (result.response.code !in 200..299) {
                    ControlFailure(
                        a_2.c(
                            "Controller diagnostics refresh failed",
                            result.response
                        )
                    )
                } else {
                    // A null parse result returns early with its own message, before memory or
                    // connections are requested, so "/traffic" is the only endpoint whose body is
                    // required.
                    val trafficJson = a_2.f(result.response.body)
                        ?: return ControlFailure("Controller traffic diagnostics returned invalid JSON.")
                    // Unlike traffic, these two results are nullable and never abort the refresh.
                    // A null memoryJson leaves memoryKb null, and a null connectionsJson yields an
                    // empty connection list.
                    val memoryJson = containerFactory.j(runtime, "/memory")
                    val connectionsJson = containerFactory.j(runtime, "/connections")
                    // This snapshot is read once and is used below only for the upload and
                    // download byte totals.
                    val nativeTelemetry: VpnServiceSnapshot = VpnRuntimeStateBus.snapshotFlow.value
                    // Entries in the connections array that are not objects are skipped, so the
                    // list can be shorter than the array.
                    val connectionLogs = buildList {
                        (connectionsJson?.a?.get("connections") as? JsonArray)
                            ?.forEach { entry ->
                                val connection = entry as? JsonObject ?: return@forEach
                                // When metadata is missing, every field derived from it becomes
                                // null instead of the entry being dropped.
                                val metadata = connection["metadata"] as? JsonObject
                                // Non-string and blank hop names are dropped. For example,
                                // ["Proxy-A", "", "DIRECT"] becomes chain "Proxy-A > DIRECT", and
                                // isProxied is true because Proxy-A starts with neither DIRECT nor
                                // REJECT. An empty or absent chains array gives a null chain and
                                // isProxied false.
                                val chains = (connection["chains"] as? JsonArray)
                                    ?.mapNotNull { chain ->
                                        (chain as? JsonPrimitive)
                                            ?.asString
                                            ?.takeIf { it.isNotBlank() }
                                    }
                                    .orEmpty()
                                // Several fields try one key and then an alternate: network falls
                                // back to type, process to processName, destinationIP to
                                // remoteDestination, and host to sniffHost. Ports and byte counts
                                // are read only when the primitive is numeric, so a port sent as
                                // the string "443" is ignored. A missing or non-numeric upload or
                                // download becomes 0.
                                add(
                                    ControllerConnectionSnapshot(
                                        id = (connection["id"] as? JsonPrimitive)?.asString,
                                        network = (metadata?.get("network") as? JsonPrimitive)?.asString
                                            ?: (metadata?.get("type") as? JsonPrimitive)?.asString,
                                        processName = (metadata?.get("process") as? JsonPrimitive)?.asString
                                            ?: (metadata?.get("processName") as? JsonPrimitive)?.asString,
                                        sourceAddress = a_2.b(
                                            (metadata?.get("sourceIP") as? JsonPrimitive)?.asString,
                                            (metadata?.get("sourcePort") as? JsonPrimitive)
                                                ?.takeIf { primitive -> primitive.isNumber }
                                                ?.asInt
                                        ),
                                        destinationAddress = a_2.b(
                                            (metadata?.get("destinationIP") as? JsonPrimitive)?.asString
                                                ?: (metadata?.get("remoteDestination") as? JsonPrimitive)?.asString,
                                            (metadata?.get("destinationPort") as? JsonPrimitive)
                                                ?.takeIf { primitive -> primitive.isNumber }
                                                ?.asInt
                                        ),
                                        host = (metadata?.get("host") as? JsonPrimitive)?.asString
                                            ?: (metadata?.get("sniffHost") as? JsonPrimitive)?.asString,
                                        chainLabel = chains.joinToString(" > ").takeIf { it.isNotBlank() },
                                        rule = (metadata?.get("rule") as? JsonPrimitive)?.asString,
                                        uploadBytes = (connection["upload"] as? JsonPrimitive)
                                            ?.takeIf { primitive -> primitive.isNumber }
                                            ?.asLong
                                            ?: 0L,
                                        downloadBytes = (connection["download"] as? JsonPrimitive)
                                            ?.takeIf { primitive -> primitive.isNumber }
                                            ?.asLong
                                            ?: 0L,
                                        startTimeLabel = (connection["start"] as? JsonPrimitive)?.asString,
                                        isProxied = chains.any { chain ->
                                            !chain.startsWith("DIRECT") &&
                                                !chain.startsWith("REJECT")
                                        }
                                    )
                                )
                            }
                    }

                    // Speeds are kept only when numeric. memoryKb takes the first numeric value
                    // among the listed keys in order, so "inuse" wins over "memory". For example,
                    // 20971520 becomes 20480, while 524288 is kept unchanged. connectionCount
                    // counts the parsed rows first; with zero rows it falls back to the raw array
                    // size, then to a numeric "connections" value, then to "total". Byte totals
                    // use native telemetry only when it is positive, otherwise uploadTotal or
                    // downloadTotal from the controller.
                    ControlSuccess(
                        ControllerDiagnosticsSnapshot(
                            uploadKbps = (trafficJson.a["up"] as? JsonPrimitive)
                                ?.takeIf { it.isNumber }
                                ?.asDouble,
                            downloadKbps = (trafficJson.a["down"] as? JsonPrimitive)
                                ?.takeIf { it.isNumber }
                                ?.asDouble,
                            memoryKb = listOf("inuse", "inUse", "inuse_memory", "memory", "value")
                                .firstNotNullOfOrNull { key ->
                                    (memoryJson?.a?.get(key) as? JsonPrimitive)
                                        ?.takeIf { primitive -> primitive.isNumber }
                                        ?.asLong
                                }
                                ?.let { value ->
                                    // Readings of 10 MiB or more are scaled down by 1024.
                                    if (value >= 10 * 1024 * 1024) value / 1024 else value
                                },
                            connectionCount = connectionLogs.count().takeIf { count -> count > 0 }
                                ?: when (val field = connectionsJson?.a?.get("connections")) {
                                    is JsonArray -> field.size()
                                    else -> (field as? JsonPrimitive)
                                        ?.takeIf { primitive -> primitive.isNumber }
                                        ?.asInt
                                        ?: connectionsJson?.let { json ->
                                            (json.a["total"] as? JsonPrimitive)
                                                ?.takeIf { primitive -> primitive.isNumber }
                                                ?.asInt
                                        }
                                },
                            uploadTotalBytes = nativeTelemetry.nativeTotalUploadBytes
                                ?.takeIf { value -> value > 0L }
                                ?: (connectionsJson?.a?.get("uploadTotal") as? JsonPrimitive)
                                    ?.takeIf { primitive -> primitive.isNumber }
                                    ?.asLong,
                            downloadTotalBytes = nativeTelemetry.nativeTotalDownloadBytes
                                ?.takeIf { value -> value > 0L }
                                ?: (connectionsJson?.a?.get("downloadTotal") as? JsonPrimitive)
                                    ?.takeIf { primitive -> primitive.isNumber }
                                    ?.asLong,
                            connectionLogs = connectionLogs
                        )
                    )
                }
            }
            is ResponseFailure -> ControlFailure(result.message)
            // ResponseResult is a Java interface, so the when needs a branch for other kinds.
            else -> ControlFailure(result.toString())
        }
    }
