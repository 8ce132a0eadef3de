/*
 * Builds one two-argument function object that Compose screens capture as content: the constructor
 * stores two captured values and a branch index, and invoke casts those captures to the types its
 * branch expects and draws a piece of UI through the composer passed as the first argument. Most
 * branches only forward to a named screen composable. Branches 6 and 7 are list editors that read
 * and write the value fields of ProxyGroupState and OverrideRuleEditorState items, so
 * whatever is typed lands directly in the captured lists. Branch 8 draws a proxy card, branch 11
 * copies text to the clipboard, branch 12 draws a store plan card, and every other index draws two
 * text fields. The inline layouts must keep their call pairing exact: each S is closed by a
 * q(false) and each W by a q(true), and this includes the arm of an if that draws nothing.
 */
package com.rendanex.v2.ui.screen

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.layout.FillElement
import androidx.compose.material3.n8_2
import androidx.compose.material3.p8_2
import androidx.compose.material3.r7_2

import com.rendanex.R
import com.rendanex.app.MainUiState
import com.rendanex.app.DnsEnhancedMode
import com.rendanex.app.ShopPlanUiState
import com.rendanex.auth.AccountInfo
import com.rendanex.auth.AuthMode
import com.rendanex.override.OverrideRuleProvider
import com.rendanex.override.UserOverrides
import com.rendanex.subscription.SubscriptionStore

import profile.ProfileRef
import ruleset.RuleSetFiles

import java.io.File

