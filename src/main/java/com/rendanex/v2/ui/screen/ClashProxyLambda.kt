package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.FillElement
import androidx.compose.material3.n8_2
import androidx.compose.material3.p8_2
import androidx.compose.material3.r7_2
import com.rendanex.R
import com.rendanex.app.AppProxyMode
import com.rendanex.app.MainUiState
import com.rendanex.v2.ui.screen.clash.ClashMenuItems
import com.rendanex.v2.ui.screen.clash.ClashModeSelectAction
import icons.RoundedApps
import iconutil.JsonUtils

/**
 * Composable content lambdas of the proxy screens; [caseIndex] selects which body runs.
 */
@Suppress("UNCHECKED_CAST")
public class ClashProxyLambda : (Any?, Any?, Any?) -> Any? {
    /**
     * The values 0 to 3 each pick an explicit case: 0 the app-proxy section, 1 the three app-mode
     * rows, 2 the empty-list message and 3 the node-list header. Every other value, negative ones
     * included, runs the menu-entry body.
     */
    @JvmField
    public val caseIndex: Int

    /**
     * argument holds onSelect in cases 0 and 1 and in the menu case, the query String in case 2,
     * and the ProxySortMode in case 3. owner holds MainUiState in cases 0 and 2 and in the menu
     * case, AppProxyMode in case 1 and the node List in case 3. callback holds a no-argument
     * function everywhere except the menu case, where it is a runtime c1_2.
     */
    @JvmField
    public val argument: Any?

    @JvmField
    public val owner: Any?

    @JvmField
    public val callback: Any?

    public constructor(argument: Any?, state: MainUiState, callback: Any?, caseIndex: Int) {
        // Takes argument before the MainUiState, which is stored as owner. The other constructor
        // takes owner first, so mixing up the two when adding a case would make the casts in
        // invoke fail.
        this.caseIndex = caseIndex
        this.argument = argument
        this.owner = state
        this.callback = callback
    }

