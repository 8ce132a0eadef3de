/*
 * Suspending AIPlusDelegate extension that does nothing unless runtimeState reports a running
 * instance.
 */
package com.rendanex.app

import logging.AppLog

private suspend fun AIPlusDelegate.liveApplyIfRunning() {
    // 仅在运行实例存在时读取日志序号
    if (viewModel.runtimeState.runningInstance() != null) {
        AppLog.sequence
    }
}
