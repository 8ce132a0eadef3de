/*
 * Runs on Dispatchers.IO from onRuntimeStateChangedSuspend and has no effect without a running
 * instance.
 */
package com.rendanex.app

import logging.AppLog

internal suspend fun AIPlusDelegate.runtimeStateRefresh() {
    // 仅在运行实例存在时读取日志序号
    if (viewModel.runtimeState.runningInstance() != null) {
        AppLog.sequence
    }
}
