/*
 * Packs many unrelated bodies into one two-argument function object: invoke switches on the index
 * fixed at construction, casts the captured value to the type that branch expects, and runs that
 * branch with arg1 and arg2. Most branches draw Compose content, treating arg1 as the composer and
 * arg2 as an Int flag word. They build each layout with the same sequence: W(), then
 * l(nodeFactory) or e0(), U(...) for the measure policy, local map and modifier, y(...) for the
 * compound key, the child content, and a final q(true). Branches 3, 12 and 13 forward their
 * arguments to a callback or a service handler, branch 14 finds the next delimiter in a character
 * sequence, and the else branch folds one coroutine context element into a running count. The
 * index and the captured value must agree; a mismatch fails with ClassCastException at the first
 * cast.
 */
// The else branch is the flow library's own emission check, which reads its internal collector.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material3.n8_2
import androidx.compose.material3.p8_2
import androidx.compose.material3.r7_2
import arrowdownicon.ArrowDownIconHolder
import arrowupicon.ArrowUpIconHolder
import logging.AppLogger
import com.rendanex.R
import com.rendanex.app.OverviewUiState
import com.rendanex.app.AccountSecurityUiState
import com.rendanex.app.VersionCheckUiState
import com.rendanex.app.RuntimeMode
import com.rendanex.auth.AccountInfo
import com.rendanex.auth.UserProfile
import com.rendanex.panel.PanelWelfareUiState
import com.rendanex.v2.ui.vm.SubmitChangePassword
import com.rendanex.vnet.VnetPeer
import com.rendanex.vpn.NinjaCoreService
import com.rendanex.vpn.NinjaVpnService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.internal.SafeCollector
import storeicon.StoreIconHolder
import format.NameFormatter

// Shared two-argument lambda; `index` selects which body runs with the captured value.
class ComposeSwitchLambda(val captured: Any?, val index: Int) : (Any?, Any?) -> Any? {

    constructor(captured: Any?, ignored: Int, index: Int) : this(captured, index)

