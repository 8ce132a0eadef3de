/*
 * Builds a state-update function that records one finished delay result. The receiver must be a
 * ControllerUiState, or the cast throws.
 */
package com.rendanex.app

/**
 * Transforms [ControllerUiState] when a delay test completes.
 *
 * Stores the measured delay in [ControllerProxyOptionUiState] for the proxy, updates it in the
 * matching groups, and tracks the delay targets that are still in flight.
 */
class RuleSetTransform(
    val repository: ControllerDelegate,
    ruleSetName: String,
    val name: String,
    val statusMessage: String,
    val completedTarget: String,
    val proxyNames: Set<String>,
    val delay: Int,
) : (Any?) -> ControllerUiState {

    override operator fun invoke(receiver: Any?): ControllerUiState {
        val st = receiver as ControllerUiState
        // Keeps the remaining targets in order without the completed one, then adds proxyNames;
        // for example, {A,B} with A completed and proxyNames {C} gives {B,C}.
        val inFlight = LinkedHashSet<String>().apply {
            addAll(st.activeDelayTargets.filterNot { it == completedTarget })
            addAll(proxyNames)
        }
        // isDelayTesting turns false only when no targets remain in flight.
        val hasInFlight = inFlight.isNotEmpty()

        val updatedDelayState = LinkedHashMap(st.proxyDelayStateByName).apply {
            // A missing entry is created, so the first result for a name is still stored.
            val entry = get(name) ?: ControllerProxyOptionUiState(name = name)
            put(name, entry.copy(
                delayMs = delay,
                isDelayTestRunning = false,
                delayFailureMessage = null
            ))
        }

        return st.copy(
            groups = ControllerDelegate.mapMatchingProxies(st.groups, name) { it.copy(delayMs = delay) },
            proxyDelayStateByName = updatedDelayState,
            activeDelayTargets = inFlight,
            isDelayTesting = hasInFlight,
            statusLine = statusMessage,
            errorMessage = null
        )
    }
}
