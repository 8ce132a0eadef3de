/*
 * Extension on VnetDelegate that queries whether the core reports a running state.
 */
package com.rendanex.app

import logging.AppLog

internal suspend fun VnetDelegate.applyLiveIfRunningBlock() {
    // 仅检查 core 运行状态，不推送新配置。
    if (viewModel.apiClient.runningState() != null) {
        AppLog.sequence
    }
}
