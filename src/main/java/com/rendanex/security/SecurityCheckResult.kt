/*
 * Collects one device security check: a flag per detected risk, all false by default, plus a
 * details map of named individual checks. The details map is always required.
 */
package com.rendanex.security

data class SecurityCheckResult(
    val isRooted: Boolean = false,
    val isEmulator: Boolean = false,
    val hasCaptureApp: Boolean = false,
    val hasCaptureProcess: Boolean = false,
    val hasLanProxy: Boolean = false,
    val hasHook: Boolean = false,
    val isDebug: Boolean = false,
    val hasExternalVpn: Boolean = false,
    val details: Map<String, Boolean>,
) {
    /**
     * The label is CheckResult, not the class name.
     */
    override fun toString(): String =
        "CheckResult(isRooted=$isRooted, isEmulator=$isEmulator, hasCaptureApp=$hasCaptureApp, " +
            "hasCaptureProcess=$hasCaptureProcess, hasLanProxy=$hasLanProxy, hasHook=$hasHook, " +
            "isDebug=$isDebug, hasExternalVpn=$hasExternalVpn, details=$details)"
}
