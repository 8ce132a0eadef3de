/*
 * Groups an optional primary group name, a list of filtered nodes and delay states keyed by name.
 */
package com.rendanex.v2.ui.screen

data class ProxySelectionUiModel(
    val primaryGroupName: String?,
    val filteredNodes: List<Any?>,
    val delayStateByName: Map<String, Any?>
)
