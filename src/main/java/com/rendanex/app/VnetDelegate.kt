/*
 * Connects the main view model to the VNet store and the VNet management calls. pushRequest reads
 * settings, session and profile from the current state and saves one VnetRequest to the store,
 * while applyLiveIfRunning applies the configuration on the IO dispatcher only when the service is
 * active and the core is ready. manage sends requests off the main thread, maps error codes to
 * user-facing text and re-applies the configuration on success. setDevice builds the request body
 * and, after a rename of this device, updates UI state and calls pushRequest again.
 */
package com.rendanex.app

import android.os.Build
import com.rendanex.R
import com.rendanex.service.VpnControllerManager
import com.rendanex.vnet.VnetRequest
import com.rendanex.vnet.VnetStore
import com.rendanex.vnet.VnetModelsKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * VIP 虚拟组网客户端:把 VNet 设置与会话信息写入 [store],并转发设备管理请求。
 */
class VnetDelegate(
    val viewModel: MainViewModel
) {
    val store = VnetStore(viewModel.app)

    var enabledFlag: Boolean = false
    var lastError: String? = null

    /**
     * 服务运行且内核就绪时,在 IO 调度器上异步应用当前配置。
     */
    fun applyLiveIfRunning() {
        val st = viewModel.currentState()
        // Returns silently when either flag is false, so callers may invoke this unconditionally;
        // the work is launched in the service scope, not awaited.
        if (!st.runtimeState.isServiceActive || !st.runtimeState.isCoreReady) return
        VpnControllerManager.scope.launch(Dispatchers.IO) {
            applyLiveIfRunningBlock()
        }
    }

    /**
     * 根据当前设置与会话组装 [VnetRequest] 并写入 [store]。
     */
    fun pushRequest() {
        val state = viewModel.currentState()
        val s = state.vnetSettings
        val session = state.authState.session
        // VNet 或 AI+ 任一开启时通知服务层。
        val vnetOn = s.enabled
        // Set on every push, so turning VNet off still leaves this flag true while AI+ is enabled.
        VpnControllerManager.globalModeDisabled = vnetOn || state.aiPlusSettings.enabled
        val enabled = s.enabled
        val verified = session != null && session.vnetEnabled
        val relaysList = session?.vnetRelays ?: emptyList()
        val dialupFilter = session?.vnetDialupFilter ?: ""
        val minProto = session?.vnetMinProto ?: 0
        val minClass = session?.vnetMinClass ?: 0
        val vipClass = state.authState.profile?.vipClass ?: 0
        val merchantId = session?.merchantId ?: ""
        val accessToken = session?.accessToken ?: ""
        // The local id always fills deviceId, while tokenDeviceId prefers the session id; with
        // no session, or a blank session id, both carry the same local id.
        val androidDev = viewModel.authRepository.deviceStore.getDeviceId()
        // 会话里没有设备 id 时退回本地设备 id。
        val deviceId = session?.deviceId?.takeIf { it.isNotBlank() }
            ?: viewModel.authRepository.deviceStore.getDeviceId()
        // 未配置设备名时使用带厂商前缀的系统型号。
        val deviceName = s.deviceName.ifBlank {
            val model = Build.MODEL?.trim().orEmpty()
            val mfg = Build.MANUFACTURER?.trim().orEmpty()
            // Examples: Google with Pixel 7 gives "Google Pixel 7"; Samsung with "Samsung Galaxy
            // S21" keeps the model alone, since the prefix match ignores case; an empty maker
            // gives the model; an empty model gives "Android".
            when {
                model.isEmpty() -> "Android"
                // 避免"Samsung Samsung Galaxy S21"重复
                model.startsWith(mfg, ignoreCase = true) || mfg.isEmpty() -> model
                else -> "$mfg $model"
            }
        }
        val allowAllPorts = s.allowAllPorts
        val allowedPorts = s.allowedPorts
        val forwards = s.forwards
        store.saveRequest(
            VnetRequest(
                enabled = enabled,
                merchantEnabled = verified,
                relays = relaysList,
                dialupFilter = dialupFilter,
                minProto = minProto,
                minClass = minClass,
                userClass = vipClass,
                merchantId = merchantId,
                accessToken = accessToken,
                deviceId = androidDev,
                tokenDeviceId = deviceId,
                deviceName = deviceName,
                allowAllPorts = allowAllPorts,
                allowedPorts = allowedPorts,
                forwards = forwards
            )
        )
    }

    /**
     * 会话已开通 VNet 且至少有一个非空中继地址时返回 true。
     */
    fun hasRelayAddress(): Boolean {
        val session = viewModel.currentState().authState.session ?: return false
        // A null relay list counts as empty, and relays whose addr is blank are ignored.
        return session.vnetEnabled && (session.vnetRelays ?: emptyList()).any { it.addr.isNotBlank() }
    }

    /**
     * 当前用户的 VIP 等级是否满足会话要求的最低等级。
     */
    fun isClassSufficient(): Boolean {
        // No session means false without consulting the helper; a missing profile passes a null
        // VIP class on to vnetClassSufficient.
        val minClass = viewModel.currentState().authState.session?.vnetMinClass ?: return false
        val vip = viewModel.currentState().authState.profile?.vipClass
        return VnetModelsKt.vnetClassSufficient(minClass, vip)
    }

    /**
     * 发送 VNet 管理请求。返回 null 表示成功,否则返回要展示给用户的错误文案。
     */
    suspend fun manage(action: String, deviceId: String, ports: Map<String, String>): String? {
        val st = viewModel.currentState()
        // Checked before any network work, so nothing is sent while the service or core is down.
        if (!st.runtimeState.isServiceActive || !st.runtimeState.isCoreReady) {
            return viewModel.string(R.string.v2_vnet_err_not_connected)
        }
        val resp = withContext(Dispatchers.IO) {
            manageResult(action, deviceId, ports)
        } ?: return viewModel.string(R.string.v2_vnet_err_provider)
        if (resp.ok) {
            // The live configuration is re-applied in the background, and the caller gets null at
            // once.
            applyLiveIfRunning()
            return null
        }
        val code = resp.errorCode
        return when (code) {
            "cidr_invalid" -> viewModel.string(R.string.v2_vnet_err_cidr_invalid)
            "vip_invalid" -> viewModel.string(R.string.v2_vnet_err_vip_invalid)
            "not_member" -> viewModel.string(R.string.v2_vnet_err_not_member)
            "device_online" -> viewModel.string(R.string.v2_vnet_err_device_online)
            "self" -> viewModel.string(R.string.v2_vnet_err_self)
            "vip_in_use" -> viewModel.string(R.string.v2_vnet_err_vip_in_use)
            "cidr_conflict" -> viewModel.string(R.string.v2_vnet_err_cidr_conflict)
            "not_owner" -> viewModel.string(R.string.v2_vnet_err_not_owner)
            "not_ready" -> viewModel.string(R.string.v2_vnet_err_not_connected)
            // With no code, a non-blank server message is shown, otherwise generic text. An
            // unknown code shows the message or, failing that, the raw code. not_ready reuses the
            // local not-connected text.
            null ->
                if (resp.errorMessage.isNullOrBlank()) viewModel.string(R.string.v2_vnet_err_generic)
                else resp.errorMessage
            else -> if (resp.errorMessage.isNullOrBlank()) code else resp.errorMessage
        }
    }

    /**
     * 修改设备名称或虚拟 IP。改的是本机名称且成功时,同步到本地设置并重新写入请求。
     */
    suspend fun setDevice(networkId: String, targetDevice: String, name: String?, vip: String?): String? {
        // The two identifying keys are always present; name and vip are added trimmed, and only
        // when non-blank.
        val body = mutableMapOf("network_id" to networkId, "target_device" to targetDevice)
        if (!name.isNullOrBlank()) {
            body["name"] = name.trim()
        }
        if (!vip.isNullOrBlank()) {
            body["vip"] = vip.trim()
        }
        // 只有 network_id 和 target_device 时没有可修改的内容
        if (body.size == 2) {
            return viewModel.string(R.string.v2_vnet_err_nothing_to_change)
        }
        // Sent as action POST with /device in the deviceId argument, and the body serves as the
        // ports map.
        val result = manage("POST", "/device", body)
        // Only a successful rename of this device (target equals the local android device id)
        // touches local state; vip-only changes and renames of other devices leave it alone.
        if (result == null && !name.isNullOrBlank() &&
            targetDevice == viewModel.authRepository.deviceStore.getDeviceId()
        ) {
            val updated = viewModel.currentState().copy(
                vnetSettings = viewModel.currentState().vnetSettings.copy(deviceName = name.trim())
            )
            viewModel.uiState.value = updated
            // Saves the request again so that the stored deviceName follows the rename.
            pushRequest()
        }
        return result
    }
}
