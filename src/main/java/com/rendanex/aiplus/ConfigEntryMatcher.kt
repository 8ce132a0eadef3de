/*
 * Predicate object testing a config entry against key, with kind selecting the comparison.
 */
package com.rendanex.aiplus

import com.rendanex.vnet.VnetConfigApplier

class ConfigEntryMatcher(private val key: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kinds 0 and 1 need a Map whose name equals key; non-maps give false.
            0, 1 -> p1 is Map<*, *> && p1["name"] == key
            2 -> VnetConfigApplier.matchesProxyName(key, p1)
            else -> VnetConfigApplier.matchesGroupName(key, p1)
        }
    }
}
