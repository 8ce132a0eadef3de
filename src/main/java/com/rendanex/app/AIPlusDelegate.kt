/*
 * Links AI Plus behaviour to the auth session. It checks availability and class eligibility, and
 * writes an AIPlusRequest built from user settings and session fields to the session store's
 * request file. applyLiveIfRunning pushes a request only when the service is active and the core
 * is ready. pushSettings also sets the shared global-mode-disabled flag read by
 * VpnControllerManager.
 */
package com.rendanex.app

import com.rendanex.aiplus.AIPlusRequest
import com.rendanex.aiplus.SessionStore
import com.rendanex.service.VpnControllerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import userclass.UserClassPolicy

class AIPlusDelegate(val viewModel: MainViewModel) {
    val aiPlusClient = SessionStore(viewModel.app)

    fun applyLiveIfRunning() {
        val s = viewModel.currentState().runtimeState
        if (s.isServiceActive && s.isCoreReady) {
            // Runs asynchronously on the IO dispatcher, so this method returns before the push
            // completes.
            VpnControllerManager.scope.launch(Dispatchers.IO) {
                viewModel.apiClient.call("applyAIPlus", emptyMap())
            }
        }
    }

    /// 读 session 里的 ai_plus_* 字段判断是否可用：需开启且 control url 非空。
    fun isAiPlusEnabled(): Boolean {
        val session = viewModel.currentState().authState.session ?: return false
        return session.aiPlusEnabled && !session.aiPlusControlUrl.isNullOrBlank()
    }

    /// 客户端二次过滤：用户 vip_class 与 session 的 ai_plus_min_class 比较。
    fun isClassAllowed(): Boolean {
        val session = viewModel.currentState().authState.session ?: return false
        val minClass = session.aiPlusMinClass
        val userClass = viewModel.currentState().authState.profile?.vipClass
        return UserClassPolicy.isAllowed(minClass, userClass)
    }

    fun pushSettings() {
        val settings = viewModel.currentState().aiPlusSettings
        val s = viewModel.currentState().authState.session
        // 任一模式开 → 标记 Global Mode 不可用。
        VpnControllerManager.globalModeDisabled = settings.enabled || viewModel.currentState().vnetSettings.enabled
        val req = AIPlusRequest(
            enabled = settings.enabled,
            merchantEnabled = s?.aiPlusEnabled == true,
            controlUrl = s?.aiPlusControlUrl ?: "",
            minProto = s?.aiPlusMinProto ?: 0,
            minClass = s?.aiPlusMinClass ?: 0,
            userClass = viewModel.currentState().authState.profile?.vipClass ?: 0,
            merchantId = s?.merchantId ?: "",
            accessToken = s?.accessToken ?: "",
            deviceId = s?.deviceId?.takeIf { it.isNotBlank() } ?: viewModel.authRepository.deviceStore.getDeviceId(),
            dialupFilterExpr = (s?.aiPlusDialupFilters ?: emptyList()).map { it.filter.trim() }.filter { it.isNotEmpty() }.joinToString("|"),
        )
        // The request is stamped with the current time only when it is written.
        aiPlusClient.writeFile(aiPlusClient.requestFile, req.copy(updatedAtMs = System.currentTimeMillis()))
    }

    var isRunning: Boolean = false
    var controlUrl: String? = null

    companion object {

        /// Auth/control 失败码集合。
        val authFailureCodes = listOf("lookup", "unauthorized", "token", "not_signed_in")
    }
}
