/*
 * The runtime control client: the app's side of NinjaRuntimeStatusProvider. Each call goes through
 * ContentResolver.call on the provider's authority (<package>.runtime) with the arguments as Bundle
 * extras, and the reply Bundle ("success", "message" and the method's own keys) comes back as a
 * RuntimeControlResult, or null when no provider answered. VpnControllerManager keeps one as its
 * runtimeControlRepository; the VNet and delay-test paths call it directly.
 */
package app.core

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.rendanex.core.GroupSuccess
import com.rendanex.core.PreparedRuntime
import com.rendanex.core.RuntimeControlResult
import com.rendanex.core.RuntimeFailure
import com.rendanex.core.RuntimeResultMarker

class ApiClient(context: Context) {
    private val appContext: Context = context.applicationContext
    private val providerUri: Uri = Uri.parse("content://${appContext.packageName}.runtime")

    /**
     * The control channel under the repository calls; the client carries it itself.
     */
    val inner: ApiClient
        get() = this

    /**
     * Null when the provider is missing or its call threw; otherwise the reply's keys and values.
     */
    fun call(method: String, arguments: Map<String, Any?>): RuntimeControlResult? {
        val extras = Bundle()
        arguments.forEach { (key, value) ->
            when (value) {
                null -> extras.putString(key, null)
                is String -> extras.putString(key, value)
                is Int -> extras.putInt(key, value)
                is Long -> extras.putLong(key, value)
                is Boolean -> extras.putBoolean(key, value)
                else -> extras.putString(key, value.toString())
            }
        }
        val reply = runCatching {
            appContext.contentResolver.call(providerUri, method, null, extras)
        }.getOrNull() ?: return null
        val values = LinkedHashMap<String, Any?>()
        reply.keySet().forEach { key ->
            @Suppress("DEPRECATION")
            values[key] = reply.get(key)
        }
        return RuntimeControlResult(values)
    }

    fun invokeControl(method: String, arguments: Map<String, Any?>): RuntimeControlResult? = call(method, arguments)

    /**
     * Switches a selector group of the running core; the runtime only names the target of the
     * request, the provider resolves the live one itself.
     */
    fun selectProxy(runtime: PreparedRuntime, groupName: String, proxyName: String): RuntimeResultMarker {
        val result = call("patchSelector", mapOf("groupName" to groupName, "proxyName" to proxyName))
            ?: return RuntimeFailure("Runtime control provider is unavailable.")
        if (!result.isSuccess()) {
            return RuntimeFailure(result.getString("message") ?: "Runtime selector switch failed for '$groupName'.")
        }
        return GroupSuccess(
            groupName,
            proxyName,
            result.getString("message") ?: "Runtime group '$groupName' switched to '$proxyName' for ${runtime.profileKey}.",
        )
    }
}
