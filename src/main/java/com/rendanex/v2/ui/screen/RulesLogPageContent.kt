/*
 * Draws one page of a paged composable, chosen by kind. Kind 0 shows either the filtered user
 * rules or the core log, depending on the page index. Any other kind shows the proxy group at that
 * page index with a remembered toggle callback. The second argument is the page and the third the
 * Composer; the first is ignored and the fourth is only cast to Int.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.rendanex.app.ControllerProxyGroupUiState
import com.rendanex.app.MainUiState
import com.rendanex.core.CallbackAction
import com.rendanex.v2.ui.screen.clash.ProxyGroupList
import com.rendanex.vpn.VpnServiceSnapshot
import functions.FourArgAction
import functions.OneArgAction

class RulesLogPageContent(
    val rules: Any?,
    val flag: Boolean,
    val timeout: Long,
    val handler: Any?,
    val kind: Int
) : FourArgAction {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val state = rules as MainUiState
                val coreLogState = handler as State<VpnServiceSnapshot>
                val page = p2 as Int
                val composer = p3 as Composer
                p4 as Int
                when (page) {
                    0 -> {
                        // Each branch opens and closes a replaceable group with its own key, so
                        // switching page swaps the group instead of reusing the other branch's
                        // slots.
                        composer.startReplaceableGroup(-667739969)
                        // Keeps an enabled rule if its payload is non-blank, or if it is a MATCH
                        // rule with any payload. Enabled MATCH with an empty payload is kept;
                        // enabled DOMAIN with a payload of spaces is dropped; any disabled rule is
                        // dropped.
                        val userRules = state.userOverrides.rules.filter { rule ->
                            rule.enabled && (rule.payload.isNotBlank() || rule.type == "MATCH")
                        }
                        ComposeScreens.RuleList(
                            rules = userRules,
                            kernelRules = state.kernelRulesState.rules,
                            inCdp = flag,
                            connectionTitleResId = timeout,
                            composer = composer,
                            index = 0
                        )
                        composer.endReplaceableGroup()
                    }
                    else -> {
                        composer.startReplaceableGroup(-667727919)
                        // Reading the State value during composition subscribes this page to log
                        // updates.
                        val logEntries = coreLogState.value.coreLogEntries
                        ComposeScreens.logList(
                            entries = logEntries,
                            inCdp = flag,
                            composer = composer,
                            index = 0
                        )
                        composer.endReplaceableGroup()
                    }
                }
            }
            else -> {
                val groups = rules as List<ControllerProxyGroupUiState>
                val onToggleGroup = handler as OneArgAction
                val page = p2 as Int
                val composer = p3 as Composer
                p4 as Int
                // page must be a valid index into groups, or this throws.
                val group = groups[page]
                // The non-short-circuit or makes both changed calls run every time, which keeps
                // the composer's recorded slots in the same order. The callback is rebuilt when
                // either the handler or the group instance changes.
                val h = composer.changed(onToggleGroup) or composer.changedInstance(group)
                var rememberedValue = composer.rememberedValue()
                if (h || rememberedValue == Composer.Empty) {
                    rememberedValue = CallbackAction(onToggleGroup, 1, group)
                    composer.updateRememberedValue(rememberedValue)
                }
                ProxyGroupList(
                    group,
                    flag,
                    timeout,
                    rememberedValue as OneArgAction,
                    composer,
                    8
                )
            }
        }
        return kotlin.Unit
    }
}