/** Composable lambda shared by several screens; [branchIndex] selects the body that runs. */
class ComposeScreenLambda(
    val firstCapture: Any?,
    val branchIndex: Int,
    val secondCapture: Any?,
) : (Any?, Any?) -> Any? {

    /** The first argument is not used. */
    constructor(unused: Int, branchIndex: Int, firstCapture: Any?, secondCapture: Any?) :
        this(firstCapture, branchIndex, secondCapture)

    /**
     * The types of both arguments depend on branchIndex. Every branch except 11 treats first as
     * the composer and second as an Int, and branches 0 to 5, 9 and 10 ignore second. Branch 11
     * takes two Strings. Every branch ends by returning Unit, either directly, through the shared
     * return at the end, or through renderBalanceContent.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        // branchIndex is fixed when the object is built, so one instance always runs the same
        // branch. Any value not listed, including a negative one or anything above 12, falls into
        // the else branch that draws the two text fields.
        when (branchIndex) {
            // Branches 0 to 5, 9 and 10 do no layout of their own. They cast the two captures and
            // the composer, then call a screen composable with the value returned by d_2.Z. If a
            // capture does not have the type this branch expects, the cast throws
            // ClassCastException before anything is drawn.
            0 -> {
                val mode = firstCapture as AuthMode
                val onSelect = secondCapture as (AuthMode) -> Unit
                val composer = first as androidx.compose.runtime.k_2
                AuthModeTabs(mode, onSelect, composer, androidx.compose.runtime.d_2.Z(1))
            }
            1 -> {
                val label = firstCapture as String
                val icon = secondCapture as androidx.compose.ui.graphics.vector.f
                val composer = first as androidx.compose.runtime.k_2
                renderIconLabel(label, icon, composer, androidx.compose.runtime.d_2.Z(1))
            }
            2 -> {
                val states = firstCapture as MainUiState
                val onRequest = secondCapture as () -> Unit
                val composer = first as androidx.compose.runtime.k_2
                BatteryOptimizationCard(states, onRequest, composer, androidx.compose.runtime.d_2.Z(9))
            }
            3 -> {
                val states = firstCapture as MainUiState
                val key = secondCapture as String
                val composer = first as androidx.compose.runtime.k_2
                ProxyStatusText(states, key, composer, androidx.compose.runtime.d_2.Z(57))
            }
            4 -> {
                val state = firstCapture as DnsEnhancedMode
                val onModeChange = secondCapture as (DnsEnhancedMode) -> Unit
                val composer = first as androidx.compose.runtime.k_2
                DnsModeSelector(state, onModeChange, composer, androidx.compose.runtime.d_2.Z(1))
            }
            5 -> {
                val acc = firstCapture as AccountInfo
                val onLogin = secondCapture as () -> Unit
                val composer = first as androidx.compose.runtime.k_2
                AuthAccountCard(acc, onLogin, composer, androidx.compose.runtime.d_2.Z(1))
            }
            6 -> {
                val groups = firstCapture as androidx.compose.runtime.snapshots.o_2<ProxyGroupState>
                val proxyNames = secondCapture as List<String>
                val composer = first as androidx.compose.runtime.k_2
                // second carries an Int. When its low two bits equal 2 and z() on the composer
                // returns true, the whole editor is skipped and only M() runs. For example, 6 and
                // 3 gives 2, so the body is skipped; 0, 1, 3 or 7 give other results, so the
                // editor is drawn.
                if (((second as Int) and 3) == 2 && (composer as androidx.compose.runtime.o_2).z()) {
                    composer.M()
                } else {
                    // composerImpl is the same object as composer, cast to o_2 so that its fields
                    // P and O and its other members can be reached. A composer that is not an o_2
                    // makes this cast throw.
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    // This S opens a block that the q(false) after the loop closes. Every S inside
                    // the loop is closed by its own q(false) before the next step, so the nesting
                    // stays balanced whatever the number of groups.
                    composerImpl.S(1041433800)
                    // Values read back through I() are compared by identity with emptyValue. A
                    // match means no callback has been stored at that point yet, so one must be
                    // built.
                    val emptyValue = androidx.compose.runtime.j_2.a
                    // Each group is drawn as a row holding a name field, an enable switch and a
                    // delete button, followed by a type dropdown and the node selector. The url,
                    // interval and tolerance fields follow only when the type is not "select". An
                    // empty list draws nothing here except the add button.
                    groups.forEachIndexed { index, group ->
                        val baseModifier = androidx.compose.ui.n_2.a
                        // A divider with 8f of vertical padding goes above every group except the
                        // first. Index 0 draws no divider and index 1 draws one. The else arm
                        // still calls S, with a different key, so the q(false) below always has
                        // its partner.
                        if (index > 0) {
                            composerImpl.S(1449419121)
                            androidx.compose.material3.e_2.i(
                                androidx.compose.foundation.layout.b_2.t(baseModifier, 0.0f, 8f, 1),
                                0.0f, 0L, composerImpl, 6, 6,
                            )
                        } else {
                            composerImpl.S(1968274096)
                        }
                        composerImpl.q(false)
                        val verticalAlignment = androidx.compose.ui.b_2.k
                        // Every layout node in this class is set up in the same order. First the
                        // measure policy, P, the value from m() and the modifier from a_2.c are
                        // gathered. Then W runs. Then exactly one of l(nodeFactory) or e0() is
                        // called, chosen by O. Finally the four values are pushed through the
                        // setters: policy, locals, key hash, then modifier. Reordering these steps
                        // breaks the pairing the composer relies on.
                        val rowPolicy = androidx.compose.foundation.layout.t1.b(
                            androidx.compose.foundation.layout.k_2.a, verticalAlignment, composerImpl, 48,
                        )
                        val rowKeyHash = composerImpl.P
                        val rowLocals = composerImpl.m()
                        val rowModifier = androidx.compose.ui.a_2.c(composerImpl, baseModifier)
                        val nodeFactory = androidx.compose.ui.node.g_2.b
                        composerImpl.W()
                        if (composerImpl.O) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.e0()
                        }
                        val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                        androidx.compose.runtime.d_2.U(composerImpl, rowPolicy, setMeasurePolicy)
                        val setLocals = androidx.compose.ui.node.g_2.e
                        androidx.compose.runtime.d_2.U(composerImpl, rowLocals, setLocals)
                        val setKeyHash = androidx.compose.ui.node.g_2.g
                        // The key-hash setter runs only when O is true or when I() no longer
                        // returns rowKeyHash. When the hash is unchanged, that write is skipped.
                        if (composerImpl.O || composerImpl.I() != rowKeyHash) {
                            androidx.activity.b_2.y(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                        }
                        val setModifier = androidx.compose.ui.node.g_2.d
                        androidx.compose.runtime.d_2.U(composerImpl, rowModifier, setModifier)
                        // typeState is taken here, but its value is read only after the row is
                        // finished. It is read again when deciding whether the url, interval and
                        // tolerance fields appear.
                        val nameState = group.name
                        val typeState = group.type
                        val nameValue = nameState.value as String
                        val rowScope = androidx.compose.foundation.layout.w1_2.a
                        // The name field gets rowScope.a with 1.0f and true, the same modifier
                        // given to every field here that shares its row with other content.
                        val nameModifier = rowScope.a(baseModifier, 1.0f, true)
                        // The callback is rebuilt when nameKeyChanged is true or nothing has been
                        // stored yet. This way it writes into the group currently drawn at this
                        // position, not a group captured on an earlier pass. The same pattern
                        // guards the enabled, type, url, interval and tolerance callbacks.
                        val nameKeyChanged = composerImpl.f(group)
                        var onNameChange = composerImpl.I()
                        if (nameKeyChanged || onNameChange === emptyValue) {
                            onNameChange = AuthInputUpdater(group, 0)
                            composerImpl.b0(onNameChange)
                        }
                        androidx.compose.material3.z4_2.b(
                            nameValue, onNameChange as (String) -> Unit, nameModifier, false, false, null,
                            groupNameLabel, null, null, null, null, null, null, false, null, null, null, true, 0, 0,
                            null, null, null, composerImpl, 1572864, 12582912, 0, 8257464,
                        )
                        // The switch shows group.enabled cast to Boolean and writes the new
                        // checked value straight back into that field.
                        val enabled = group.enabled.value as Boolean
                        val enabledKeyChanged = composerImpl.f(group)
                        var onEnabledChange = composerImpl.I()
                        if (enabledKeyChanged || onEnabledChange === emptyValue) {
                            onEnabledChange = AuthInputUpdater(group, 1)
                            composerImpl.b0(onEnabledChange)
                        }
                        androidx.compose.material3.b7_2.a(
                            enabled, onEnabledChange as (Boolean) -> Unit, null, null, false, null, null,
                            composerImpl, 0, 124,
                        )
                        // The delete callback captures only index and the groups list, so it is
                        // rebuilt only when the index check reports a change. Tapping it removes
                        // whatever item sits at that position. With three groups, deleting the
                        // second removes index 1.
                        val indexChanged = composerImpl.d(index)
                        var onDelete = composerImpl.I()
                        if (indexChanged || onDelete === emptyValue) {
                            onDelete = RemoveAtAction(groups, index, 1)
                            composerImpl.b0(onDelete)
                        }
                        androidx.compose.material3.e_2.j(
                            onDelete as () -> Unit, null, false, null, null, groupDeleteIcon, composerImpl, 196608, 30,
                        )
                        // This q(true) closes the name, switch and delete row opened with W above.
                        composerImpl.q(true)
                        // A gap of 6f separates the blocks within one group. The wider 8f padding
                        // is used only for dividers between groups.
                        val spacing = 6f
                        androidx.compose.foundation.layout.b_2.d(
                            composerImpl, androidx.compose.foundation.layout.z1_2.c(baseModifier, spacing),
                        )
                        val typeValue = typeState.value as String
                        // The dropdown offers UserOverrides.GROUP_TYPES. A selection is written
                        // into group.type, and on the next pass that value decides whether the
                        // url, interval and tolerance fields are shown.
                        val groupTypes: List<String> = UserOverrides.GROUP_TYPES
                        val typeKeyChanged = composerImpl.f(group)
                        var onTypeChange = composerImpl.I()
                        if (typeKeyChanged || onTypeChange === emptyValue) {
                            onTypeChange = AuthInputUpdater(group, 2)
                            composerImpl.b0(onTypeChange)
                        }
                        // z1_2.a is the FillElement passed as fillMaxWidth to both the type
                        // dropdown and the url field.
                        val fillMaxWidth: FillElement = androidx.compose.foundation.layout.z1_2.a
                        OptionDropdown(typeValue, groupTypes, onTypeChange as (String) -> Unit, fillMaxWidth, composerImpl, 3072)
                        androidx.compose.foundation.layout.b_2.d(
                            composerImpl, androidx.compose.foundation.layout.z1_2.c(baseModifier, spacing),
                        )
                        // NodeSelector receives the group.proxies holder itself, not a value read
                        // from it, together with proxyNames from the second capture. No change
                        // callback is built for it here.
                        NodeSelector(group.proxies, proxyNames, "proxies (tap to select)", null, composerImpl, 384)
                        // The comparison is exact and case-sensitive. "select" hides the extra
                        // fields, while any other value, including "Select", shows them. The else
                        // arm calls S only, so the q(false) that follows closes either arm.
                        if ((typeState.value as String) != "select") {
                            composerImpl.S(1983664263)
                            androidx.compose.foundation.layout.b_2.d(
                                composerImpl, androidx.compose.foundation.layout.z1_2.c(baseModifier, spacing),
                            )
                            val urlValue = group.url.value as String
                            val urlKeyChanged = composerImpl.f(group)
                            var onUrlChange = composerImpl.I()
                            if (urlKeyChanged || onUrlChange === emptyValue) {
                                onUrlChange = AuthInputUpdater(group, 3)
                                composerImpl.b0(onUrlChange)
                            }
                            androidx.compose.material3.z4_2.b(
                                urlValue, onUrlChange as (String) -> Unit, fillMaxWidth, false, false, null,
                                groupUrlLabel, null, null, null, null, null, null, false, null, null, null, true, 0,
                                0, null, null, null, composerImpl, 1573248, 12582912, 0, 8257464,
                            )
                            androidx.compose.foundation.layout.b_2.d(
                                composerImpl, androidx.compose.foundation.layout.z1_2.c(baseModifier, spacing),
                            )
                            // This nested row, with a spacing of 8f and alignment b_2.j, places
                            // the interval and tolerance fields side by side. Each field gets the
                            // same rowScope.a(baseModifier, 1.0f, true) modifier.
                            val fieldsPolicy = androidx.compose.foundation.layout.t1.b(
                                androidx.compose.foundation.layout.k_2.g(8f),
                                androidx.compose.ui.b_2.j, composerImpl, 6,
                            )
                            val fieldsKeyHash = composerImpl.P
                            val fieldsLocals = composerImpl.m()
                            val fieldsModifier = androidx.compose.ui.a_2.c(composerImpl, baseModifier)
                            composerImpl.W()
                            if (composerImpl.O) {
                                composerImpl.l(nodeFactory)
                            } else {
                                composerImpl.e0()
                            }
                            androidx.compose.runtime.d_2.U(composerImpl, fieldsPolicy, setMeasurePolicy)
                            androidx.compose.runtime.d_2.U(composerImpl, fieldsLocals, setLocals)
                            if (composerImpl.O || composerImpl.I() != fieldsKeyHash) {
                                androidx.activity.b_2.y(fieldsKeyHash, composerImpl, fieldsKeyHash, setKeyHash)
                            }
                            androidx.compose.runtime.d_2.U(composerImpl, fieldsModifier, setModifier)
                            val intervalValue = group.interval.value as String
                            val intervalModifier = rowScope.a(baseModifier, 1.0f, true)
                            val intervalKeyChanged = composerImpl.f(group)
                            var onIntervalChange = composerImpl.I()
                            if (intervalKeyChanged || onIntervalChange === emptyValue) {
                                onIntervalChange = AuthInputUpdater(group, 4)
                                composerImpl.b0(onIntervalChange)
                            }
                            androidx.compose.material3.z4_2.b(
                                intervalValue, onIntervalChange as (String) -> Unit, intervalModifier, false, false,
                                null, groupIntervalLabel, null, null, null, null, null, null, false, null, null,
                                null, true, 0, 0, null, null, null, composerImpl, 1572864, 12582912, 0, 8257464,
                            )
                            val toleranceValue = group.tolerance.value as String
                            val toleranceModifier = rowScope.a(baseModifier, 1.0f, true)
                            val toleranceKeyChanged = composerImpl.f(group)
                            var onToleranceChange = composerImpl.I()
                            if (toleranceKeyChanged || onToleranceChange === emptyValue) {
                                onToleranceChange = AuthInputUpdater(group, 5)
                                composerImpl.b0(onToleranceChange)
                            }
                            androidx.compose.material3.z4_2.b(
                                toleranceValue, onToleranceChange as (String) -> Unit, toleranceModifier, false,
                                false, null, groupToleranceLabel, null, null, null, null, null, null, false, null,
                                null, null, true, 0, 0, null, null, null, composerImpl, 1572864, 12582912, 0,
                                8257464,
                            )
                            // This closes the interval and tolerance row. The S that opened the
                            // url block is closed by the q(false) just after the if.
                            composerImpl.q(true)
                        } else {
                            composerImpl.S(1968274096)
                        }
                        composerImpl.q(false)
                    }
                    // This closes the block opened by the S before the loop.
                    composerImpl.q(false)
                    // onAddGroup has no key, so it is built only the first time I() returns
                    // emptyValue and is reused after that. Each tap appends a fresh
                    // ProxyGroupState, and the next pass draws one more group.
                    var onAddGroup = composerImpl.I()
                    if (onAddGroup === emptyValue) {
                        onAddGroup = AddOverrideItemAction(groups, 1)
                        composerImpl.b0(onAddGroup)
                    }
                    AddEntryButton("添加代理组 / Add group", onAddGroup as () -> Unit, composerImpl, 54)
                }
                return Unit
            }
            7 -> {
                // The second capture is the ProfileRef whose store context and id locate the
                // downloaded rule-set files used for each row's status.
                val list = firstCapture as androidx.compose.runtime.snapshots.o_2<OverrideRuleEditorState>
                val profileRef = secondCapture as ProfileRef
                val composer = first as androidx.compose.runtime.k_2
                if (((second as Int) and 3) == 2 && (composer as androidx.compose.runtime.o_2).z()) {
                    composer.M()
                } else {
                    // The help text, drawn with a font size built from 12, explains several
                    // points. Rule lists are downloaded from a URL and referenced by name through
                    // RULE-SET. Only downloaded sets are written to the config when saving, and
                    // they are refreshed on their interval afterwards. The mrs format does not
                    // support classical.
                    r7_2.b(
                        "从 URL 下载规则列表（rule-providers），在自定义规则里用 RULE-SET 引用名称。保存时先下载，只有已下载的规则集会写入配置；之后内核按间隔自动刷新。mrs 格式不支持 classical。",
                        null, 0L, com.google.firebase.b_2.y(12), null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 3078, 0, 131062,
                    )
                    // gap is used for the spacer under the help text, the divider padding between
                    // editors, and the spacing of the options and status rows.
                    val gap = 8f
                    val baseModifier = androidx.compose.ui.n_2.a
                    androidx.compose.foundation.layout.b_2.d(
                        composer, androidx.compose.foundation.layout.z1_2.c(baseModifier, gap),
                    )
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    composerImpl.S(1164723395)
                    val emptyValue = androidx.compose.runtime.j_2.a
                    // Each editor is drawn as four blocks: a row with a name field, a switch and
                    // delete, a row with behavior and format dropdowns, a full-width url field,
                    // and a row with the interval field and download status. Some calls here pass
                    // composer and others composerImpl, but both are the same object.
                    list.forEachIndexed { index, editor ->
                        if (index > 0) {
                            composerImpl.S(302977617)
                            androidx.compose.material3.e_2.i(
                                androidx.compose.foundation.layout.b_2.t(baseModifier, 0.0f, gap, 1),
                                0.0f, 0L, composer, 6, 6,
                            )
                        } else {
                            composerImpl.S(782296464)
                        }
                        composerImpl.q(false)
                        val verticalAlignment = androidx.compose.ui.b_2.k
                        val rowPolicy = androidx.compose.foundation.layout.t1.b(
                            androidx.compose.foundation.layout.k_2.a, verticalAlignment, composer, 48,
                        )
                        val rowKeyHash = composerImpl.P
                        val rowLocals = composerImpl.m()
                        val rowModifier = androidx.compose.ui.a_2.c(composer, baseModifier)
                        val nodeFactory = androidx.compose.ui.node.g_2.b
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
                        if (composerImpl.O || composerImpl.I() != rowKeyHash) {
                            androidx.activity.b_2.y(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                        }
                        val setModifier = androidx.compose.ui.node.g_2.d
                        androidx.compose.runtime.d_2.U(composer, rowModifier, setModifier)
                        val nameState = editor.name
                        val formatState = editor.format
                        val nameValue = nameState.value as String
                        val rowScope = androidx.compose.foundation.layout.w1_2.a
                        val nameModifier = rowScope.a(baseModifier, 1.0f, true)
                        val nameKeyChanged = composerImpl.f(editor)
                        var onNameChange = composerImpl.I()
                        if (nameKeyChanged || onNameChange === emptyValue) {
                            onNameChange = StateSetter(editor, 5)
                            composerImpl.b0(onNameChange)
                        }
                        androidx.compose.material3.z4_2.b(
                            nameValue, onNameChange as (String) -> Unit, nameModifier, false, false, null,
                            providerNameLabel, null, null, null, null, null, null, false, null, null, null, true, 0,
                            0, null, null, null, composer, 1572864, 12582912, 0, 8257464,
                        )
                        val enabled = editor.enabled.value as Boolean
                        val enabledKeyChanged = composerImpl.f(editor)
                        var onEnabledChange = composerImpl.I()
                        if (enabledKeyChanged || onEnabledChange === emptyValue) {
                            onEnabledChange = StateSetter(editor, 0)
                            composerImpl.b0(onEnabledChange)
                        }
                        androidx.compose.material3.b7_2.a(
                            enabled, onEnabledChange as (Boolean) -> Unit, null, null, false, null, null,
                            composer, 0, 124,
                        )
                        // As in the group editor, deleting captures only the position. Tapping it
                        // removes whatever editor sits at that index when the tap happens.
                        val indexChanged = composerImpl.d(index)
                        var onDelete = composerImpl.I()
                        if (indexChanged || onDelete === emptyValue) {
                            onDelete = RemoveAtAction(list, index, 0)
                            composerImpl.b0(onDelete)
                        }
                        androidx.compose.material3.e_2.j(
                            onDelete as () -> Unit, null, false, null, null, providerDeleteIcon, composer, 196608, 30,
                        )
                        // This closes the name, switch and delete row. The options row and the
                        // status row below each have their own W and q(true).
                        composerImpl.q(true)
                        val spacing = 6f
                        androidx.compose.foundation.layout.b_2.d(
                            composer, androidx.compose.foundation.layout.z1_2.c(baseModifier, spacing),
                        )
                        // The behavior and format dropdowns share this row. Each gets
                        // rowScope.a(baseModifier, 1.0f, true) built inline.
                        val optionsPolicy = androidx.compose.foundation.layout.t1.b(
                            androidx.compose.foundation.layout.k_2.g(gap), androidx.compose.ui.b_2.j, composer, 6,
                        )
                        val optionsKeyHash = composerImpl.P
                        val optionsLocals = composerImpl.m()
                        val optionsModifier = androidx.compose.ui.a_2.c(composer, baseModifier)
                        composerImpl.W()
                        if (composerImpl.O) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.e0()
                        }
                        androidx.compose.runtime.d_2.U(composer, optionsPolicy, setMeasurePolicy)
                        androidx.compose.runtime.d_2.U(composer, optionsLocals, setLocals)
                        if (composerImpl.O || composerImpl.I() != optionsKeyHash) {
                            androidx.activity.b_2.y(optionsKeyHash, composerImpl, optionsKeyHash, setKeyHash)
                        }
                        androidx.compose.runtime.d_2.U(composer, optionsModifier, setModifier)
                        val behaviorValue = editor.behavior.value as String
                        // The behavior choices come from UserOverrides.RULE_PROVIDER_BEHAVIORS and
                        // the format choices from UserOverrides.RULE_PROVIDER_FORMATS. Each
                        // selection is written straight into editor.behavior or editor.format.
                        val behaviors: List<String> = UserOverrides.RULE_PROVIDER_BEHAVIORS
                        val behaviorKeyChanged = composerImpl.f(editor)
                        var onBehaviorChange = composerImpl.I()
                        if (behaviorKeyChanged || onBehaviorChange === emptyValue) {
                            onBehaviorChange = StateSetter(editor, 1)
                            composerImpl.b0(onBehaviorChange)
                        }
                        OptionDropdown(
                            behaviorValue, behaviors, onBehaviorChange as (String) -> Unit,
                            rowScope.a(baseModifier, 1.0f, true), composer, 0,
                        )
                        val formatValue = formatState.value as String
                        val formats: List<String> = UserOverrides.RULE_PROVIDER_FORMATS
                        val formatKeyChanged = composerImpl.f(editor)
                        var onFormatChange = composerImpl.I()
                        if (formatKeyChanged || onFormatChange === emptyValue) {
                            onFormatChange = StateSetter(editor, 2)
                            composerImpl.b0(onFormatChange)
                        }
                        OptionDropdown(
                            formatValue, formats, onFormatChange as (String) -> Unit,
                            rowScope.a(baseModifier, 1.0f, true), composer, 0,
                        )
                        composerImpl.q(true)
                        androidx.compose.foundation.layout.b_2.d(
                            composer, androidx.compose.foundation.layout.z1_2.c(baseModifier, spacing),
                        )
                        val urlValue = editor.url.value as String
                        val fillMaxWidth: FillElement = androidx.compose.foundation.layout.z1_2.a
                        val urlKeyChanged = composerImpl.f(editor)
                        var onUrlChange = composerImpl.I()
                        if (urlKeyChanged || onUrlChange === emptyValue) {
                            onUrlChange = StateSetter(editor, 3)
                            composerImpl.b0(onUrlChange)
                        }
                        androidx.compose.material3.z4_2.b(
                            urlValue, onUrlChange as (String) -> Unit, fillMaxWidth, false, false, null,
                            providerUrlLabel, null, null, null, null, null, null, false, null, null, null, true, 0,
                            0, null, null, null, composer, 1573248, 12582912, 0, 8257464,
                        )
                        androidx.compose.foundation.layout.b_2.d(
                            composer, androidx.compose.foundation.layout.z1_2.c(baseModifier, spacing),
                        )
                        // The status row uses verticalAlignment, unlike the options row, which
                        // uses b_2.j. That way the interval field and the status text line up on
                        // the same vertical alignment.
                        val statusPolicy = androidx.compose.foundation.layout.t1.b(
                            androidx.compose.foundation.layout.k_2.g(gap), verticalAlignment, composer, 54,
                        )
                        val statusKeyHash = composerImpl.P
                        val statusLocals = composerImpl.m()
                        val statusModifier = androidx.compose.ui.a_2.c(composer, baseModifier)
                        composerImpl.W()
                        if (composerImpl.O) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.e0()
                        }
                        androidx.compose.runtime.d_2.U(composer, statusPolicy, setMeasurePolicy)
                        androidx.compose.runtime.d_2.U(composer, statusLocals, setLocals)
                        if (composerImpl.O || composerImpl.I() != statusKeyHash) {
                            androidx.activity.b_2.y(statusKeyHash, composerImpl, statusKeyHash, setKeyHash)
                        }
                        androidx.compose.runtime.d_2.U(composer, statusModifier, setModifier)
                        val intervalValue = editor.interval.value as String
                        val intervalModifier = rowScope.a(baseModifier, 1.0f, true)
                        val intervalKeyChanged = composerImpl.f(editor)
                        var onIntervalChange = composerImpl.I()
                        if (intervalKeyChanged || onIntervalChange === emptyValue) {
                            onIntervalChange = StateSetter(editor, 4)
                            composerImpl.b0(onIntervalChange)
                        }
                        androidx.compose.material3.z4_2.b(
                            intervalValue, onIntervalChange as (String) -> Unit, intervalModifier, false, false,
                            null, providerIntervalLabel, null, null, null, null, null, null, false, null, null, null,
                            true, 0, 0, null, null, null, composer, 1572864, 12582912, 0, 8257464,
                        )
                        // The name and format texts are the only keys for the download status.
                        // Edits to url, behavior or interval keep the earlier result until one of
                        // these two strings changes.
                        val nameKey = nameState.value as String
                        val formatKey = formatState.value as String
                        // or evaluates both checks on every pass, whereas || would skip the second
                        // one whenever the first is true. Using or keeps the sequence of calls on
                        // composerImpl the same on every pass.
                        val downloadKeyChanged = composerImpl.f(nameKey) or composerImpl.f(formatKey)
                        var downloaded = composerImpl.I()
                        if (downloadKeyChanged || downloaded === emptyValue) {
                            val isDownloaded: Boolean
                            // A blank name gives false without building a rule or touching files.
                            // For example, a name of two spaces shows "未下载 / not downloaded".
                            if (!(nameState.value as String).isBlank()) {
                                // buildRule turns the editor's current fields into an
                                // OverrideRuleProvider, which RuleSetFiles.isDownloaded checks
                                // against the rulesets folder.
                                val provider: OverrideRuleProvider = editor.buildRule()
                                val store: SubscriptionStore = profileRef.store
                                val profileId = profileRef.id
                                // Rule sets live under the profile's imported folder.
                                val profileDir = File(File(store.context.noBackupFilesDir, "imported"), profileId)
                                // For a profile id of abc, the folder checked is
                                // noBackupFilesDir/imported/abc/providers/rulesets.
                                isDownloaded = RuleSetFiles.isDownloaded(
                                    File(File(profileDir, "providers"), "rulesets"),
                                    provider,
                                )
                            } else {
                                isDownloaded = false
                            }
                            // The result is stored through b0 and read back through I() on later
                            // passes, so the disk is consulted again only when the keys change.
                            downloaded = isDownloaded
                            composerImpl.b0(downloaded)
                        }
                        // The status text is bilingual and takes the remaining width through
                        // rowScope.a with 1.0f and true.
                        val st = if (downloaded as Boolean) "已下载 / downloaded" else "未下载 / not downloaded"
                        val statusFontSize = com.google.firebase.b_2.y(12)
                        r7_2.b(
                            st, rowScope.a(baseModifier, 1.0f, true), 0L, statusFontSize, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131060,
                        )
                        // This closes the status row. The q(false) after the loop then closes the
                        // block opened before it.
                        composerImpl.q(true)
                    }
                    composerImpl.q(false)
                    // onAddRuleSet is built once and appends a fresh OverrideRuleEditorState on
                    // each tap.
                    var onAddRuleSet = composerImpl.I()
                    if (onAddRuleSet === emptyValue) {
                        onAddRuleSet = AddOverrideItemAction(list, 0)
                        composerImpl.b0(onAddRuleSet)
                    }
                    AddEntryButton("添加规则集 / Add rule set", onAddRuleSet as () -> Unit, composer, 54)
                }
                return Unit
            }
            8 -> {
                // This branch draws one proxy card from the ProxyItem capture. onClick is handed
                // only to the corner action, not to the card as a whole.
                val item = firstCapture as ProxyNodeItem
                val onClick = secondCapture as () -> Unit
                val composer = first as androidx.compose.runtime.k_2
                if (((second as Int) and 3) == 2 && (composer as androidx.compose.runtime.o_2).z()) {
                    composer.M()
                } else {
                    // The outer box starts from z1_2.a, the same FillElement used as fillMaxWidth
                    // in the editors. It then applies z1_2.c with 86f and b_2.s with 14f and 12f.
                    val outerModifier = androidx.compose.foundation.layout.b_2.s(
                        androidx.compose.foundation.layout.z1_2.c(androidx.compose.foundation.layout.z1_2.a, 86f),
                        14f, 12f,
                    )
                    // The box holds three children: the main row, placed with b_2.d; the check
                    // icon, placed with b_2.c; and the corner action, placed with b_2.i.
                    val boxPolicy = androidx.compose.foundation.layout.n_2.e(androidx.compose.ui.b_2.a, false)
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    val boxKeyHash = composerImpl.P
                    val boxLocals = composerImpl.m()
                    val boxModifier = androidx.compose.ui.a_2.c(composer, outerModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.W()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.d_2.U(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.d_2.U(composer, boxLocals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.I() != boxKeyHash) {
                        androidx.activity.b_2.y(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.d_2.U(composer, boxModifier, setModifier)
                    val contentAlignment = androidx.compose.ui.b_2.d
                    val boxScope = androidx.compose.foundation.layout.q_2.a
                    val baseModifier = androidx.compose.ui.n_2.a
                    // boxScope.a aligns the main row inside the box. baseModifier stays unaligned
                    // so that the later children can be placed on their own.
                    val alignedModifier = boxScope.a(baseModifier, contentAlignment)
                    val verticalAlignment = androidx.compose.ui.b_2.k
                    val startArrangement = androidx.compose.foundation.layout.k_2.a
                    val rowPolicy = androidx.compose.foundation.layout.t1.b(startArrangement, verticalAlignment, composer, 48)
                    val rowKeyHash = composerImpl.P
                    val rowLocals = composerImpl.m()
                    val rowModifier = androidx.compose.ui.a_2.c(composer, alignedModifier)
                    composerImpl.W()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    androidx.compose.runtime.d_2.U(composer, rowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.d_2.U(composer, rowLocals, setLocals)
                    if (composerImpl.O || composerImpl.I() != rowKeyHash) {
                        androidx.activity.b_2.y(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.d_2.U(composer, rowModifier, setModifier)
                    // The value 10f is used twice: as the size passed to p.h_2.a for the clip on
                    // the inner row, and as the width of the spacer between the flag and the text
                    // column.
                    val cornerRadius = 10f
                    val clippedModifier = androidx.compose.foundation.layout.b_2.t(
                        androidx.compose.ui.draw.f.b(baseModifier, p.h_2.a(cornerRadius)), 0.0f, 2f, 1,
                    )
                    val innerRowPolicy = androidx.compose.foundation.layout.t1.b(
                        startArrangement, verticalAlignment, composer, 48,
                    )
                    val innerRowKeyHash = composerImpl.P
                    val innerRowLocals = composerImpl.m()
                    val innerRowModifier = androidx.compose.ui.a_2.c(composer, clippedModifier)
                    composerImpl.W()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    androidx.compose.runtime.d_2.U(composer, innerRowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.d_2.U(composer, innerRowLocals, setLocals)
                    if (composerImpl.O || composerImpl.I() != innerRowKeyHash) {
                        androidx.activity.b_2.y(innerRowKeyHash, composerImpl, innerRowKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.d_2.U(composer, innerRowModifier, setModifier)
                    // selected is read once and drives both the name's font weight and whether the
                    // check icon is drawn.
                    val countryCode = item.countryCode
                    val selected = item.isSelected
                    // The flag badge gets the item's country code and flag, a size of 25f clipped
                    // with p.h_2.a, and a font size built from 22.
                    CountryFlagBadge(
                        countryCode, item.flag,
                        androidx.compose.ui.draw.f.b(androidx.compose.foundation.layout.z1_2.l(baseModifier, 25f), p.h_2.a),
                        com.google.firebase.b_2.y(22), composer, 3072,
                    )
                    androidx.compose.foundation.layout.b_2.d(
                        composer, androidx.compose.foundation.layout.z1_2.p(baseModifier, cornerRadius),
                    )
                    // Only the third of the four sizes passed to b_2.v is non-zero (84f). The
                    // other three are 0.0f, and the trailing 11 is passed through as it stands.
                    val columnOuterModifier = androidx.compose.foundation.layout.b_2.v(
                        baseModifier, 0.0f, 0.0f, 84f, 0.0f, 11,
                    )
                    val columnPolicy = androidx.compose.foundation.layout.s.a(
                        androidx.compose.foundation.layout.k_2.c, androidx.compose.ui.b_2.m, composer, 0,
                    )
                    val columnKeyHash = composerImpl.P
                    val columnLocals = composerImpl.m()
                    val columnModifier = androidx.compose.ui.a_2.c(composer, columnOuterModifier)
                    composerImpl.W()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    androidx.compose.runtime.d_2.U(composer, columnPolicy, setMeasurePolicy)
                    androidx.compose.runtime.d_2.U(composer, columnLocals, setLocals)
                    if (composerImpl.O || composerImpl.I() != columnKeyHash) {
                        androidx.activity.b_2.y(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.d_2.U(composer, columnModifier, setModifier)
                    val name = item.name
                    // A selected item's name uses weight s.f and any other item uses s.e. The text
                    // style comes from the k field of the typography read through p8_2.a.
                    val nameWeight = if (selected) {
                        androidx.compose.ui.text.font.s.f
                    } else {
                        androidx.compose.ui.text.font.s.e
                    }
                    val typographyLocal = p8_2.a
                    r7_2.b(
                        name, null, 0L, 0L, null, nameWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        (composerImpl.k(typographyLocal) as n8_2).k, composer, 0, 3120, 55262,
                    )
                    // badgeGap is used both as the spacer height under the name and as the corner
                    // size of the badge shape.
                    val badgeGap = 5f
                    androidx.compose.foundation.layout.b_2.d(
                        composer, androidx.compose.foundation.layout.z1_2.c(baseModifier, badgeGap),
                    )
                    val badgeRowPolicy = androidx.compose.foundation.layout.t1.b(
                        androidx.compose.foundation.layout.k_2.g(6f), verticalAlignment, composer, 54,
                    )
                    val badgeRowKeyHash = composerImpl.P
                    val badgeRowLocals = composerImpl.m()
                    val badgeRowModifier = androidx.compose.ui.a_2.c(composer, baseModifier)
                    composerImpl.W()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    androidx.compose.runtime.d_2.U(composer, badgeRowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.d_2.U(composer, badgeRowLocals, setLocals)
                    if (composerImpl.O || composerImpl.I() != badgeRowKeyHash) {
                        androidx.activity.b_2.y(badgeRowKeyHash, composerImpl, badgeRowKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.d_2.U(composer, badgeRowModifier, setModifier)
                    val badgeShape = p.h_2.a(badgeGap)
                    val colorSchemeLocal = androidx.compose.material3.r0_2.a
                    // The badge surface is coloured from the G field of the colour scheme, and its
                    // content comes from ProxyItemBadgeContent built with the item.
                    androidx.compose.material3.x6_2.a(
                        null, badgeShape, (composerImpl.k(colorSchemeLocal) as androidx.compose.material3.p0_2).G,
                        0L, 0.0f, 0.0f, null,
                        androidx.compose.runtime.internal.g_2.b(1198345905, ProxyItemBadgeContent(item, 0), composer),
                        composer, 12582912, 121,
                    )
                    // These four q(true) calls close, in reverse order of opening, the badge row,
                    // the column, the inner row and the main row. The box stays open for the check
                    // icon and corner action.
                    composerImpl.q(true)
                    composerImpl.q(true)
                    composerImpl.q(true)
                    composerImpl.q(true)
                    // The check icon, sized 18f and tinted with the a field of the colour scheme,
                    // is placed at b_2.c in the box only for the selected item. The else arm calls
                    // S only, so the q(false) after it closes either arm.
                    if (selected) {
                        composerImpl.S(825975317)
                        val checkIcon = ya.l_2.x()
                        val tint = (composerImpl.k(colorSchemeLocal) as androidx.compose.material3.p0_2).a
                        androidx.compose.material3.e3_2.b(
                            checkIcon, null,
                            androidx.compose.foundation.layout.z1_2.l(
                                boxScope.a(baseModifier, androidx.compose.ui.b_2.c), 18f,
                            ),
                            tint, composer, 48, 0,
                        )
                    } else {
                        composerImpl.S(816567220)
                    }
                    composerImpl.q(false)
                    // The corner action sits at b_2.i, moved by b_2.p with -1f in its second slot,
                    // and it gets onClick from the second capture.
                    ProxyItemCornerAction(
                        item, onClick,
                        androidx.compose.foundation.layout.b_2.p(
                            boxScope.a(baseModifier, androidx.compose.ui.b_2.i), 0.0f, -1f, 1,
                        ),
                        composer, 0,
                    )
                    // This last q(true) closes the outer box, balancing the first of the five W
                    // calls in this branch.
                    composerImpl.q(true)
                }
                return Unit
            }
            9 -> {
                val mode = firstCapture as ProxySortMode
                val onToggle = secondCapture as () -> Unit
                val composer = first as androidx.compose.runtime.k_2
                SortModeButton(mode, onToggle, composer, androidx.compose.runtime.d_2.Z(1))
            }
            10 -> {
                val label = firstCapture as String
                val onSelected = secondCapture as (String) -> Unit
                val composer = first as androidx.compose.runtime.k_2
                LabelSelector(label, onSelected, composer, androidx.compose.runtime.d_2.Z(1))
            }
            // This branch is a plain callback, not a composable. first is the text to copy and
            // second is the message for the toast. The clip is labelled with the captured label.
            11 -> {
                val context = firstCapture as Context
                val label = secondCapture as String
                val text = first as String
                val message = second as String
                val clipboardManager = context.getSystemService(ClipboardManager::class.java)
                // If getSystemService returns null, nothing is copied, but the toast below is
                // still shown.
                clipboardManager?.setPrimaryClip(ClipData.newPlainText(label, text))
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
            12 -> return renderBalanceContent(first, second)
            else -> {
                // Both captures are c1_2 holders of String. Each field reads its holder's value
                // and writes typed text straight back into it.
                val firstValue = firstCapture as androidx.compose.runtime.c1_2<String>
                val secondValue = secondCapture as androidx.compose.runtime.c1_2<String>
                val composer = first as androidx.compose.runtime.k_2
                if (((second as Int) and 3) == 2 && (composer as androidx.compose.runtime.o_2).z()) {
                    composer.M()
                } else {
                    val columnPolicy = androidx.compose.foundation.layout.s.a(
                        androidx.compose.foundation.layout.k_2.c, androidx.compose.ui.b_2.m, composer, 0,
                    )
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    val columnKeyHash = composerImpl.P
                    val columnLocals = composerImpl.m()
                    val baseModifier = androidx.compose.ui.n_2.a
                    val columnModifier = androidx.compose.ui.a_2.c(composer, baseModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.W()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    androidx.compose.runtime.d_2.U(composer, columnPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.d_2.U(composer, columnLocals, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.I() != columnKeyHash) {
                        androidx.activity.b_2.y(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.d_2.U(composer, columnModifier, androidx.compose.ui.node.g_2.d)
                    val firstText = firstValue.value as String
                    // These callbacks take no key and are built only when I() returns emptyValue.
                    // The holders they write to are fixed for this instance, so one build is
                    // enough.
                    var onFirstChange = composerImpl.I()
                    val emptyValue = androidx.compose.runtime.j_2.a
                    if (onFirstChange === emptyValue) {
                        onFirstChange = { value: String -> firstValue.value = value }
                        composerImpl.b0(onFirstChange)
                    }
                    // The two fields differ only in their holder and label (firstFieldLabel,
                    // secondFieldLabel). Neither gets a modifier, and an 8f spacer separates them.
                    androidx.compose.material3.z4_2.b(
                        firstText, onFirstChange as (String) -> Unit, null, false, false, null, firstFieldLabel,
                        null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null,
                        composer, 1572912, 12582912, 0, 8257468,
                    )
                    androidx.compose.foundation.layout.b_2.d(
                        composer, androidx.compose.foundation.layout.z1_2.c(baseModifier, 8f),
                    )
                    val secondText = secondValue.value as String
                    var onSecondChange = composerImpl.I()
                    if (onSecondChange === emptyValue) {
                        onSecondChange = { value: String -> secondValue.value = value }
                        composerImpl.b0(onSecondChange)
                    }
                    androidx.compose.material3.z4_2.b(
                        secondText, onSecondChange as (String) -> Unit, null, false, false, null, secondFieldLabel,
                        null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null,
                        composer, 1572912, 12582912, 0, 8257468,
                    )
                    // This closes the column opened with W at the start of the branch.
                    composerImpl.q(true)
                }
                return Unit
            }
        }
        return Unit
    }

    /**
     * Draws the plan card for branch 12. The column holds the title, price, optional feature
     * chips, optional description and optional balance note. It uses the same skip test on second
     * as the other inline layouts.
     */
    @Suppress("UNCHECKED_CAST")
    private fun renderBalanceContent(first: Any?, second: Any?): Any? {
        val plan = firstCapture as ShopPlanUiState
        val features = secondCapture as List<Any?>
        val composer = first as androidx.compose.runtime.k_2
        if (((second as Int) and 3) == 2 && (composer as androidx.compose.runtime.o_2).z()) {
            composer.M()
        } else {
            // The column is padded by 20f on all sides around z1_2.a, and its children are spaced
            // 12f apart with alignment b_2.m.
            val paddedModifier = androidx.compose.foundation.layout.b_2.r(androidx.compose.foundation.layout.z1_2.a, 20f)
            val columnPolicy = androidx.compose.foundation.layout.s.a(
                androidx.compose.foundation.layout.k_2.g(12f), androidx.compose.ui.b_2.m, composer, 6,
            )
            val composerImpl = composer as androidx.compose.runtime.o_2
            val columnKeyHash = composerImpl.P
            val columnLocals = composerImpl.m()
            val columnModifier = androidx.compose.ui.a_2.c(composer, paddedModifier)
            val nodeFactory = androidx.compose.ui.node.g_2.b
            composerImpl.W()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.e0()
            }
            androidx.compose.runtime.d_2.U(composer, columnPolicy, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.d_2.U(composer, columnLocals, androidx.compose.ui.node.g_2.e)
            val setKeyHash = androidx.compose.ui.node.g_2.g
            if (composerImpl.O || composerImpl.I() != columnKeyHash) {
                androidx.activity.b_2.y(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            androidx.compose.runtime.d_2.U(composer, columnModifier, androidx.compose.ui.node.g_2.d)
            val title = plan.name
            // plan.needMore is read here but used only at the end, where a blank or
            // null value hides the balance note.
            val balance = plan.needMore
            val boldWeight = androidx.compose.ui.text.font.s.f
            val titleFontSize = com.google.firebase.b_2.y(18)
            val colorSchemeLocal = androidx.compose.material3.r0_2.a
            // The title is bold, uses a font size built from 18 and the q field of the colour
            // scheme, and is passed 2 in two of its int slots.
            r7_2.b(
                title, null, (composerImpl.k(colorSchemeLocal) as androidx.compose.material3.p0_2).q, titleFontSize,
                null, boldWeight, null, 0L, null, null, 0L, 2, false, 2, 0, null, null, composer, 199680, 3120,
                120786,
            )
            val price = plan.price
            val priceFontSize = com.google.firebase.b_2.y(28)
            // The price is bold, uses a font size built from 28 and is drawn in accentColor rather
            // than a colour-scheme field.
            r7_2.b(
                price, null, accentColor, priceFontSize, null, boldWeight, null, 0L, null, null, 0L, 0, false, 0,
                0, null, null, composer, 200064, 0, 131026,
            )
            // Feature chips are drawn only for a non-empty list, with 6f between chips in both
            // directions. An empty list calls S with the key shared by all three empty arms, so
            // each q(false) still has its partner.
            if (!features.isEmpty()) {
                composerImpl.S(590577332)
                val chipSpacing = 6f
                androidx.compose.foundation.layout.m0_2.a(
                    null, androidx.compose.foundation.layout.k_2.g(chipSpacing),
                    androidx.compose.foundation.layout.k_2.g(chipSpacing), 0, 0, null,
                    androidx.compose.runtime.internal.g_2.b(756822098, TextListContent(features, 1), composer),
                    composer, 1573296, 57,
                )
            } else {
                composerImpl.S(553207824)
            }
            composerImpl.q(false)
            val message = plan.contentText
            // A null or blank description is skipped. For example, "  " hides the text block, just
            // as null does.
            if (!message.isNullOrBlank()) {
                composerImpl.S(591439814)
                val messageFontSize = com.google.firebase.b_2.y(12)
                // The description uses the s field of the colour scheme, a font size built from 12
                // and a second size built from 18.
                r7_2.b(
                    message, null, (composerImpl.k(colorSchemeLocal) as androidx.compose.material3.p0_2).s,
                    messageFontSize, null, null, null, 0L, null, null, com.google.firebase.b_2.y(18), 2, false, 3,
                    0, null, null, composer, 3072, 3126, 119794,
                )
            } else {
                composerImpl.S(553207824)
            }
            composerImpl.q(false)
            if (!balance.isNullOrBlank()) {
                composerImpl.S(591883393)
                // The string resource is formatted with balance as its only argument, so the note
                // always shows the plan's own insufficientBalance value.
                val balanceText = com.bumptech.glide.d_2.W(
                    R.string.v2_store_insufficient_balance_detail, arrayOf<Any>(balance), composer,
                )
                val balanceFontSize = com.google.firebase.b_2.y(11)
                // The balance note is the smallest text in the card, built from 11, and uses the w
                // field of the colour scheme with weight s.d.
                r7_2.b(
                    balanceText, null, (composerImpl.k(colorSchemeLocal) as androidx.compose.material3.p0_2).w,
                    balanceFontSize, null, androidx.compose.ui.text.font.s.d, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 199680, 0, 131026,
                )
            } else {
                composerImpl.S(553207824)
            }
            composerImpl.q(false)
            // This closes the column opened with W, after the three conditional blocks have each
            // been closed with q(false).
            composerImpl.q(true)
        }
        return Unit
    }
}
