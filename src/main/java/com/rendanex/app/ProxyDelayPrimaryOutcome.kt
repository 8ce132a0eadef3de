/*
 * Runs one latency test for a named proxy through the controller repository and turns the HTTP
 * reply into a delay result. warmUpService is called before every request. A failed call, a
 * non-2xx status, a body without a numeric "delay", or an out-of-range delay each yield a
 * FailureMessage; only a delay of 0 to 32767 yields ProxyDelaySuccess.
 */
package com.rendanex.app

import androidx.media3.container.a_2
import com.google.gson.JsonPrimitive
import com.rendanex.core.FailureMessage
import com.rendanex.core.PreparedRuntime
import com.rendanex.core.ProxyDelaySuccess
import com.rendanex.core.ResponseFailure
import com.rendanex.core.ResponseSuccess
import com.rendanex.core.SealedStateMarker
import com.rendanex.service.VpnControllerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlin.math.max

internal suspend fun ControllerDelegate.queryProxyDelayPrimaryOutcome(
    runtime: PreparedRuntime,
    groupName: String,
    proxyName: String,
    testUrl: String,
    timeoutMs: Int,
): SealedStateMarker {
    return withContext(Dispatchers.IO) {
        warmUpService()
        // URLEncoder turns spaces into '+', so the '+' is swapped for '%20' ('HK 01' becomes
        // 'HK%2001'). A literal '+' was already encoded as '%2B', so it is left alone. A timeout
        // of 5000 gives 7000 ms, and 500 gives 3000 ms.
        when (val response = a_2.i(
            VpnControllerManager.clashControllerRepository,
            runtime,
            "/proxies/${
                URLEncoder.encode(proxyName, StandardCharsets.UTF_8.name()).replace("+", "%20")
            }/delay?url=${
                URLEncoder.encode(testUrl, StandardCharsets.UTF_8.name()).replace("+", "%20")
            }&timeout=${
                URLEncoder.encode(timeoutMs.toString(), StandardCharsets.UTF_8.name()).replace("+", "%20")
            }",
            // The request itself gets two seconds more than the delay test, but at least three seconds.
            max(3 * 1000, timeoutMs + 2 * 1000),
            0,
        )) {
            is ResponseFailure -> FailureMessage(response.message)
            // ResponseSuccess is the only other ResponseResult; the Java interface is not sealed,
            // so the branch is written as else for the when to give a value.
            else -> {
                val payload = (response as ResponseSuccess).response
                // Any status outside 200..299, such as 404 or 503, fails with a message built from
                // the proxy name and the whole payload.
                if (payload.code !in 200..299) {
                    FailureMessage(
                        a_2.c(
                            "Controller delay test failed for '$proxyName'",
                            payload,
                        )
                    )
                } else {
                    val json = a_2.f(payload.body)
                    if (json == null) {
                        FailureMessage("Controller delay test returned invalid JSON for '$proxyName'.")
                    } else {
                        val delayPrimitive = json.a["delay"]
                        // A missing field, an object or array value, or a string or boolean
                        // primitive all fail here. The null check comes first, so the type tests
                        // never see null.
                        if (delayPrimitive == null ||
                            delayPrimitive !is JsonPrimitive ||
                            !delayPrimitive.isNumber
                        ) {
                            FailureMessage(
                                "Controller delay test did not return a latency value for '$proxyName'."
                            )
                        } else {
                            // Gson's asInt keeps only the integer part, so 12.7 becomes 12.
                            val delay = delayPrimitive.asInt
                            // Negative values and values of 32768 or more are reported as the bare
                            // message "timeout" rather than as a latency.
                            if (delay < 0 || delay >= 32768) {
                                FailureMessage("timeout")
                            } else {
                                ProxyDelaySuccess(
                                    proxyName,
                                    delay,
                                    "Delay test finished for proxy '$proxyName'.",
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
