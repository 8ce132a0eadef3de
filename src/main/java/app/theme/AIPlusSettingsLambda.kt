/*
 * Implements one two-argument function object that renders one of several Compose UI pieces,
 * chosen by the integer kind fixed at construction. The secondary constructors pin kind to 1, 4 or
 * 9 or let the caller pass it, so data and extra must carry whatever types that kind's branch
 * casts them to. Invoke receives the composer and a change mask, casts both, and then takes one of
 * two paths. Kinds 0 and 3 to 7 forward to a shared composable, while kinds 1, 2, 8 and every
 * other value build their layout inline. Every branch reads the flag field, but its role differs:
 * switch argument, connection state, current-server marker or button argument.
 */
package app.theme

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.t1
import androidx.compose.foundation.layout.z1_2
import androidx.compose.material3.b7_2
import androidx.compose.material3.c5_2
import androidx.compose.material3.e3_2
import androidx.compose.material3.r7_2
import androidx.compose.material3.x_2
import androidx.compose.runtime.c1_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.graphics.g0_2
import androidx.compose.ui.text.font.s
import com.rendanex.R
import com.rendanex.aiplus.AIPlusSettings
import com.rendanex.aiplus.AIPlusUiState
import com.rendanex.app.AppVisualStyle
import com.rendanex.app.AuthUiState
import com.rendanex.app.NoticeItemUiState
import com.rendanex.v2.ui.screen.AuthFieldChangeHandler
import com.rendanex.v2.ui.screen.ClickActionLambda
import com.rendanex.v2.ui.screen.OverrideEditorKt
import com.rendanex.v2.ui.screen.ScreenColors
import com.rendanex.v2.ui.screen.ScreenComposables
import com.rendanex.v2.ui.screen.SortOptionUi
import com.rendanex.v2.ui.screen.EditableField

/**
 * Callers must pair each kind with matching data and extra types. A mismatch shows up only when
 * invoke runs, as a ClassCastException from that branch's casts, for example kind 5 with data that
 * is not a String.
 */
