/*
 * Loads the kernel rules and stores them in the UI state with the error cleared and isLoaded left
 * false.
 */
package com.rendanex.app

import com.rendanex.core.PreparedRuntime

internal suspend fun MainViewModel.refreshKernelRules(runtime: PreparedRuntime): Unit {
    val rules = loadKernelRules(runtime)
    uiState.value =
        currentState().copy(
            kernelRulesState = KernelRulesUiState(isLoading = false, rules = rules, errorMessage = null),
        )
}
