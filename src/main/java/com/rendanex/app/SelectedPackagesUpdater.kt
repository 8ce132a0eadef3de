/*
 * Applies a fixed set of names to the value it is invoked with, chosen by kind. Kind 0 marks those
 * proxies' delay tests as running in a ControllerUiState. Any other kind stores the set as
 * RuntimePreferences.selectedPackages.
 */
package com.rendanex.app

import functions.OneArgAction

internal class SelectedPackagesUpdater(
    private val kind: Int,
    private val packages: Set<String>,
) : OneArgAction {
    override fun invoke(`$this$update`: Any?): Any? {
        val packages = packages
        when (kind) {
            0 -> {
                val state = `$this$update` as ControllerUiState
                val nextMap = state.proxyDelayStateByName.toMutableMap()
                for (name in packages) {
                    // Missing names get a default entry, and the old delay and failure are cleared
                    // so no earlier result shows while the test runs.
                    val current = nextMap[name] ?: ControllerProxyOptionUiState(name = name)
                    nextMap[name] =
                        current.copy(
                            isDelayTestRunning = true,
                            delayFailureMessage = null,
                            delayMs = null,
                        )
                }
                return state.copy(proxyDelayStateByName = nextMap)
            }

            else -> {
                val state = `$this$update` as RuntimePreferences
                // Set equality compares contents, so an unchanged selection returns the same
                // instance and no copy is made.
                if (state.selectedPackages == packages) {
                    return state
                }
                return state.copy(selectedPackages = packages)
            }
        }
    }
}
