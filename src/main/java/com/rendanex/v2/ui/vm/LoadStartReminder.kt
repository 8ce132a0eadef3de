/*
 * Fetches a start reminder, letting the start go ahead (UiEvent.Dismiss) when there is none and
 * otherwise publishing the reminder in the runtime's UI state.
 */
package com.rendanex.v2.ui.vm

/**
 * 评估开始连接提醒：无提醒时 Dismiss，否则写入界面状态。
 */
internal suspend fun NinjaV2ViewModel.loadStartReminder() {
    val reminder = mainViewModel.runtimeDelegate.evaluateStartReminder()
    if (reminder == null) {
        events.send(UiEvent.Dismiss)
    } else {
        val viewModel = mainViewModel.runtimeDelegate.viewModel
        // Copying the current state keeps every other field and replaces only startReminder.
        viewModel.uiState.value = viewModel.currentState().copy(startReminder = reminder)
    }
}