    private fun vnetRemoveConfirmContent(arg1: Any?, arg2: Any?): Any? {
        // Branch 11 needs a VnetPeer as the captured value; any other type throws
        // ClassCastException before anything is drawn.
        val peer = captured as VnetPeer
        val composer = arg1 as androidx.compose.runtime.k_2
        // When the low two bits of arg2 equal 2 and z() returns true, only M() is called and no
        // text is emitted; for the bit values 0, 1 or 3, or when z() is false, the text is built
        // and drawn.
        if (((arg2 as Int) and 3) == 2 && (composer as androidx.compose.runtime.o_2).z()) {
            (composer as androidx.compose.runtime.o_2).M()
        } else {
            // The peer name is the only format argument for the confirmation string resource, and
            // the resulting string is the first argument to r7_2.b.
            r7_2.b(com.bumptech.glide.d_2.W(R.string.v2_vnet_remove_confirm, arrayOf<Any?>(peer.name), composer), null, 0L,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
        // Unit is returned on both paths, so a caller cannot tell from the result whether the text
        // was emitted.
        return Unit
    }

    // Finds the next delimiter at or after the start index; the match is always one char long.
    private fun nextDelimiterMatch(arg1: Any?, arg2: Any?): Any? {
        // captured is the set of delimiter characters; an empty array never matches, so the result
        // is then always null.
        val chars = captured as CharArray
        val sequence = arg1 as CharSequence
        val startIndex = arg2 as Int
        // ignoreCase is false, so only exact characters match; a negative start is treated as 0
        // and a start at or past the end finds nothing. For example, delimiters [',', ';'] on
        // "a,b;c" from index 2 give 3.
        val found = sequence.indexOfAny(chars, startIndex, false)
        // A negative result means no delimiter remains, and the caller gets null rather than a
        // pair.
        if (found < 0) {
            return null
        }
        // The pair holds the position first and the length second; the example above yields (3,
        // 1).
        return Pair(found, 1)
    }

    /**
     * Dispatches on index, and every branch casts captured and the arguments itself, so a wrong
     * type fails only inside the chosen branch. modifier holds n_2.a and is the starting value
     * that branches 2, 5, 6 and 8 pass to b_2 and z1_2 calls when deriving their own modifiers.
     * Composable branches end with Unit, though branch 8 can also return null. Branches 12 and 13
     * return whatever the service handler returns, branch 14 returns a Pair or null, and the else
     * branch returns an Int.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        val modifier = androidx.compose.ui.n_2.a
        return when (index) {
            0 -> {
                // Branch 0 shows the update section heading taken from AboutUpdateInfo.
                val state = captured as AboutUpdateInfo
                val composer = arg1 as androidx.compose.runtime.k_2
                // The flag check: when the low two bits of arg2 are 2 and z() is true, M() is
                // called and the branch returns Unit without emitting anything. Branches 2, 5 and
                // 7 repeat this exact test, and branches 6, 8 and 11 use a combined form of it,
                // always before any content.
                if (((arg2 as Int) and 3) == 2) {
                    val skipComposer = composer as androidx.compose.runtime.o_2
                    if (skipComposer.z()) {
                        skipComposer.M()
                        return Unit
                    }
                }
                val composerImpl = composer as androidx.compose.runtime.o_2
                // S(-893935241) and q(false) enclose the title choice, so the pair runs whether or
                // not the resource string is looked up, and the call sequence is the same on both
                // paths.
                composerImpl.S(-893935241)
                val title = state.titleMessage
                // A blank title falls back to the string resource. For example, "   " shows the
                // resource text, while a non-blank title is shown unchanged.
                val text = if (title.isBlank())
                    com.bumptech.glide.d_2.X(composerImpl, R.string.v2_about_check_updates_title) else title
                composerImpl.q(false)
                // The sixth argument is s.f from the text font package; the remaining styling
                // arguments are zero or null here.
                r7_2.b(text, null, 0L, 0L, null, androidx.compose.ui.text.font.s.f, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composerImpl, 196608, 0, 131038)
                Unit
            }
            1 -> {
                // Branch 1 forwards to AccountScreens.overviewSection with Z(1) as its last
                // argument and does not test arg2 itself; branches 4, 9 and 10 follow the same
                // pattern.
                val overview = captured as OverviewUiState
                val composer = arg1 as androidx.compose.runtime.k_2
                AccountScreens.overviewSection(overview, composer, androidx.compose.runtime.d_2.Z(1))
                Unit
            }
            2 -> {
                // Branch 2 shows the active-devices section in one of three states: a loading
                // indicator, an error message, or the device count, device list and limit policy.
                val state = captured as AccountSecurityUiState
                val composer = arg1 as androidx.compose.runtime.k_2
                if (((arg2 as Int) and 3) == 2) {
                    val skipComposer = composer as androidx.compose.runtime.o_2
                    if (skipComposer.z()) {
                        skipComposer.M()
                        return Unit
                    }
                }
                // The outer column's measure policy is built from k_2.c and b_2.m. It, the local
                // map and the modifier from a_2.c are all computed before W() is called.
                val columnPolicy = androidx.compose.foundation.layout.s.a(androidx.compose.foundation.layout.k_2.c,
                        androidx.compose.ui.b_2.m, composer, 0)
                val composerImpl = composer as androidx.compose.runtime.o_2
                // columnKey is read from P before the node sequence starts; y(...) is only called
                // when O is true or I() no longer equals this saved key.
                val columnKey = composerImpl.P
                val columnLocalMap = composerImpl.m()
                val columnModifier = androidx.compose.ui.a_2.c(composer, modifier)
                val nodeFactory = androidx.compose.ui.node.g_2.b
                composerImpl.W()
                // When O is true, l(nodeFactory) is called, otherwise e0(); the same either-or
                // appears before every node built in this class.
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                // U receives the composer, a value and a setter taken from g_2: f for the measure
                // policy, e for the local map and d for the modifier. The setters are kept in
                // locals so the nested box and row nodes reuse them.
                androidx.compose.runtime.d_2.U(composer, columnPolicy, setMeasurePolicy)
                val setLocalMap = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.d_2.U(composer, columnLocalMap, setLocalMap)
                val setCompoundKey = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.I() != columnKey) {
                    androidx.activity.b_2.y(columnKey, composerImpl, columnKey, setCompoundKey)
                }
                val setModifier = androidx.compose.ui.node.g_2.d
                androidx.compose.runtime.d_2.U(composer, columnModifier, setModifier)
                val devicesInfo = state.info
                // Loading wins only while no data has arrived: isLoading with devicesInfo null
                // shows the indicator, but isLoading with earlier devicesInfo still shows the
                // list. devicesInfo null without loading is the error case.
                if (state.isLoadingDevices && devicesInfo == null) {
                    composerImpl.S(180167393)
                    val fillWidth = androidx.compose.foundation.layout.z1_2.a
                    // The value 28 is used twice, as the value passed to b_2.t for the box
                    // modifier and as the indicator size through z1_2.l, so the box and the
                    // indicator share one dimension.
                    val loaderSize = 28f
                    val boxModifier = androidx.compose.foundation.layout.b_2.t(fillWidth, 0.0f, loaderSize, 1)
                    val boxPolicy = androidx.compose.foundation.layout.n_2.e(androidx.compose.ui.b_2.e,
                            false)
                    val boxKey = composerImpl.P
                    val boxLocalMap = composerImpl.m()
                    val boxMaterialized = androidx.compose.ui.a_2.c(composer, boxModifier)
                    composerImpl.W()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    androidx.compose.runtime.d_2.U(composer, boxPolicy, setMeasurePolicy)
                    androidx.compose.runtime.d_2.U(composer, boxLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.I() != boxKey) {
                        androidx.activity.b_2.y(boxKey, composerImpl, boxKey, setCompoundKey)
                    }
                    androidx.compose.runtime.d_2.U(composer, boxMaterialized, setModifier)
                    androidx.compose.material3.c5_2.c(0.0f, 0, 6, 30, 0L, 0L, composer,
                            androidx.compose.foundation.layout.z1_2.l(modifier, loaderSize))
                    // q(true) matches the box node's W(), and the following q(false) matches
                    // S(180167393).
                    composerImpl.q(true)
                    composerImpl.q(false)
                } else if (devicesInfo == null) {
                    composerImpl.S(180563759)
                    // An error message from the state is preferred; the load-failed resource is
                    // used only when error is null.
                    var message = state.devicesError
                    if (message == null) {
                        // b_2.f receives key 1806942224 along with the resource, while the
                        // non-null path calls S(1806941542) and q(false) directly, so each arm has
                        // its own key.
                        message = androidx.compose.runtime.b_2.f(composerImpl, 1806942224,
                                R.string.v2_account_security_load_failed, composer, false)
                    } else {
                        composerImpl.S(1806941542)
                        composerImpl.q(false)
                    }
                    val colorSchemeLocal = androidx.compose.material3.r0_2.a
                    // The error text uses field s of the p0_2 read through k(r0_2.a); the same
                    // lookup supplies the colours of the other texts in this branch.
                    val messageColor = (composerImpl.k(colorSchemeLocal) as androidx.compose.material3.p0_2).s
                    r7_2.b(message,
                            androidx.compose.foundation.layout.b_2.r(androidx.compose.foundation.layout.z1_2.a, 16f),
                            messageColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0,
                            131064)
                    composerImpl.q(false)
                } else {
                    // Data case: a row with the limit label and the count, then a divider, the
                    // list and an optional policy line, all after S(181072035).
                    composerImpl.S(181072035)
                    val fillWidth = androidx.compose.foundation.layout.z1_2.a
                    val horizontalPadding = 16f
                    // horizontalPadding (16) and 14 go into the row modifier; 16 is reused for the
                    // empty-list message and the policy line.
                    val rowModifier = androidx.compose.foundation.layout.b_2.s(fillWidth, horizontalPadding, 14f)
                    val rowPolicy = androidx.compose.foundation.layout.t1.b(androidx.compose.foundation.layout.k_2.g,
                            androidx.compose.ui.b_2.j, composer, 6)
                    val rowKey = composerImpl.P
                    val rowLocalMap = composerImpl.m()
                    val rowMaterialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                    composerImpl.W()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    androidx.compose.runtime.d_2.U(composer, rowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.d_2.U(composer, rowLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.I() != rowKey) {
                        androidx.activity.b_2.y(rowKey, composerImpl, rowKey, setCompoundKey)
                    }
                    androidx.compose.runtime.d_2.U(composer, rowMaterialized, setModifier)
                    val limitLabel = com.bumptech.glide.d_2.X(composer, R.string.v2_account_security_device_limit)
                    val colorSchemeLocal = androidx.compose.material3.r0_2.a
                    r7_2.b(limitLabel, null, (composerImpl.k(colorSchemeLocal) as androidx.compose.material3.p0_2).q, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                    val limitText: String
                    // A deviceLimit of 0 selects the unlimited string. Otherwise the count is the
                    // list size over the limit, so 3 items with limit 5 give "3 / 5". The size is
                    // not clamped, so 6 items with limit 5 show "6 / 5".
                    if (devicesInfo.deviceLimit == 0) {
                        limitText = androidx.compose.runtime.b_2.f(composerImpl, -1067103161, R.string.v2_account_security_unlimited,
                                composer, false)
                    } else {
                        // The non-zero arm still calls S(-1066972589) and q(false), so both arms
                        // use a key, each a different one.
                        composerImpl.S(-1066972589)
                        composerImpl.q(false)
                        limitText = devicesInfo.items.size.toString() + " / " + devicesInfo.deviceLimit
                    }
                    r7_2.b(limitText, null, (composerImpl.k(colorSchemeLocal) as androidx.compose.material3.p0_2).s, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                    // q(true) ends the row node here, so the divider and the list come after the
                    // row, not inside it.
                    composerImpl.q(true)
                    AccountScreens.sectionDivider(composer, 0)
                    // An empty list shows a message instead of rows; the header still shows 0 over
                    // the limit, or the unlimited text.
                    if (devicesInfo.items.isEmpty()) {
                        composerImpl.S(182146278)
                        val emptyText = com.bumptech.glide.d_2.X(composer, R.string.v2_account_security_no_devices)
                        val emptyColor = (composerImpl.k(colorSchemeLocal) as androidx.compose.material3.p0_2).s
                        r7_2.b(emptyText, androidx.compose.foundation.layout.b_2.r(fillWidth, horizontalPadding), emptyColor, 0L, null, null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131064)
                        composerImpl.q(false)
                    } else {
                        composerImpl.S(182569025)
                        // Each device is highlighted by comparing its deviceId with
                        // state.currentDeviceId. S(182569025) comes before the whole loop and is
                        // matched by the q(false) after it.
                        devicesInfo.items.forEachIndexed { position, device ->
                            AccountScreens.deviceItem(device, device.deviceId == state.currentDeviceId, composer, 0)
                            // Divider only between items, not after the last one.
                            if (position < devicesInfo.items.lastIndex) {
                                // Both arms call S with their own key before the shared q(false),
                                // so every item uses one key whether or not a divider follows.
                                composerImpl.S(1727277313)
                                AccountScreens.sectionDivider(composer, 0)
                            } else {
                                composerImpl.S(1998381226)
                            }
                            composerImpl.q(false)
                        }
                        composerImpl.q(false)
                    }
                    // The policy line appears only for a non-blank deviceLimitPolicy; a blank one
                    // still calls S(175305322), so the q(false) after the if/else has a match.
                    if (!devicesInfo.deviceLimitPolicy.isBlank()) {
                        composerImpl.S(183062545)
                        // Underscores become spaces, and the first character is upper-cased with
                        // Locale.ROOT while the rest is left as is. For example, "per_account"
                        // becomes "Per account".
                        var policy = devicesInfo.deviceLimitPolicy.replace('_', ' ')
                        if (policy.length > 0) {
                            policy = policy[0].toString().uppercase(Locale.ROOT) + policy.substring(1)
                        }
                        val policyText = com.bumptech.glide.d_2.W(R.string.v2_account_security_policy, arrayOf<Any?>(policy),
                                composer)
                        val policySize = com.google.firebase.b_2.y(11)
                        val policyColor = (composerImpl.k(androidx.compose.material3.r0_2.a) as androidx.compose.material3.p0_2).s
                        r7_2.b(policyText, androidx.compose.foundation.layout.b_2.s(modifier, horizontalPadding, 10f), policyColor, policySize, null, null, null,
                                0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056)
                    } else {
                        composerImpl.S(175305322)
                    }
                    // The first q(false) matches the policy arm's S call, and the second matches
                    // S(181072035).
                    composerImpl.q(false)
                    composerImpl.q(false)
                }
                // q(true) ends the outer column node started before the three-way state check.
                composerImpl.q(true)
                Unit
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val onSubmit = captured as (Any?) -> Any?
                val first = arg1 as String
                val second = arg2 as String
                // Whatever the callback returns is dropped, and the branch always yields Unit.
                onSubmit(SubmitChangePassword(first, second))
                Unit
            }
            4 -> {
                // Branch 4 forwards SectionState to ScreenSections.section with Z(1).
                val state = captured as SectionState
                val composer = arg1 as androidx.compose.runtime.k_2
                ScreenSections.section(state, composer, androidx.compose.runtime.d_2.Z(1))
                Unit
            }
            5 -> {
                // Branch 5 shows the latest version and, when present, its release notes, inside a
                // column whose modifier comes from b_2.r(modifier, 20f).
                val info = captured as VersionCheckUiState
                val composer = arg1 as androidx.compose.runtime.k_2
                if (((arg2 as Int) and 3) == 2) {
                    val skipComposer = composer as androidx.compose.runtime.o_2
                    if (skipComposer.z()) {
                        skipComposer.M()
                        return Unit
                    }
                }
                val paddedModifier = androidx.compose.foundation.layout.b_2.r(modifier, 20f)
                val columnPolicy = androidx.compose.foundation.layout.s.a(androidx.compose.foundation.layout.k_2.c,
                        androidx.compose.ui.b_2.m, composer, 0)
                val composerImpl = composer as androidx.compose.runtime.o_2
                val columnKey = composerImpl.P
                val columnLocalMap = composerImpl.m()
                val columnModifier = androidx.compose.ui.a_2.c(composer, paddedModifier)
                val nodeFactory = androidx.compose.ui.node.g_2.b
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                androidx.compose.runtime.d_2.U(composer, columnPolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.d_2.U(composer, columnLocalMap, androidx.compose.ui.node.g_2.e)
                val setCompoundKey = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.I() != columnKey) {
                    androidx.activity.b_2.y(columnKey, composerImpl, columnKey, setCompoundKey)
                }
                androidx.compose.runtime.d_2.U(composer, columnModifier, androidx.compose.ui.node.g_2.d)
                val latestLabel = com.bumptech.glide.d_2.X(composer, R.string.v2_force_update_latest)
                val latestVersion = info.latestVersionName
                val releaseNotes = info.changelog
                // b_2.q receives the label, a single space and latestVersion; its result is the
                // headline passed to r7_2.b.
                val headline = androidx.activity.b_2.q(latestLabel, " ", latestVersion)
                val headlineSize = com.google.firebase.b_2.y(16)
                val headlineWeight = androidx.compose.ui.text.font.s.e
                // The colours here are fixed values given to g0_2.e rather than read through
                // k(r0_2.a) like the other branches, so they do not follow that lookup.
                r7_2.b(headline, null, androidx.compose.ui.graphics.g0_2.e(4282206936L), headlineSize, null, headlineWeight, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
                // Blank release notes skip both the spacer and the notes text; S(318062013) is
                // called instead, so the q(false) after the if/else is matched.
                if (!releaseNotes.isBlank()) {
                    composerImpl.S(322897982)
                    // b_2.d with z1_2.c(modifier, 10f) comes before the notes text, so it is only
                    // emitted when there are notes.
                    androidx.compose.foundation.layout.b_2.d(composer, androidx.compose.foundation.layout.z1_2.c(modifier, 10f))
                    val notesSize = com.google.firebase.b_2.y(13)
                    r7_2.b(releaseNotes, null, androidx.compose.ui.graphics.g0_2.e(4284638316L), notesSize, null, null, null, 0L,
                            null, null, com.google.firebase.b_2.y(20), 0, false, 0, 0, null, null, composer, 3456, 6,
                            130034)
                } else {
                    composerImpl.S(318062013)
                }
                composerImpl.q(false)
                // The q(false) before this matches whichever S call the notes check made, and this
                // q(true) ends the column.
                composerImpl.q(true)
                Unit
            }
            6 -> {
                // Branch 6 draws an account row: a cached store icon, a spacer, and a weighted
                // column holding the name and a detail line.
                val account = captured as AccountInfo
                val composer = arg1 as androidx.compose.runtime.k_2
                // The combined test calls M() and emits nothing when the low two bits of arg2 are
                // 2 and z() is true.
                if (((arg2 as Int) and 3) == 2 && (composer as androidx.compose.runtime.o_2).z()) {
                    (composer as androidx.compose.runtime.o_2).M()
                } else {
                    val fillWidth = androidx.compose.foundation.layout.z1_2.a
                    val gap = 12f
                    // gap (12) is used both in the row modifier and as the spacer width after the
                    // icon, so changing it moves both.
                    val rowModifier = androidx.compose.foundation.layout.b_2.s(fillWidth, 14f, gap)
                    val centerVertically = androidx.compose.ui.b_2.k
                    val rowPolicy = androidx.compose.foundation.layout.t1.b(androidx.compose.foundation.layout.k_2.a,
                            centerVertically, composer, 48)
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    val rowKey = composerImpl.P
                    val rowLocalMap = composerImpl.m()
                    val rowMaterialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.W()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.d_2.U(composer, rowPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.d_2.U(composer, rowLocalMap, setLocalMap)
                    val setCompoundKey = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.I() != rowKey) {
                        androidx.activity.b_2.y(rowKey, composerImpl, rowKey, setCompoundKey)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.d_2.U(composer, rowMaterialized, setModifier)
                    // The store icon is built once and kept in StoreIconHolder.icon; later calls
                    // find it non-null and skip the path building. The path commands are fixed
                    // numbers and do not depend on any input.
                    var storeIcon = StoreIconHolder.icon
                    if (storeIcon == null) {
                        val builder = androidx.compose.ui.graphics.vector.e_2("Rounded.Store",
                                24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = androidx.compose.ui.graphics.c1_2(androidx.compose.ui.graphics.w_2.b)
                        val path = androidx.compose.animation.core.i1_2(1)
                        path.s(5.0f, 6.0f)
                        path.p(14.0f)
                        path.m(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        path.u(-0.45f, -1.0f, -1.0f, -1.0f)
                        path.q(5.0f, 4.0f)
                        path.m(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                        path.u(0.45f, 1.0f, 1.0f, 1.0f)
                        path.k()
                        path.s(20.16f, 7.8f)
                        path.m(-0.09f, -0.46f, -0.5f, -0.8f, -0.98f, -0.8f)
                        path.q(4.82f, 7.0f)
                        path.m(-0.48f, 0.0f, -0.89f, 0.34f, -0.98f, 0.8f)
                        path.r(-1.0f, 5.0f)
                        path.m(-0.12f, 0.62f, 0.35f, 1.2f, 0.98f, 1.2f)
                        path.q(4.0f, 14.0f)
                        path.x(5.0f)
                        path.m(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                        path.p(8.0f)
                        path.m(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        path.x(-5.0f)
                        path.p(4.0f)
                        path.x(5.0f)
                        path.m(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                        path.u(1.0f, -0.45f, 1.0f, -1.0f)
                        path.x(-5.0f)
                        path.p(0.18f)
                        path.m(0.63f, 0.0f, 1.1f, -0.58f, 0.98f, -1.2f)
                        path.r(-1.0f, -5.0f)
                        path.k()
                        path.s(12.0f, 18.0f)
                        path.q(6.0f, 18.0f)
                        path.x(-4.0f)
                        path.p(6.0f)
                        path.x(4.0f)
                        path.k()
                        // The path is added to the builder with the fill made from w_2.b, and the
                        // value returned by b() is both used now and cached.
                        androidx.compose.ui.graphics.vector.e_2.a(builder, path.a_5, fill)
                        storeIcon = builder.b()
                        StoreIconHolder.icon = storeIcon
                    }
                    val colorSchemeLocal = androidx.compose.material3.r0_2.a
                    // The icon colour is field a of the p0_2 from k(r0_2.a); the title and detail
                    // texts use fields q and s of the same object.
                    val iconColor = (composerImpl.k(colorSchemeLocal) as androidx.compose.material3.p0_2).a
                    androidx.compose.material3.e3_2.b(storeIcon, null, androidx.compose.foundation.layout.z1_2.l(modifier, 28f),
                            iconColor, composer, 432, 0)
                    androidx.compose.foundation.layout.b_2.d(composer, androidx.compose.foundation.layout.z1_2.p(modifier, gap))
                    if (!(1.0f > 0.0)) {
                        AppLogger.invalidArgument(NameFormatter.concat("invalid weight ", 1.0f, "; must be greater than zero"))
                        return null
                    }
                    // LayoutWeightElement with weight 1 and fill true keeps the 28 icon and 12
                    // spacer at their sizes and gives this column the rest of the row width.
                    val weightElement = LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f
                            else Float.MAX_VALUE, true)
                    val columnPolicy = androidx.compose.foundation.layout.s.a(androidx.compose.foundation.layout.k_2.c,
                            androidx.compose.ui.b_2.m, composer, 0)
                    val columnKey = composerImpl.P
                    val columnLocalMap = composerImpl.m()
                    val columnModifier = androidx.compose.ui.a_2.c(composer, weightElement)
                    composerImpl.W()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    androidx.compose.runtime.d_2.U(composer, columnPolicy, setMeasurePolicy)
                    androidx.compose.runtime.d_2.U(composer, columnLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.I() != columnKey) {
                        androidx.activity.b_2.y(columnKey, composerImpl, columnKey, setCompoundKey)
                    }
                    androidx.compose.runtime.d_2.U(composer, columnModifier, setModifier)
                    val displayName = account.merchantName
                    // A blank displayName falls back to username. For example, displayName "  "
                    // with username "user42" shows "user42".
                    val title = if (displayName.isBlank()) account.merchantId else displayName
                    val titleSize = com.google.firebase.b_2.y(15)
                    val titleWeight = androidx.compose.ui.text.font.s.d
                    r7_2.b(title, null, (composerImpl.k(colorSchemeLocal) as androidx.compose.material3.p0_2).q, titleSize, null, titleWeight, null, 0L, null,
                            null, 0L, 2, false, 1, 0, null, null, composer, 199680, 3120, 120786)
                    // details collects up to three parts (level, unused traffic, expiry) in that
                    // order; each is skipped when its source is missing, including when profile is
                    // null.
                    val details = ArrayList<String>()
                    val profile = account.me
                    if (profile != null) {
                        val vipClass = profile.vipClass
                        if (vipClass != null) {
                            // vipClass goes through toInt() before the Lv. prefix is added.
                            details.add("Lv." + vipClass.toInt())
                        }
                    }
                    if (profile != null) {
                        val unusedTraffic = profile.unusedTraffic
                        if (unusedTraffic != null) {
                            // unusedTraffic is appended as is after a fixed prefix string.
                            details.add("\u5269\u4f59: " + unusedTraffic)
                        }
                    }
                    // Expiry prefers vipExpireText; vipExpireTs is used only when that text is
                    // null. A timestamp of 0 or below is treated as absent, so no expiry part is
                    // added when neither source yields a value.
                    var expireText: String? = profile?.vipExpireText
                    if (expireText == null) {
                        var formattedExpiry: String? = null
                        if (profile != null) {
                            var expireTs = profile.vipExpireTs
                            if (expireTs != null) {
                                if (expireTs.toLong() <= 0L) {
                                    expireTs = null
                                }
                                if (expireTs != null) {
                                    val expireSeconds = expireTs.toLong()
                                    // vipExpireTs is taken as seconds and multiplied by 1000 for
                                    // Date, then printed as yyyy-MM-dd with the default locale and
                                    // SimpleDateFormat's default time zone.
                                    formattedExpiry = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                            .format(Date(expireSeconds * 1000))
                                }
                            }
                        }
                        expireText = formattedExpiry
                    }
                    if (expireText != null) {
                        details.add("\u5230\u671f: " + expireText)
                    }
                    // Parts are joined with two spaces, so three parts give "A  B  C". With no
                    // parts the string is empty, the detail text is skipped and S(1825902798) is
                    // called instead.
                    val detailText = details.joinToString("  ")
                    if (!detailText.isBlank()) {
                        composerImpl.S(1830382701)
                        val detailSize = com.google.firebase.b_2.y(12)
                        r7_2.b(detailText, null, (composerImpl.k(colorSchemeLocal) as androidx.compose.material3.p0_2).s, detailSize, null, null, null, 0L,
                                null, null, 0L, 2, false, 1, 0, null, null, composer, 3072, 3120, 120818)
                    } else {
                        composerImpl.S(1825902798)
                    }
                    // q(false) matches the detail check's S call; then two q(true) calls end the
                    // column and the row, in that order.
                    composerImpl.q(false)
                    composerImpl.q(true)
                    composerImpl.q(true)
                }
                Unit
            }
            7 -> {
                // Branch 7 reads ProxyNodeState.expanded, whose value must be a Boolean or the
                // cast throws.
                val expanded = (captured as ProxyNodeState).expanded
                val composer = arg1 as androidx.compose.runtime.k_2
                if (((arg2 as Int) and 3) == 2) {
                    val skipComposer = composer as androidx.compose.runtime.o_2
                    if (skipComposer.z()) {
                        skipComposer.M()
                        return Unit
                    }
                }
                var arrowIcon: androidx.compose.ui.graphics.vector.f?
                if (expanded.value as Boolean) {
                    arrowIcon = ArrowUpIconHolder.icon
                    if (arrowIcon == null) {
                        val builder = androidx.compose.ui.graphics.vector.e_2("Rounded.KeyboardArrowUp",
                                24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = androidx.compose.ui.graphics.c1_2(androidx.compose.ui.graphics.w_2.b)
                        val path = androidx.compose.animation.core.i1_2(1)
                        path.s(8.12f, 14.71f)
                        path.q(12.0f, 10.83f)
                        path.r(3.88f, 3.88f)
                        path.m(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                        path.m(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                        path.q(12.7f, 8.71f)
                        path.m(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                        path.q(6.7f, 13.3f)
                        path.m(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                        path.m(0.39f, 0.38f, 1.03f, 0.39f, 1.42f, 0.0f)
                        path.k()
                        androidx.compose.ui.graphics.vector.e_2.a(builder, path.a_5, fill)
                        arrowIcon = builder.b()
                        ArrowUpIconHolder.icon = arrowIcon
                    }
                } else {
                    arrowIcon = ArrowDownIconHolder.icon
                    if (arrowIcon == null) {
                        val builder = androidx.compose.ui.graphics.vector.e_2("Rounded.KeyboardArrowDown",
                                24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = androidx.compose.ui.graphics.c1_2(androidx.compose.ui.graphics.w_2.b)
                        val path = androidx.compose.animation.core.i1_2(1)
                        path.s(8.12f, 9.29f)
                        path.q(12.0f, 13.17f)
                        path.r(3.88f, -3.88f)
                        path.m(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f)
                        path.m(0.39f, 0.39f, 0.39f, 1.02f, 0.0f, 1.41f)
                        path.r(-4.59f, 4.59f)
                        path.m(-0.39f, 0.39f, -1.02f, 0.39f, -1.41f, 0.0f)
                        path.q(6.7f, 10.7f)
                        path.m(-0.39f, -0.39f, -0.39f, -1.02f, 0.0f, -1.41f)
                        path.m(0.39f, -0.38f, 1.03f, -0.39f, 1.42f, 0.0f)
                        path.k()
                        androidx.compose.ui.graphics.vector.e_2.a(builder, path.a_5, fill)
                        arrowIcon = builder.b()
                        ArrowDownIconHolder.icon = arrowIcon
                    }
                }
                // The same value chooses the description string, collapse when expanded and expand
                // otherwise, so the icon and the description follow the same flag.
                androidx.compose.material3.e3_2.b(arrowIcon,
                        com.bumptech.glide.d_2.X(composer,
                                if (expanded.value as Boolean) R.string.v2_override_nodes_collapse
                                else R.string.v2_override_nodes_expand), null, 0L, composer, 0, 12)
                Unit
            }
            8 -> {
                // Branch 8 draws a sort chip: a small icon followed by the label of the current
                // ProxySortMode.
                val mode = captured as ProxySortMode
                val composer = arg1 as androidx.compose.runtime.k_2
                if (((arg2 as Int) and 3) == 2 && (composer as androidx.compose.runtime.o_2).z()) {
                    (composer as androidx.compose.runtime.o_2).M()
                } else {
                    val chipModifier = androidx.compose.foundation.layout.b_2.s(modifier, 10f, 6f)
                    val centerVertically = androidx.compose.ui.b_2.k
                    // The row spaces its children with k_2.g(4f) and uses b_2.k, the same
                    // alignment value that branch 6 names centerVertically.
                    val rowPolicy = androidx.compose.foundation.layout.t1.b(androidx.compose.foundation.layout.k_2.g(4f),
                            centerVertically, composer, 54)
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    val rowKey = composerImpl.P
                    val rowLocalMap = composerImpl.m()
                    val rowMaterialized = androidx.compose.ui.a_2.c(composer, chipModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.W()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    androidx.compose.runtime.d_2.U(composer, rowPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.d_2.U(composer, rowLocalMap, androidx.compose.ui.node.g_2.e)
                    val setCompoundKey = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.I() != rowKey) {
                        androidx.activity.b_2.y(rowKey, composerImpl, rowKey, setCompoundKey)
                    }
                    androidx.compose.runtime.d_2.U(composer, rowMaterialized, androidx.compose.ui.node.g_2.d)
                    // The sort icon is cached in com.bumptech.glide.c_2.o and built only when that
                    // field is null.
                    var sortIcon = com.bumptech.glide.c_2.o
                    if (sortIcon == null) {
                        val builder = androidx.compose.ui.graphics.vector.e_2("Rounded.Sort",
                                24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = androidx.compose.ui.graphics.c1_2(androidx.compose.ui.graphics.w_2.b)
                        val path = androidx.compose.animation.core.i1_2(1)
                        path.s(4.0f, 18.0f)
                        path.p(4.0f)
                        path.m(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        path.u(-0.45f, -1.0f, -1.0f, -1.0f)
                        path.q(4.0f, 16.0f)
                        path.m(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                        path.u(0.45f, 1.0f, 1.0f, 1.0f)
                        path.k()
                        path.s(3.0f, 7.0f)
                        path.m(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                        path.p(16.0f)
                        path.m(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        path.u(-0.45f, -1.0f, -1.0f, -1.0f)
                        path.q(4.0f, 6.0f)
                        path.m(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                        path.k()
                        path.s(4.0f, 13.0f)
                        path.p(10.0f)
                        path.m(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        path.u(-0.45f, -1.0f, -1.0f, -1.0f)
                        path.q(4.0f, 11.0f)
                        path.m(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                        path.u(0.45f, 1.0f, 1.0f, 1.0f)
                        path.k()
                        androidx.compose.ui.graphics.vector.e_2.a(builder, path.a_5, fill)
                        sortIcon = builder.b()
                        com.bumptech.glide.c_2.o = sortIcon
                    }
                    val colorSchemeLocal = androidx.compose.material3.r0_2.a
                    val iconColor = (composerImpl.k(colorSchemeLocal) as androidx.compose.material3.p0_2).a
                    androidx.compose.material3.e3_2.b(sortIcon, null, androidx.compose.foundation.layout.z1_2.l(modifier, 14f),
                            iconColor, composer, 432, 0)
                    // The ordinal picks both the group key and the label resource: 0 default, 1
                    // alphabetical ascending, 2 descending, 3 delay. For example, ordinal 2 gives
                    // key 126751035 with v2_proxy_sort_alpha_desc. Reordering ProxySortMode
                    // changes which label each mode shows.
                    val ordinal = mode.ordinal
                    val groupKey: Int
                    val labelRes: Int
                    when (ordinal) {
                        0 -> {
                            groupKey = 126744920
                            labelRes = R.string.v2_proxy_sort_default
                        }
                        1 -> {
                            groupKey = 126747930
                            labelRes = R.string.v2_proxy_sort_alpha_asc
                        }
                        2 -> {
                            groupKey = 126751035
                            labelRes = R.string.v2_proxy_sort_alpha_desc
                        }
                        3 -> {
                            groupKey = 126754134
                            labelRes = R.string.v2_proxy_sort_delay
                        }
                        else -> {
                            // Any other ordinal calls S(126743271) and q(false), reports through
                            // AppLogger.unexpectedBranch and returns null from invoke instead of
                            // Unit.
                            composerImpl.S(126743271)
                            composerImpl.q(false)
                            AppLogger.unexpectedBranch()
                            return null
                        }
                    }
                    val label = androidx.compose.runtime.b_2.f(composerImpl, groupKey, labelRes, composer, false)
                    // The label style is field o of the n8_2 read through k(p8_2.a), and it is
                    // passed to r7_2.b just before the composer.
                    val labelStyle: androidx.compose.ui.text.j0_2 = (composerImpl.k(p8_2.a) as n8_2).o
                    r7_2.b(label, null, (composerImpl.k(colorSchemeLocal) as androidx.compose.material3.p0_2).q, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 1, 0, null, labelStyle, composer, 0, 3072, 57338)
                    // q(true) ends the chip row.
                    composerImpl.q(true)
                }
                Unit
            }
            9 -> {
                // Branch 9 forwards PanelWelfareUiState to PanelSections.panel with Z(1).
                val state = captured as PanelWelfareUiState
                val composer = arg1 as androidx.compose.runtime.k_2
                PanelSections.panel(state, composer, androidx.compose.runtime.d_2.Z(1))
                Unit
            }
            10 -> {
                // Branch 10 forwards UserProfile to AccountScreens.profileSection with Z(1).
                val profile = captured as UserProfile
                val composer = arg1 as androidx.compose.runtime.k_2
                AccountScreens.profileSection(profile, composer, androidx.compose.runtime.d_2.Z(1))
                Unit
            }
            11 -> vnetRemoveConfirmContent(arg1, arg2)
            // Branches 12 and 13 pass the captured service, the new RuntimeMode and a String to
            // that service's onRuntimeModeChanged and return its result unchanged. Index 12
            // expects a NinjaCoreService and 13 a NinjaVpnService.
            12 -> NinjaCoreService.onRuntimeModeChanged(captured as NinjaCoreService, arg1 as RuntimeMode, arg2 as String)
            13 -> NinjaVpnService.onRuntimeModeChanged(captured as NinjaVpnService, arg1 as RuntimeMode, arg2 as String)
            14 -> nextDelimiterMatch(arg1, arg2)
            else -> {
                // Verifies that each emission comes from the collecting coroutine's context.
                val collector = captured as SafeCollector<*>
                // arg1 is the running count and arg2 one element of the emitting context;
                // collectElement is the element stored under the same key in collectContext.
                var count = arg1 as Int
                val element = arg2 as kotlin.coroutines.e_2
                val key = element.key
                val collectElement = collector.collectContext.get(key)
                // For key w_2.b, both sides are treated as c1_2 values and compared by walking
                // upward from the emission side, not by direct identity.
                if (key === kotlinx.coroutines.w_2.b) {
                    val collectJob = collectElement as kotlinx.coroutines.c1_2?
                    var emissionJob = element as kotlinx.coroutines.c1_2?
                    while (true) {
                        if (emissionJob == null) {
                            break
                        }
                        if (emissionJob === collectJob || emissionJob !is kotlinx.coroutines.internal.p_2) {
                            break
                        }
                        val parentHandle = kotlinx.coroutines.j1_2.b.get(emissionJob) as kotlinx.coroutines.n_2?
                        if (parentHandle != null) {
                            emissionJob = parentHandle.parent
                            continue
                        }
                        emissionJob = null
                    }
                    // If the walk did not land on collectJob, an IllegalStateException naming both
                    // values is thrown and the count is not returned.
                    if (emissionJob !== collectJob) {
                        throw IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emissionJob + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString())
                    }
                    // A match adds one only when collectJob is non-null, so two null values
                    // neither throw nor count.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                // The updated count is returned as this step's result, to be passed back in as
                // arg1 for the next element.
                count
            }
        }
    }
}
