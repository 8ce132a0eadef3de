/*
 * Applies one of three operations to the value it is invoked with, chosen by kind, which each
 * constructor sets. Kind 0 records finished delay results for several proxies. Kind 1 records a
 * failed delay test for one proxy. Any other kind passes a fixed run of section lambdas, built
 * from a MainUiState, to n_2.c. The six fields are untyped and each branch casts them back, so
 * what a field means depends on kind.
 */
package com.rendanex.app

import androidx.compose.foundation.lazy.n_2
import com.rendanex.R
import com.rendanex.core.FailureMessage
import com.rendanex.core.ProxyDelaySuccess
import com.rendanex.core.SealedStateMarker
import com.rendanex.service.VpnControllerManager
import com.rendanex.v2.ui.screen.ClashProxyLambda
import com.rendanex.v2.ui.screen.ClashSectionContent
import com.rendanex.v2.ui.screen.ScreenContentLambda6
import com.rendanex.v2.ui.screen.SettingsSectionLambda
import functions.NoArgAction
import functions.OneArgAction

/**
 * Every field is Any? so one class can serve all kinds, and each constructor routes its parameters
 * into fields differently; kind 2, for example, keeps its MainUiState in selected and its
 * OneArgAction in apiBase.
 */
internal class ProxyStateTransform private constructor(
    private val kind: Int,
    private val owner: Any?,
    private val proxyName: Any?,
    private val apiBase: Any?,
    private val selected: Any?,
    private val states: Any?,
) : OneArgAction {
    /**
     * Kind 0: selected names the proxies whose results arrived, and states maps each name to its
     * result marker.
     */
    constructor(selected: Set<String>, proxyName: String, apiBase: String, states: Map<String, SealedStateMarker?>, owner: ControllerDelegate) : this(0, owner, proxyName, apiBase, selected, states)

    /**
     * Kind 1: proxyName is the proxy whose test failed, apiBase is the failure text, and the
     * string passed as states is the name removed from the active targets.
     */
    constructor(owner: ControllerDelegate, label: String, proxyName: String, apiBase: String, states: String, selected: Set<String>) : this(1, owner, proxyName, apiBase, selected, states)

    /**
     * Kind 2: selected, apiBase, states and owner are read back as the MainUiState and the three
     * callbacks.
     */
    constructor(selected: MainUiState, apiBase: OneArgAction, states: NoArgAction, proxyName: String, owner: NoArgAction) : this(2, owner, proxyName, apiBase, selected, states)

    /**
     * The argument is cast to the type its kind expects, so a mismatched argument throws
     * ClassCastException; kinds 0 and 1 return a new ControllerUiState and other kinds return
     * Unit.
     */
    override fun invoke(`$this$invoke`: Any?): Any? {
        val state = `$this$invoke`
        when (kind) {
            0 -> {
                val selected = selected as Set<String>
                val proxyName = proxyName as String
                val apiBase = apiBase as String
                val states = states as Map<String, SealedStateMarker?>
                val state = state as ControllerUiState
                // Works on a copied map so the input state is not changed; names outside selected
                // keep their entries.
                val nextMap = state.proxyDelayStateByName.toMutableMap()
                var nextGroups = state.groups
                for (name in selected) {
                    val marker = states[name]
                    // A name with no entry yet starts from a default option that holds only its
                    // name.
                    val current = nextMap[name] ?: ControllerProxyOptionUiState(name = name)
                    // A ProxyDelaySuccess gives the delay and a FailureMessage gives the message;
                    // a null or other marker clears both. A 120 ms success, for example, sets
                    // delayMs to 120 and the failure to null.
                    val successMs = (marker as? ProxyDelaySuccess)?.delayMs
                    val fail = (marker as? FailureMessage)?.message
                    nextMap[name] =
                        current.copy(
                            delayMs = successMs,
                            isDelayTestRunning = false,
                            delayFailureMessage = fail,
                        )
                    // The same result is written into every matching proxy in groups, and each
                    // pass builds on the groups left by the previous name.
                    nextGroups = ControllerDelegate.mapMatchingProxies(nextGroups, name, DelayUpdater(successMs, fail, 0))
                }
                // The constructor's proxyName and apiBase strings become statusLine and
                // errorMessage.
                return state.copy(
                    statusLine = proxyName,
                    proxyDelayStateByName = nextMap,
                    groups = nextGroups,
                    errorMessage = apiBase,
                )
            }

            1 -> {
                val label = proxyName as String
                val apiBase = apiBase as String
                val baseName = states as String
                val selected = selected as Set<String>
                val state = state as ControllerUiState
                val targets = state.activeDelayTargets
                // LinkedHashSet keeps the remaining old targets in order, then adds selected;
                // targets {A, B}, baseName A and selected {C} give {B, C}.
                val updated = LinkedHashSet<String>()
                for (name in targets) {
                    if (name != baseName) {
                        updated.add(name)
                    }
                }
                // Added after the removal, so a baseName that is also in selected stays a target.
                updated.addAll(selected)
                // Testing stays on while any target remains and ends when the set is empty.
                val running = updated.isNotEmpty()
                val failLabel = VpnControllerManager.getAppString(R.string.status_controller_proxy_delay_test_failed)
                val nextMap = state.proxyDelayStateByName.toMutableMap()
                // Only the failed proxy's entry changes: delay cleared, not running, failure text
                // set to apiBase.
                val current = nextMap[label] ?: ControllerProxyOptionUiState(name = label)
                nextMap[label] =
                    current.copy(
                        delayMs = null,
                        isDelayTestRunning = false,
                        delayFailureMessage = apiBase,
                    )
                // The failure text also goes to errorMessage and to matching proxies in groups,
                // while statusLine takes the localized failure label.
                return state.copy(
                    isDelayTesting = running,
                    activeDelayTargets = updated,
                    statusLine = failLabel,
                    proxyDelayStateByName = nextMap,
                    groups = ControllerDelegate.mapMatchingProxies(state.groups, label, ProxyGroupUpdater(apiBase)),
                    errorMessage = apiBase,
                )
            }

            else -> {
                val state = selected as MainUiState
                val accountSection = apiBase as OneArgAction
                val confirmDialogState = states as NoArgAction
                val syncFromServer = owner as NoArgAction
                val scope = `$this$invoke` as n_2
                // Nine calls run in a fixed order, each wrapping one lambda built from the same
                // state with its own integer constant; accountSection reaches the
                // ClashSectionContent and ClashProxyLambda entries, and confirmDialogState only
                // ClashProxyLambda.
                n_2.c(
                    scope,
                    null,
                    androidx.compose.runtime.internal.a_2(
                        -1831188378,
                        ClashSectionContent(state, accountSection, 2),
                        true,
                    ),
                    3,
                )
                n_2.c(
                    scope,
                    null,
                    androidx.compose.runtime.internal.a_2(
                        545225693,
                        ClashSectionContent(state, accountSection, 3),
                        true,
                    ),
                    3,
                )
                n_2.c(
                    scope,
                    null,
                    androidx.compose.runtime.internal.a_2(
                        -1537325666,
                        ClashSectionContent(state, accountSection, 4),
                        true,
                    ),
                    3,
                )
                n_2.c(
                    scope,
                    null,
                    androidx.compose.runtime.internal.a_2(
                        675090271,
                        ClashProxyLambda(accountSection, state, confirmDialogState, 0),
                        true,
                    ),
                    3,
                )
                // The proxyName field is passed uncast here, and syncFromServer goes to the next
                // block.
                n_2.c(
                    scope,
                    null,
                    androidx.compose.runtime.internal.a_2(
                        -1407461088,
                        SettingsSectionLambda(state, 2, proxyName),
                        true,
                    ),
                    3,
                )
                n_2.c(
                    scope,
                    null,
                    androidx.compose.runtime.internal.a_2(
                        804954849,
                        SettingsSectionLambda(state, 1, syncFromServer),
                        true,
                    ),
                    3,
                )
                n_2.c(
                    scope,
                    null,
                    androidx.compose.runtime.internal.a_2(
                        -1277596510,
                        ClashSectionContent(state, accountSection, 0),
                        true,
                    ),
                    3,
                )
                n_2.c(
                    scope,
                    null,
                    androidx.compose.runtime.internal.a_2(
                        934819427,
                        ClashSectionContent(state, accountSection, 1),
                        true,
                    ),
                    3,
                )
                n_2.c(
                    scope,
                    null,
                    androidx.compose.runtime.internal.a_2(
                        -1147731932,
                        ScreenContentLambda6(state, 1),
                        true,
                    ),
                    3,
                )
                return Unit
            }
        }
    }
}