class AIPlusSettingsLambda(
    val data: Any?,
    val kind: Int,
    val extra: Any?,
    val flag: Boolean
) : (Any?, Any?) -> Any? {
    /**
     * Kind 9 has no case of its own, so these instances run the else branch, which casts data to a
     * one-argument function and extra to c1_2.
     */
    constructor(data: (Any?) -> Any?, flag: Boolean, extra: c1_2<Any?>) : this(data, 9, extra, flag)
    /**
     * Builds an auth-form renderer (kind 4). The trailing Int is never read and only keeps this
     * signature distinct from the others.
     */
    constructor(data: AuthUiState?, extra: (Any?) -> Any?, flag: Boolean, ignored: Int) : this(data, 4, extra, flag)
    /**
     * Lets the caller choose kind directly. Data stays untyped, so its type must match whatever
     * that kind's branch casts it to.
     */
    constructor(data: Any?, flag: Boolean, extra: Function<*>, ignored: Int, kind: Int) : this(data, kind, extra, flag)
    /**
     * Fixes kind 1, the branch that draws the enable label and a switch bound to settings.enabled.
     */
    constructor(data: AIPlusSettings, extra: (Any?) -> Any?, flag: Boolean) : this(data, 1, extra, flag)

    /**
     * composerArg must be the composer and changedArg an Int. Each branch casts them before doing
     * anything else and returns Unit on its normal path.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Compared by identity with the value read back from I() to decide whether a cached
        // callback must be rebuilt, in kind 1 and in the fallback branch.
        val empty = j_2.a
        // Base modifier that every spacer, icon, dot and spinner size below is applied to.
        val baseModifier = androidx.compose.ui.n_2.a
        val flag = this.flag
        val extra = this.extra
        val data = this.data
        // Kinds 0 and 3 to 7 only repackage their fields and call a shared composable, passing
        // flag along with a value from d_2.Z. Kinds 1, 2 and 8 build their layout here, and any
        // other kind falls to the else branch.
        when (kind) {
            0 -> {
                val style = data as AppVisualStyle
                val content = extra as androidx.compose.runtime.internal.a_2
                val composer = composerArg as androidx.compose.runtime.k_2
                // The Int cast stays even though the mask is unused here, so a caller passing any
                // other type still fails with ClassCastException, as in the branches that read it.
                changedArg as Int
                AppThemeColors.AppTheme(style, flag, content, composer, androidx.compose.runtime.d_2.Z(385))
                return Unit
            }
            // Draws one row: the enable label, a 12f spacer, then a switch whose checked value is
            // settings.enabled and whose change callback wraps onToggle.
            1 -> {
                val settings = data as AIPlusSettings
                val onToggle = extra as (Any?) -> Any?
                val composer = composerArg as androidx.compose.runtime.k_2
                // Skip when nothing changed and the composer allows skipping
                if (((changedArg as Int) and 3) == 2) {
                    val skipping = composer as o_2
                    if (skipping.z()) {
                        skipping.M()
                        return Unit
                    }
                }
                val fill = z1_2.a
                val alignment = androidx.compose.ui.b_2.k
                // The same sequence of policy, locals, key hash and modifier calls recurs twice in
                // kind 8, so a change to its order here should be mirrored there.
                val rowPolicy = t1.b(androidx.compose.foundation.layout.k_2.a, alignment, composer, 48)
                val impl = composer as o_2
                val keyHash = impl.P
                val locals = impl.m()
                val materialized = androidx.compose.ui.a_2.c(composer, fill)
                val factory = androidx.compose.ui.node.g_2.b
                impl.W()
                if (impl.O) {
                    impl.l(factory)
                } else {
                    impl.e0()
                }
                androidx.compose.runtime.d_2.U(composer, rowPolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.d_2.U(composer, locals, androidx.compose.ui.node.g_2.e)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                if (impl.O || impl.I() != keyHash) {
                    androidx.activity.b_2.y(keyHash, impl, keyHash, setKeyHash)
                }
                androidx.compose.runtime.d_2.U(composer, materialized, androidx.compose.ui.node.g_2.d)
                val label = com.bumptech.glide.d_2.X(composer, R.string.v2_aiplus_enable)
                val medium = s.d
                if (1.0f > 0.0) {
                    // Weight 1 with fill true gives the label all the width left after the spacer
                    // and switch, so the switch stays at the row's end however long the label text
                    // is.
                    r7_2.b(label, LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true), 0L,
                        0L, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0,
                        131036)
                    androidx.compose.foundation.layout.b_2.d(composer, z1_2.p(baseModifier, 12f))
                    val enabled = settings.enabled
                    // The handler is rebuilt and stored with b0 only when f(onToggle) is true or
                    // I() returns the empty sentinel. Otherwise the object I() returned is reused.
                    val changed = impl.f(onToggle)
                    var callback = impl.I()
                    if (changed || callback === empty) {
                        callback = AuthFieldChangeHandler(onToggle, 0)
                        impl.b0(callback)
                    }
                    // flag is forwarded unchanged to the switch call. The checked value comes only
                    // from settings, which is fixed at construction, so showing a changed state
                    // needs a new AIPlusSettingsLambda.
                    b7_2.a(enabled, callback as (Any?) -> Any?, null, null, flag, null, null, composer, 0, 108)
                    impl.q(true)
                } else {
                    k3.g_2.q("invalid weight " + 1.0f + "; must be greater than zero")
                    return null
                }
                return Unit
            }
            // Shows a status line, then the assigned IPv6 row only while a session is active.
            2 -> {
                val state = data as AIPlusUiState
                val settings = extra as AIPlusSettings
                val composer = composerArg as androidx.compose.runtime.k_2
                if (((changedArg as Int) and 3) == 2) {
                    val skipping = composer as o_2
                    if (skipping.z()) {
                        skipping.M()
                        return Unit
                    }
                }
                // Status is picked in priority order: a false flag gives disconnected, then an
                // active session gives connected, then a disabled setting gives disabled, then a
                // non-null errorMessage gives the error text, and otherwise negotiating. Example:
                // flag true, sessionActive false, enabled true and errorMessage "refused" yield
                // the error string formatted with "refused".
                val status: String
                if (!flag) {
                    val impl = composer as o_2
                    status = androidx.compose.runtime.b_2.g(impl, -348595548, R.string.v2_aiplus_status_disconnected, impl, false)
                } else {
                    val sessionActive = state.sessionActive
                    val errorMessage = state.errorMessage
                    if (sessionActive) {
                        val impl = composer as o_2
                        status = androidx.compose.runtime.b_2.g(impl, -348592511, R.string.v2_aiplus_status_connected, impl, false)
                    } else if (!settings.enabled) {
                        val impl = composer as o_2
                        status = androidx.compose.runtime.b_2.g(impl, -348589664, R.string.v2_aiplus_status_disabled, impl, false)
                    } else if (errorMessage != null) {
                        val impl = composer as o_2
                        impl.S(-348586510)
                        // The error resource is formatted with errorMessage as its only argument,
                        // so the message text appears inside the status line.
                        status = com.bumptech.glide.d_2.W(R.string.v2_aiplus_status_error, arrayOf<Any?>(errorMessage), impl)
                        impl.q(false)
                    } else {
                        val impl = composer as o_2
                        status = androidx.compose.runtime.b_2.g(impl, -348583549, R.string.v2_aiplus_status_negotiating, impl, false)
                    }
                }
                // All five status cases share this one text call, and only the string differs.
                r7_2.b(status, null, 0L, com.google.firebase.b_2.y(13), null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 3072, 0, 131062)
                val impl: o_2
                // The IPv6 row depends on sessionActive alone, not on flag. So a session reported
                // active while flag is false shows the disconnected status together with an
                // address row.
                if (state.sessionActive) {
                    impl = composer as o_2
                    impl.S(2078967615)
                    androidx.compose.foundation.layout.b_2.d(impl, z1_2.c(baseModifier, 8f))
                    val label = com.bumptech.glide.d_2.X(impl, R.string.v2_aiplus_assigned_ipv6)
                    val assignedIpv6 = state.assignedIpv6
                    // A null assignedIpv6 is shown as "-" rather than as an empty value.
                    OverrideEditorKt.InfoRow(label, assignedIpv6 ?: "-", true, impl, 384)
                } else {
                    impl = composer as o_2
                    // Both branches call S with their own key before the shared q(false) below, so
                    // any new branch must also make exactly one S call.
                    impl.S(2074498004)
                }
                impl.q(false)
                return Unit
            }
            3 -> {
                val notice = data as NoticeItemUiState
                val onClick = extra as () -> Any?
                val composer = composerArg as androidx.compose.runtime.k_2
                changedArg as Int
                ScreenComposables.NoticeItem(notice, flag, onClick, composer, androidx.compose.runtime.d_2.Z(1))
                return Unit
            }
            4 -> {
                val authState = data as AuthUiState?
                val onChange = extra as (Any?) -> Any?
                val composer = composerArg as androidx.compose.runtime.k_2
                changedArg as Int
                ScreenComposables.AuthForm(authState, onChange, flag, composer, androidx.compose.runtime.d_2.Z(9))
                return Unit
            }
            5 -> {
                val text = data as String
                val onClick = extra as () -> Any?
                val composer = composerArg as androidx.compose.runtime.k_2
                changedArg as Int
                OverrideEditorKt.OptionRow(text, flag, onClick, composer, androidx.compose.runtime.d_2.Z(1))
                return Unit
            }
            6 -> {
                val text = data as String
                val onChange = extra as (Any?) -> Any?
                val composer = composerArg as androidx.compose.runtime.k_2
                changedArg as Int
                EditableField(text, flag, onChange, composer, androidx.compose.runtime.d_2.Z(1))
                return Unit
            }
            7 -> {
                val option = data as SortOptionUi
                val onClick = extra as () -> Any?
                val composer = composerArg as androidx.compose.runtime.k_2
                changedArg as Int
                OverrideEditorKt.SortOptionItem(option, flag, onClick, composer, androidx.compose.runtime.d_2.Z(1))
                return Unit
            }
            // Draws a server row: an optional icon, a weighted column holding the name and an
            // optional badge, then a latency indicator whose form depends on the latency value.
            8 -> {
                val latency = data as Long?
                val name = extra as String
                val composer = composerArg as androidx.compose.runtime.k_2
                if (((changedArg as Int) and 3) == 2) {
                    val skipping = composer as o_2
                    if (skipping.z()) {
                        skipping.M()
                        return Unit
                    }
                }
                val fill = z1_2.a
                // The 14f value is reused below as the spinner size, so changing this padding also
                // resizes the testing spinner.
                val horizontalPadding = 14f
                val padded = androidx.compose.foundation.layout.b_2.s(fill, horizontalPadding, 12f)
                val alignment = androidx.compose.ui.b_2.k
                val rowPolicy = t1.b(androidx.compose.foundation.layout.k_2.a, alignment, composer, 48)
                val impl = composer as o_2
                val keyHash = impl.P
                val locals = impl.m()
                val materialized = androidx.compose.ui.a_2.c(composer, padded)
                val factory = androidx.compose.ui.node.g_2.b
                impl.W()
                if (impl.O) {
                    impl.l(factory)
                } else {
                    impl.e0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.d_2.U(composer, rowPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.d_2.U(composer, locals, setLocals)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                if (impl.O || impl.I() != keyHash) {
                    androidx.activity.b_2.y(keyHash, impl, keyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.g_2.d
                androidx.compose.runtime.d_2.U(composer, materialized, setModifier)
                // When flag is set, the row starts with an 18f icon and an 8f spacer. When it is
                // clear, nothing is drawn and only the S key differs.
                if (flag) {
                    impl.S(-127703340)
                    val icon = ya.l_2.x()
                    val green = g0_2.e(4282206936L)
                    e3_2.b(icon, null, z1_2.l(baseModifier, 18f), green, composer, 3504, 0)
                    androidx.compose.foundation.layout.b_2.d(composer, z1_2.p(baseModifier, 8f))
                } else {
                    impl.S(-141182109)
                }
                impl.q(false)
                if (1.0f > 0.0) {
                    // The column gets weight 1, so the name and badge take the space left after
                    // the icon and the latency block.
                    val element = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    val columnPolicy = androidx.compose.foundation.layout.s.a(androidx.compose.foundation.layout.k_2.c,
                        androidx.compose.ui.b_2.m, composer, 0)
                    val columnKeyHash = impl.P
                    val columnLocals = impl.m()
                    val columnModifier = androidx.compose.ui.a_2.c(composer, element)
                    impl.W()
                    if (impl.O) {
                        impl.l(factory)
                    } else {
                        impl.e0()
                    }
                    androidx.compose.runtime.d_2.U(composer, columnPolicy, setMeasurePolicy)
                    androidx.compose.runtime.d_2.U(composer, columnLocals, setLocals)
                    if (impl.O || impl.I() != columnKeyHash) {
                        androidx.activity.b_2.y(columnKeyHash, impl, columnKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.d_2.U(composer, columnModifier, setModifier)
                    val nameSize = com.google.firebase.b_2.y(14)
                    // flag switches the name's weight and color together, and the badge below
                    // appears only for the same flag, so the three always agree.
                    val nameWeight = if (flag) s.e else s.c
                    r7_2.b(name, null, if (flag) g0_2.e(4282206936L) else g0_2.e(4279901216L), nameSize, null,
                        nameWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3072, 3120, 120786)
                    if (flag) {
                        impl.S(928181576)
                        val badge = com.bumptech.glide.d_2.X(composer, R.string.v2_server_settings_current_badge)
                        val badgeSize = com.google.firebase.b_2.y(11)
                        r7_2.b(badge, null, g0_2.e(4283983346L), badgeSize, null, s.d, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 200064, 0, 131026)
                    } else {
                        impl.S(913914105)
                    }
                    impl.q(false)
                    impl.q(true)
                    val dotSize = 8f
                    androidx.compose.foundation.layout.b_2.d(composer, z1_2.p(baseModifier, dotSize))
                    // -2 means the test is still running, -1 means it timed out
                    if (latency != null && latency != -2L) {
                        val longValue: Long = latency
                        val rectangle = g0_2.a
                        // Only -1 reaches the timeout branch. Any other non-null value, including
                        // negatives other than -1 and -2, is treated as a measured time.
                        if (longValue == -1L) {
                            impl.S(-125864017)
                            androidx.compose.foundation.layout.n_2.a(androidx.compose.foundation.f.e(
                                androidx.compose.ui.draw.f.b(z1_2.l(baseModifier, dotSize), p.h_2.a),
                                g0_2.e(4290386458L), rectangle), composer, 0)
                            androidx.compose.foundation.layout.b_2.d(composer, z1_2.p(baseModifier, 6f))
                            val timeout = com.bumptech.glide.d_2.X(composer, R.string.v2_server_settings_timeout)
                            val timeoutSize = com.google.firebase.b_2.y(12)
                            r7_2.b(timeout, null, g0_2.e(4290386458L), timeoutSize, null, s.d, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
                            impl.q(false)
                        } else {
                            impl.S(-125242591)
                            val latencyColor: Long
                            // Color buckets: below 200 uses the first color, 200 to 499 the
                            // second, and 500 and above the third, which is the same color as the
                            // timeout dot. Example: 350 falls in the second bucket and is labelled
                            // "350ms".
                            if (latency < 200L) {
                                latencyColor = g0_2.e(4281641043L)
                            } else if (latency < 500L) {
                                latencyColor = g0_2.e(4294944550L)
                            } else {
                                latencyColor = g0_2.e(4290386458L)
                            }
                            androidx.compose.foundation.layout.n_2.a(androidx.compose.foundation.f.e(
                                androidx.compose.ui.draw.f.b(z1_2.l(baseModifier, dotSize), p.h_2.a),
                                latencyColor, rectangle), composer, 0)
                            androidx.compose.foundation.layout.b_2.d(composer, z1_2.p(baseModifier, 6f))
                            r7_2.b("${latency}ms", null, latencyColor, com.google.firebase.b_2.y(12), null, s.d, null,
                                0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
                            impl.q(false)
                        }
                    } else {
                        // Reached for null and for -2, and both are shown as a spinner with the
                        // testing label.
                        impl.S(-126429674)
                        val spinnerModifier = z1_2.l(baseModifier, horizontalPadding)
                        c5_2.c(1.5f, 0, 438, 24, g0_2.e(4288454824L), 0L, composer, spinnerModifier)
                        androidx.compose.foundation.layout.b_2.d(composer, z1_2.p(baseModifier, 4f))
                        val testing = com.bumptech.glide.d_2.X(composer, R.string.v2_server_settings_testing)
                        val testingSize = com.google.firebase.b_2.y(12)
                        r7_2.b(testing, null, g0_2.e(4288454824L), testingSize, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, null, composer, 3456, 0, 131058)
                        impl.q(false)
                    }
                    impl.q(true)
                } else {
                    k3.g_2.q("invalid weight " + 1.0f + "; must be greater than zero")
                    return null
                }
                return Unit
            }
            else -> {
                // Fallback for every kind not listed above, including the 9 set by the first
                // secondary constructor. It draws a button whose click lambda combines
                // onClickTarget and the c1_2 state.
                val onClickTarget = data as (Any?) -> Any?
                val state = extra as c1_2<Any?>
                val composer = composerArg as androidx.compose.runtime.k_2
                if (((changedArg as Int) and 3) == 2) {
                    val skipping = composer as o_2
                    if (skipping.z()) {
                        skipping.M()
                        return Unit
                    }
                }
                val impl = composer as o_2
                // Only onClickTarget is passed to f. The ClickActionLambda is rebuilt when f
                // reports true or when I() returns the empty sentinel, and reused otherwise.
                val changed = impl.f(onClickTarget)
                var onClick = impl.I()
                if (changed || onClick === empty) {
                    onClick = ClickActionLambda(onClickTarget, state, 5)
                    impl.b0(onClick)
                }
                val action = onClick as () -> Any?
                val shape = p.h_2.a(10)
                // Button colors are derived from ScreenColors.accent, and this.flag is forwarded
                // as the button call's third argument.
                val buttonColors = x_2.a(ScreenColors.accent, 0L, 0L, impl, 14)
                val content = ScreenComposables.buttonContent
                androidx.compose.material3.e_2.c(action, null, this.flag, shape, buttonColors, null, null, null, null,
                    content, impl, 805306368, 482)
                return Unit
            }
        }
    }
}