    /**
     * In every case p2 is cast to runtime k_2 and p3 to Int. The flag test keeps bits 0x11 of p3
     * and matches only 16. With p3 = 16 the result is 16 and the body may return early, while p3 =
     * 17 gives 17 and always falls through to emit the content. Even on a match, the early return
     * happens only when z() on the o_2 cast of the composer is true, and M() is called first.
     */
    public override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val caseIndex = this.caseIndex
        // empty holds runtime j_2.a. Each action below is rebuilt when I() returns this exact
        // object, compared with ===, as well as when f reports true for a captured lambda.
        val empty = androidx.compose.runtime.j_2.a
        val unit = Unit
        val callback = this.callback
        val owner = this.owner
        val argument = this.argument
        when (caseIndex) {
            0 -> {
                val state = owner as MainUiState
                val onSelect = argument as (Any?) -> Unit
                val onEdit = callback as () -> Unit
                val composer = p2 as androidx.compose.runtime.k_2
                val changed = p3 as Int
                // Skip recomposition when nothing changed
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return unit
                    }
                }
                // Case 0 shows a caption from v2_clash_section_app_proxy_rules and then passes the
                // state and both callbacks unchanged to ProxyModeContent, with 8 as the last
                // argument.
                Caption(com.bumptech.glide.d_2.X(composer, R.string.v2_clash_section_app_proxy_rules), composer, 0)
                ProxyModeContent(state, onSelect, onEdit, composer, 8)
                return unit
            }
            1 -> {
                val mode = owner as AppProxyMode
                val onSelect = argument as (Any?) -> Unit
                val onEdit = callback as () -> Unit
                val composer = p2 as androidx.compose.runtime.k_2
                val changed = p3 as Int
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return unit
                    }
                }
                // Builds the Rounded.Apps vector once and caches it
                val appsIcon = RoundedApps.cachedIcon ?: run {
                    // The builder is named Rounded.Apps with 24 by 24 sizes. The path below has
                    // nine segments, each opened by s and closed by k, and all of them go to the
                    // builder in one call together with the fill c1_2 of w_2.b.
                    val builder = androidx.compose.ui.graphics.vector.e_2(
                        "Rounded.Apps",
                        24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96,
                    )
                    val emptyPath = androidx.compose.ui.graphics.vector.g0_2.a
                    val fill = androidx.compose.ui.graphics.c1_2(androidx.compose.ui.graphics.w_2.b)
                    val path = androidx.compose.animation.core.i1_2(1)
                    path.s(4.0f, 8.0f)
                    path.p(4.0f)
                    path.q(8.0f, 4.0f)
                    path.q(4.0f, 4.0f)
                    path.x(4.0f)
                    path.k()
                    path.s(10.0f, 20.0f)
                    path.p(4.0f)
                    path.x(-4.0f)
                    path.p(-4.0f)
                    path.x(4.0f)
                    path.k()
                    path.s(4.0f, 20.0f)
                    path.p(4.0f)
                    path.x(-4.0f)
                    path.q(4.0f, 16.0f)
                    path.x(4.0f)
                    path.k()
                    path.s(4.0f, 14.0f)
                    path.p(4.0f)
                    path.x(-4.0f)
                    path.q(4.0f, 10.0f)
                    path.x(4.0f)
                    path.k()
                    path.s(10.0f, 14.0f)
                    path.p(4.0f)
                    path.x(-4.0f)
                    path.p(-4.0f)
                    path.x(4.0f)
                    path.k()
                    path.s(16.0f, 4.0f)
                    path.x(4.0f)
                    path.p(4.0f)
                    path.q(20.0f, 4.0f)
                    path.p(-4.0f)
                    path.k()
                    path.s(10.0f, 8.0f)
                    path.p(4.0f)
                    path.q(14.0f, 4.0f)
                    path.p(-4.0f)
                    path.x(4.0f)
                    path.k()
                    path.s(16.0f, 14.0f)
                    path.p(4.0f)
                    path.x(-4.0f)
                    path.p(-4.0f)
                    path.x(4.0f)
                    path.k()
                    path.s(16.0f, 20.0f)
                    path.p(4.0f)
                    path.x(-4.0f)
                    path.p(-4.0f)
                    path.x(4.0f)
                    path.k()
                    androidx.compose.ui.graphics.vector.e_2.a(builder, path.a_5, fill)
                    val built = builder.b()
                    // The icon is stored before it is returned, so later invocations skip the
                    // whole path build, and nothing in this class clears cachedIcon.
                    RoundedApps.cachedIcon = built
                    built
                }
                val allAppsTitle = com.bumptech.glide.d_2.X(composer, R.string.v2_clash_proxy_all_apps_title)
                val allAppsDesc = com.bumptech.glide.d_2.X(composer, R.string.v2_clash_proxy_all_apps_desc)
                // Each row is selected only when mode equals its own AppProxyMode value, so at
                // most one of the three rows is selected.
                val allAppsSelected = mode == AppProxyMode.AllApps
                val composerImpl = composer as androidx.compose.runtime.o_2
                // The All apps action captures only onSelect. It is rebuilt only when f(onSelect)
                // is true or the slot holds empty, and NavigationActions receives 27 as given.
                val selectChanged = composerImpl.f(onSelect)
                var allAppsAction = composerImpl.I()
                if (selectChanged || allAppsAction === empty) {
                    allAppsAction = NavigationActions(onSelect as functions.OneArgAction, 27)
                    composerImpl.b0(allAppsAction)
                }
                SettingRow(appsIcon, allAppsTitle, allAppsDesc, allAppsSelected, allAppsAction as () -> Unit, false, composerImpl, 0, 32)
                val allowIcon = com.google.firebase.b_2.z()
                val allowTitle = com.bumptech.glide.d_2.X(composerImpl, R.string.v2_clash_proxy_whitelist_title)
                val allowDesc = com.bumptech.glide.d_2.X(composerImpl, R.string.v2_clash_proxy_whitelist_desc)
                val allowSelected = mode == AppProxyMode.AllowList
                // Uses or instead of ||, so f runs for both onSelect and onEdit on every pass.
                // ProxyModeSelectAction gets index 0 here and 1 for the deny row, and both rows share
                // the same two callbacks.
                val allowChanged = composerImpl.f(onSelect) or composerImpl.f(onEdit)
                var allowAction = composerImpl.I()
                if (allowChanged || allowAction === empty) {
                    allowAction = ProxyModeSelectAction(onSelect as (Any?) -> Any?, onEdit as () -> Any?, 0)
                    composerImpl.b0(allowAction)
                }
                SettingRow(allowIcon, allowTitle, allowDesc, allowSelected, allowAction as () -> Unit, false, composerImpl, 0, 32)
                val denyIcon = JsonUtils.denyListIcon()
                val denyTitle = com.bumptech.glide.d_2.X(composerImpl, R.string.v2_clash_proxy_blacklist_title)
                val denyDesc = com.bumptech.glide.d_2.X(composerImpl, R.string.v2_clash_proxy_blacklist_desc)
                val denySelected = mode == AppProxyMode.DenyList
                val denyChanged = composerImpl.f(onSelect) or composerImpl.f(onEdit)
                var denyAction = composerImpl.I()
                if (denyChanged || denyAction === empty) {
                    denyAction = ProxyModeSelectAction(onSelect as (Any?) -> Any?, onEdit as () -> Any?, 1)
                    composerImpl.b0(denyAction)
                }
                SettingRow(denyIcon, denyTitle, denyDesc, denySelected, denyAction as () -> Unit, false, composerImpl, 196608, 0)
                return unit
            }
            2 -> {
                // The query only changes the message text. The refresh label, the isLoading
                // flag and onRefresh are the same in both branches.
                val query = argument as String
                val state = owner as MainUiState
                val onRefresh = callback as () -> Unit
                val composer = p2 as androidx.compose.runtime.k_2
                val changed = p3 as Int
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return unit
                    }
                }
                val composerImpl: androidx.compose.runtime.o_2
                val messageRes: Int
                val groupKey: Int
                // Without a filter there are no nodes at all, otherwise none match it
                if (kotlin.text.n_2.v0(query)) {
                    composerImpl = composer as androidx.compose.runtime.o_2
                    messageRes = R.string.v2_proxy_no_nodes
                    groupKey = 1071720275
                } else {
                    composerImpl = composer as androidx.compose.runtime.o_2
                    messageRes = R.string.v2_proxy_no_matching_nodes
                    groupKey = 1071823722
                }
                // b_2.g receives the chosen key and resource. Its result, isLoading from
                // controllerState, the refresh label and onRefresh are then passed to d_2.b.
                com.bumptech.glide.d_2.b(
                    androidx.compose.runtime.b_2.g(composerImpl, groupKey, messageRes, composerImpl, false),
                    state.controllerState.isLoading,
                    com.bumptech.glide.d_2.X(composer, R.string.v2_proxy_refresh),
                    onRefresh,
                    composer,
                    0,
                )
                return unit
            }
            3 -> {
                val nodes = owner as List<*>
                val mode = argument as ProxySortMode
                val onSortChange = callback as () -> Unit
                val composer = p2 as androidx.compose.runtime.k_2
                val changed = p3 as Int
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return unit
                    }
                }
                // Case 3 lays out an outer row across the full width that holds the title, and an
                // inner row that holds the node count and the sort selector.
                val fillWidth: FillElement = androidx.compose.foundation.layout.z1_2.a
                val spaceBetween = androidx.compose.foundation.layout.k_2.g
                val centerVertically = androidx.compose.ui.b_2.k
                val rowPolicy = androidx.compose.foundation.layout.t1.b(spaceBetween, centerVertically, composer, 54)
                val composerImpl = composer as androidx.compose.runtime.o_2
                val rowKeyHash = composerImpl.P
                val rowLocals = composerImpl.m()
                val rowModifier = androidx.compose.ui.a_2.c(composer, fillWidth)
                val nodeFactory = androidx.compose.ui.node.g_2.b
                // Each row follows the same steps: W(), then l(nodeFactory) when O is true or e0()
                // otherwise, then the measure policy, locals, key hash and modifier set through U.
                // The inner row repeats these steps with its own policy and modifier.
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.d_2.U(composer, rowPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.d_2.U(composer, rowLocals, setLocals)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                // The key hash is written only when O is true or I() differs from the value read
                // into rowKeyHash before the row began.
                if (composerImpl.O || composerImpl.I() != rowKeyHash) {
                    androidx.activity.b_2.y(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.g_2.d
                androidx.compose.runtime.d_2.U(composer, rowModifier, setModifier)
                val title = com.bumptech.glide.d_2.X(composer, R.string.v2_proxy_available_nodes)
                val typographyLocal = p8_2.a
                val themeComposer = composer as androidx.compose.runtime.o_2
                val titleStyle = (themeComposer.k(typographyLocal) as n8_2).m
                val colorSchemeLocal = androidx.compose.material3.r0_2.a
                // The title uses colour s of the scheme and style m of the typography, both read
                // through the composer's k, and passes the font weight s.f.
                r7_2.b(
                    title, null, (themeComposer.k(colorSchemeLocal) as androidx.compose.material3.p0_2).s, 0L, null,
                    androidx.compose.ui.text.font.s.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer,
                    196608, 0, 65498,
                )
                // The inner row uses k_2.g(8) between its children instead of the outer row's
                // arrangement, and keeps the same vertical alignment.
                val innerPolicy = androidx.compose.foundation.layout.t1.b(
                    androidx.compose.foundation.layout.k_2.g(8),
                    centerVertically, composer, 54,
                )
                val innerKeyHash = composerImpl.P
                val innerLocals = composerImpl.m()
                val innerModifier = androidx.compose.ui.a_2.c(composer, androidx.compose.ui.n_2.a)
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                androidx.compose.runtime.d_2.U(composer, innerPolicy, setMeasurePolicy)
                androidx.compose.runtime.d_2.U(composer, innerLocals, setLocals)
                if (composerImpl.O || composerImpl.I() != innerKeyHash) {
                    androidx.activity.b_2.y(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
                }
                androidx.compose.runtime.d_2.U(composer, innerModifier, setModifier)
                // The count comes from nodes.size, so a list of 12 nodes passes arrayOf(12) to
                // v2_proxy_nodes_count and an empty list passes 0.
                val countText = com.bumptech.glide.d_2.W(R.string.v2_proxy_nodes_count, arrayOf<Any?>(nodes.size), composer)
                val countStyle = (themeComposer.k(typographyLocal) as n8_2).o
                r7_2.b(
                    countText, null, (themeComposer.k(colorSchemeLocal) as androidx.compose.material3.p0_2).a, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, countStyle, composer, 0, 0, 65530,
                )
                SortModeSelector(mode, onSortChange, composer, 0)
                // The two q(true) calls match the two W() calls, first for the inner row and then
                // for the outer one, so the count text and SortModeSelector sit inside the inner
                // row.
                composerImpl.q(true)
                composerImpl.q(true)
                return unit
            }
            else -> {
                // The menu case adds two or three entries, each with a ClashModeSelectAction that carries
                // onSelect, expanded and its position 0, 1 or 2.
                val onSelect = argument as (Any?) -> Unit
                val state = owner as MainUiState
                val expanded = callback as androidx.compose.runtime.c1_2<Any?>
                val composer = p2 as androidx.compose.runtime.k_2
                val changed = p3 as Int
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return unit
                    }
                }
                val composerImpl = composer as androidx.compose.runtime.o_2
                // Each entry's action is keyed on onSelect alone, so a new expanded value does not
                // by itself rebuild an action that is already stored.
                val firstChanged = composerImpl.f(onSelect)
                var firstAction = composerImpl.I()
                if (firstChanged || firstAction === empty) {
                    firstAction = ClashModeSelectAction(onSelect as functions.OneArgAction, expanded, 0)
                    composerImpl.b0(firstAction)
                }
                val onFirst = firstAction as () -> Unit
                androidx.compose.material3.f.b(
                    ClashMenuItems.primaryItemText, onFirst, null, null, null,
                    false, null, null, null, composerImpl, 6, 508,
                )
                val secondChanged = composerImpl.f(onSelect)
                var secondAction = composerImpl.I()
                if (secondChanged || secondAction === empty) {
                    secondAction = ClashModeSelectAction(onSelect as functions.OneArgAction, expanded, 1)
                    composerImpl.b0(secondAction)
                }
                val onSecond = secondAction as () -> Unit
                androidx.compose.material3.f.b(
                    ClashMenuItems.secondaryItemText, onSecond, null, null, null,
                    false, null, null, null, composerImpl, 6, 508,
                )
                // The third entry (Global) is only offered while AI+ is off, as AI+ rules Global out
                if (!state.aiPlusSettings.enabled) {
                    // Both branches call S once, each with a different key, so exactly one S comes
                    // before the q(false) below, whichever branch ran.
                    composerImpl.S(401971979)
                    val thirdChanged = composerImpl.f(onSelect)
                    var thirdAction = composerImpl.I()
                    if (thirdChanged || thirdAction === empty) {
                        thirdAction = ClashModeSelectAction(onSelect as functions.OneArgAction, expanded, 2)
                        composerImpl.b0(thirdAction)
                    }
                    val onThird = thirdAction as () -> Unit
                    androidx.compose.material3.f.b(
                        ClashMenuItems.optionalItemText, onThird, null, null, null,
                        false, null, null, null, composerImpl, 6, 508,
                    )
                } else {
                    composerImpl.S(394847249)
                }
                composerImpl.q(false)
                return unit
            }
        }
    }

    /**
     * Used where owner is not a MainUiState, as in cases 1 and 3. Here callback is typed as a
     * no-argument function, which matches the casts those cases make.
     */
    public constructor(owner: Any?, argument: Any?, callback: () -> Unit, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.owner = owner
        this.argument = argument
        this.callback = callback
    }
}
