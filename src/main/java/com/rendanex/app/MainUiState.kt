/*
 * Holds one immutable snapshot of the main screen's state, from the security check and hub
 * connection to settings, nested screen states and the update result. resolveStage maps a few of
 * these fields, in a fixed priority order, to the AppStage that picks the top-level screen.
 */
package com.rendanex.app

import com.rendanex.aiplus.AIPlusSettings
import com.rendanex.override.UserOverrides
import com.rendanex.subscription.StartReminder
import com.rendanex.vnet.VnetSettings

data class MainUiState(
  val isLoading: Boolean,
  val securityCheckPassed: Boolean,
  val securityCheckFailed: Boolean,
  val securityCheckInProgress: Boolean,
  val merchantInput: String,
  val merchantInputError: String?,
  val apiHubBase: String?,
  val hubHandshakeVerified: Boolean,
  val hubPingMs: Long?,
  val hubAvailableCount: Int,
  val hubAddresses: Set<String>,
  val hubPeerRegions: Map<String, String>,
  val hubLockedForSession: Boolean,
  val previewUnlocked: Boolean,
  val selectedHomeTab: HomeTab,
  val selectedMode: RuntimeMode,
  val pendingModeSwitchTarget: RuntimeMode?,
  val selectedSurfRuleGroupName: String?,
  val selectedRuntimeAccessMode: RuntimeAccessMode,
  val selectedLanguage: AppLanguage,
  val selectedVisualStyle: AppVisualStyle,
  val offlineStartupMode: Boolean,
  val builtinDnsEnabled: Boolean,
  val professionalModeEnabled: Boolean,
  val userOverrides: UserOverrides,
  val aiPlusSettings: AIPlusSettings,
  val vnetSettings: VnetSettings,
  val runtimePreferencesState: RuntimePreferencesUiState,
  val authState: AuthUiState,
  val merchantPickerState: MerchantPickerUiState,
  val overviewState: OverviewUiState,
  val runtimeState: CoreRuntimeUiState,
  val runtimeYamlPreviewState: RuntimeYamlPreviewUiState,
  val savedGroupSelections: Map<String, String>,
  val controllerState: ControllerUiState,
  val controllerDiagnosticsState: ControllerDiagnosticsUiState,
  val kernelRulesState: KernelRulesUiState,
  val geoDataState: GeoDataUiState,
  val accountSecurityState: AccountSecurityUiState,
  val versionCheckResult: VersionCheckUiState?,
  val startReminder: StartReminder?
) {
  // The first matching check wins, so reordering them changes which screen appears when several
  // flags are true at once.
  fun resolveStage(): AppStage {
    // Nothing else is considered until the security check has passed, not even a running service.
    if (!securityCheckPassed) return AppStage.SecurityCheck
    // VPN/TUN 运行时跳过所有对话框和登录验证，直接进入首页
    if (runtimeState.isServiceActive || runtimeState.isCoreReady || runtimeState.isTunReady) {
      return AppStage.Home
    }
    // This is reached only when no runtime part is up, so a running service never falls back to
    // the splash.
    if (isLoading) return AppStage.Splash
    // 强制更新时阻断登录，用户必须先更新
    if (versionCheckResult?.mustUpdate == true) return AppStage.ForceUpdate
    // An unlocked preview enters Home without a session, but only after the forced-update check.
    if (previewUnlocked) return AppStage.Home
    return if (authState.hasSession) AppStage.Home else AppStage.Login
  }
}
