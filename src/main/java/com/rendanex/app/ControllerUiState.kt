/*
 * Controller screen state, which starts as not loaded with a status line saying so. Delay states
 * are keyed by proxy name and held untyped.
 */
package com.rendanex.app

data class ControllerUiState(
    val isLoading: Boolean = false,
    val isDelayTesting: Boolean = false,
    val activeDelayTargets: Set<String> = emptySet(),
    val statusLine: String = "Controller selectors have not been loaded yet.",
    val controllerAddress: String? = null,
    val proxyDelayStateByName: Map<String, ControllerProxyOptionUiState> = emptyMap(),
    val groups: List<ControllerProxyGroupUiState> = emptyList(),
    val errorMessage: String? = null,
    val needsRefresh: Boolean = false,
)
