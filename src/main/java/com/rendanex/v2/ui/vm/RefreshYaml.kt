/*
 * Prepares the runtime configuration and sends its success flag and message as a YAML refresh
 * result.
 */
package com.rendanex.v2.ui.vm

/**
 * 准备运行时配置，并发出携带 (ok, message) 的结果事件。
 */
internal suspend fun NinjaV2ViewModel.refreshYaml() {
    val (ok, message) = mainViewModel.runtimeDelegate.prepareRuntimeConfigAndReturn()
    events.send(UiEvent.YamlRefreshResult(message = message, ok = ok))
}
