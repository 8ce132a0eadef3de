/*
 * Renders one of three composable bodies from a single invokable class: a list of account action
 * rows, a DNS settings form, or an info card. Each public constructor fixes kind and packs its
 * arguments into seven untyped slots. invoke then casts the slots back according to kind, so the
 * slot order in each constructor and the casts in the matching branch must change together. The
 * kind-0 and kind-1 bodies share one block of calls on composer, followed by child rows whose
 * click handlers are read back from composer and rebuilt only under the conditions each row
 * checks. The vector icons for the support and rewards rows are built on first use and kept in
 * static fields for later calls.
 */
package com.rendanex.v2.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.material3.r7_2
import androidx.compose.runtime.c1_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import com.rendanex.R
import com.rendanex.app.NoticeItemUiState
import com.rendanex.v2.ui.StateUpdate
import java.util.ArrayList

/**
 * Composable content shared by three screens; [kind] selects which body runs:
 * 0 = account action rows, 1 = DNS settings, 2 = info card recomposition.
 */
class AccountSectionsContent private constructor(
    private val kind: Int,
    private val captured1: Any?,
    private val captured2: Any?,
    private val captured3: Any?,
    private val captured4: Any?,
    private val captured5: Any?,
    private val captured6: Any?,
    private val captured7: Any?,
) : (k_2, Int) -> Unit {

    /**
     * Kind 1 stores the seven DNS state holders in parameter order, so captured1 is dnsEnabled and
     * captured7 is fakeIpFilter. Each holder is read for display and also wrapped in a StateUpdate
     * that the matching field calls.
     */
    constructor(
        dnsEnabled: c1_2<Boolean>,
        enhancedMode: c1_2<String>,
        fakeIpRange: c1_2<String>,
        nameservers: c1_2<String>,
        fallback: c1_2<String>,
        defaultNameserver: c1_2<String>,
        fakeIpFilter: c1_2<String>,
    ) : this(1, dnsEnabled, enhancedMode, fakeIpRange, nameservers, fallback, defaultNameserver, fakeIpFilter)

    /**
     * Kind 2 fills the slots in a different order from its parameters: title, subtitle, modifier,
     * onClick, detail, lines and footer go into captured1 to captured7. The else branch of invoke
     * reads them back by that slot order.
     */
    constructor(
        modifier: androidx.compose.ui.q_2,
        title: String,
        subtitle: String,
        detail: String,
        lines: List<String>,
        footer: String,
        onClick: () -> Unit,
        changed: Int,
    ) : this(2, title, subtitle, modifier, onClick, detail, lines, footer)

    /**
     * Kind 0 stores officialSite, supportUrl, context, onOpenSite, onAnnouncement, account and
     * onRewards in captured1 to captured7. Context is captured3 and supportUrl captured2, which is
     * the reverse of their parameter positions. A null or blank officialSite or supportUrl hides
     * the matching row.
     */
    constructor(
        officialSite: String?,
        context: Context,
        supportUrl: String?,
        onOpenSite: () -> Unit,
        account: NoticeItemUiState?,
        onAnnouncement: () -> Unit,
        onRewards: (Any?) -> Unit,
    ) : this(0, officialSite, supportUrl, context, onOpenSite, onAnnouncement, account, onRewards)

    /**
     * Dispatches on kind. Kinds 0 and 1 may return before emitting anything, while any other kind
     * goes straight to InfoCards.InfoCard. Only the generic parts of the slot casts are unchecked
     * at runtime, so a holder of the wrong element type fails later, where its value is read as
     * Boolean or String.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(row: k_2, changed: Int) {
        // Values returned by composer.I() are compared against this. On a match, a new handler is
        // created and passed to composer.b0.
        val empty = androidx.compose.runtime.j_2.a
        // Serves as the modifier for the kind-0 layout and as the base for every 6f spacer in kind
        // 1.
        val baseModifier = androidx.compose.ui.n_2.a
        when (kind) {
            0 -> {
                // These casts follow the kind-0 constructor's slot order, not the order in which
                // the locals are declared.
                val officialSite = captured1 as String?
                val context = captured3 as Context
                val supportUrl = captured2 as String?
                val onOpenSite = captured4 as () -> Unit
                val account = captured6 as NoticeItemUiState?
                val onAnnouncement = captured5 as () -> Unit
                val onRewards = captured7 as (Any?) -> Unit
                // Only the low two bits of changed are tested. With changed = 6, 6 and 3 is 2, so
                // composer.z() decides whether to call composer.M() and return with no rows. With
                // changed = 3 the test fails and every row is emitted.
                if ((changed and 3) == 2) {
                    val composer = row as o_2
                    if (composer.z()) {
                        composer.M()
                        return
                    }
                }
                val columnPolicy = androidx.compose.foundation.layout.s.a(
                    androidx.compose.foundation.layout.k_2.c,
                    androidx.compose.ui.b_2.m,
                    row,
                    0,
                )
                // The block from here to the last d_2.U call repeats in kind 1, with rowPolicy and
                // fillWidth in place of columnPolicy and baseModifier. A change to one copy
                // usually belongs in both.
                val composer = row as o_2
                val keyHash = composer.P
                val locals = composer.m()
                val materialized = androidx.compose.ui.a_2.c(row, baseModifier)
                val createNode = androidx.compose.ui.node.g_2.b
                composer.W()
                // Exactly one of composer.l(createNode) and composer.e0() runs per call, chosen by
                // composer.O.
                if (composer.O) {
                    composer.l(createNode)
                } else {
                    composer.e0()
                }
                androidx.compose.runtime.d_2.U(row, columnPolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.d_2.U(row, locals, androidx.compose.ui.node.g_2.e)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                // keyHash was read from composer.P above. The update runs when composer.O is true
                // or when composer.I() returns anything other than that hash, for example a stored
                // 5 against a current 7.
                if (composer.O || composer.I() != keyHash) {
                    androidx.activity.b_2.y(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.compose.runtime.d_2.U(row, materialized, androidx.compose.ui.node.g_2.d)

                // 打开官网
                if (!officialSite.isNullOrBlank()) {
                    // Each arm of this if/else calls composer.S with its own number, and the
                    // single composer.q(false) after it serves both arms, so every path makes one
                    // S call and one q call. The support row repeats this pattern, and both hidden
                    // arms use the same number.
                    composer.S(851856366)
                    val siteIcon = ya.l_2.J()
                    val siteTitle = com.bumptech.glide.d_2.X(row, R.string.v2_account_open_official_site)
                    // The plain or operator is used, not ||, so composer.h and composer.f both run
                    // on every call, even when the first already reports a change.
                    val inputsChanged = composer.h(context) or composer.f(officialSite)
                    var openSite = composer.I()
                    // A new OpenUrlAction is built only when context or officialSite changed,
                    // or when nothing is stored yet. Otherwise the stored instance is passed
                    // again, so the row receives the same lambda object.
                    if (inputsChanged || openSite == empty) {
                        openSite = OpenUrlAction(context, officialSite, 0)
                        composer.b0(openSite)
                    }
                    // Unlike the announcement row, this row passes null as its third argument.
                    AccountRows.ActionRow(siteIcon, siteTitle, null, true, openSite as () -> Unit, row, 3072, 4)
                } else {
                    composer.S(830290224)
                }
                composer.q(false)

                // supportUrl only decides whether this row appears. Its text is never passed to
                // the row or to the click handler.
                if (!supportUrl.isNullOrBlank()) {
                    composer.S(852252329)
                    // The icon is built only while this static field is null. The result is
                    // written back to the same field, so later calls skip the path building as
                    // long as the field keeps its value.
                    var supportIcon = g6.a_2.j
                    if (supportIcon == null) {
                        // The builder collects four filled paths in order: the headset outline,
                        // two eyes, then hair. Each path gets its own fill built from the same
                        // black value.
                        val builder = androidx.compose.ui.graphics.vector.e_2(
                            "Rounded.SupportAgent",
                            24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96,
                        )
                        val black = androidx.compose.ui.graphics.w_2.b
                        val headsetFill = androidx.compose.ui.graphics.c1_2(black)
                        val headset = i.x0_2.b(21.0f, 12.22f)
                        headset.l(21.0f, 6.73f, 16.74f, 3.0f, 12.0f, 3.0f)
                        headset.m(-4.69f, 0.0f, -9.0f, 3.65f, -9.0f, 9.28f)
                        headset.l(2.4f, 12.62f, 2.0f, 13.26f, 2.0f, 14.0f)
                        headset.x(2.0f)
                        headset.m(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        headset.p(0.0f)
                        headset.m(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        headset.r(0.0f, -4.81f)
                        headset.m(0.0f, -3.83f, 2.95f, -7.18f, 6.78f, -7.29f)
                        headset.m(3.96f, -0.12f, 7.22f, 3.06f, 7.22f, 7.0f)
                        headset.w(19.0f)
                        headset.p(-7.0f)
                        headset.m(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                        headset.x(0.0f)
                        headset.m(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                        headset.p(7.0f)
                        headset.m(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        headset.x(-1.22f)
                        headset.m(0.59f, -0.31f, 1.0f, -0.92f, 1.0f, -1.64f)
                        headset.x(-2.3f)
                        headset.l(22.0f, 13.14f, 21.59f, 12.53f, 21.0f, 12.22f)
                        headset.k()
                        androidx.compose.ui.graphics.vector.e_2.a(builder, headset.a_5, headsetFill)
                        val leftEyeFill = androidx.compose.ui.graphics.c1_2(black)
                        // leftEye and rightEye hold the same four commands and differ only in
                        // their start x, 9 versus 15. Moving one eye means editing only its first
                        // command.
                        val leftEye = ArrayList<Any>(32)
                        leftEye.add(androidx.compose.ui.graphics.vector.m_2(9.0f, 13.0f))
                        leftEye.add(androidx.compose.ui.graphics.vector.u(-1.0f, 0.0f))
                        leftEye.add(androidx.compose.ui.graphics.vector.q_2(1.0f, 1.0f, 0.0f, true, true, 2.0f, 0.0f))
                        leftEye.add(androidx.compose.ui.graphics.vector.q_2(1.0f, 1.0f, 0.0f, true, true, -2.0f, 0.0f))
                        androidx.compose.ui.graphics.vector.e_2.a(builder, leftEye, leftEyeFill)
                        val rightEyeFill = androidx.compose.ui.graphics.c1_2(black)
                        val rightEye = ArrayList<Any>(32)
                        rightEye.add(androidx.compose.ui.graphics.vector.m_2(15.0f, 13.0f))
                        rightEye.add(androidx.compose.ui.graphics.vector.u(-1.0f, 0.0f))
                        rightEye.add(androidx.compose.ui.graphics.vector.q_2(1.0f, 1.0f, 0.0f, true, true, 2.0f, 0.0f))
                        rightEye.add(androidx.compose.ui.graphics.vector.q_2(1.0f, 1.0f, 0.0f, true, true, -2.0f, 0.0f))
                        androidx.compose.ui.graphics.vector.e_2.a(builder, rightEye, rightEyeFill)
                        val hairFill = androidx.compose.ui.graphics.c1_2(black)
                        val hair = ArrayList<Any>(32)
                        hair.add(androidx.compose.ui.graphics.vector.m_2(18.0f, 11.03f))
                        hair.add(androidx.compose.ui.graphics.vector.j_2(17.52f, 8.18f, 15.04f, 6.0f, 12.05f, 6.0f))
                        hair.add(androidx.compose.ui.graphics.vector.r(-3.03f, 0.0f, -6.29f, 2.51f, -6.03f, 6.45f))
                        hair.add(androidx.compose.ui.graphics.vector.r(2.47f, -1.01f, 4.33f, -3.21f, 4.86f, -5.89f))
                        hair.add(androidx.compose.ui.graphics.vector.j_2(12.19f, 9.19f, 14.88f, 11.0f, 18.0f, 11.03f))
                        hair.add(androidx.compose.ui.graphics.vector.i_2.c)
                        androidx.compose.ui.graphics.vector.e_2.a(builder, hair, hairFill)
                        // This stores the finished icon for reuse by every later call.
                        supportIcon = builder.b()
                        g6.a_2.j = supportIcon
                    }
                    AccountRows.ActionRow(
                        supportIcon,
                        com.bumptech.glide.d_2.X(row, R.string.v2_contact_support),
                        null,
                        true,
                        onOpenSite,
                        row,
                        3072,
                        4,
                    )
                } else {
                    composer.S(830290224)
                }
                composer.q(false)

                val announcementIcon = ya.d_2.l()
                val announcementTitle = com.bumptech.glide.d_2.X(row, R.string.v2_account_announcement)
                // account?.title is null both when account is null and when its title is null. In
                // either case the subtitle falls back to a value built from
                // R.string.v2_account_announcement_tap.
                var announcementText: String? = account?.title
                if (announcementText == null) {
                    announcementText = androidx.compose.runtime.b_2.f(
                        composer,
                        -1635059802,
                        R.string.v2_account_announcement_tap,
                        row,
                        false,
                    )
                } else {
                    // This arm calls S and q(false) directly with its own number, while the other
                    // arm passes composer and false to b_2.f.
                    composer.S(-1635060825)
                    composer.q(false)
                }
                // This row is always shown, and it passes 0 as its last argument where the other
                // rows pass 4.
                AccountRows.ActionRow(announcementIcon, announcementTitle, announcementText, true, onAnnouncement, row, 3072, 0)

                // Same cache-on-first-use pattern as the support icon, held in a separate static
                // field.
                var redeemIcon = com.bumptech.glide.c_2.n_3
                if (redeemIcon == null) {
                    val builder = androidx.compose.ui.graphics.vector.e_2(
                        "Rounded.Redeem",
                        24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96,
                    )
                    val fill = androidx.compose.ui.graphics.c1_2(androidx.compose.ui.graphics.w_2.b)
                    // gift builds one path of five subpaths, each opened by gift.s and ended by
                    // gift.k. They start at (20,6), (15,4), (9,4), (19,19) and (20,14).
                    val gift = androidx.compose.animation.core.i1_2(1)
                    gift.s(20.0f, 6.0f)
                    gift.p(-2.18f)
                    gift.m(0.11f, -0.31f, 0.18f, -0.65f, 0.18f, -1.0f)
                    gift.m(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
                    gift.m(-1.05f, 0.0f, -1.96f, 0.54f, -2.5f, 1.35f)
                    gift.r(-0.5f, 0.67f)
                    gift.r(-0.5f, -0.68f)
                    gift.l(10.96f, 2.54f, 10.05f, 2.0f, 9.0f, 2.0f)
                    gift.l(7.34f, 2.0f, 6.0f, 3.34f, 6.0f, 5.0f)
                    gift.m(0.0f, 0.35f, 0.07f, 0.69f, 0.18f, 1.0f)
                    gift.q(4.0f, 6.0f)
                    gift.m(-1.11f, 0.0f, -1.99f, 0.89f, -1.99f, 2.0f)
                    gift.q(2.0f, 19.0f)
                    gift.m(0.0f, 1.11f, 0.89f, 2.0f, 2.0f, 2.0f)
                    gift.p(16.0f)
                    gift.m(1.11f, 0.0f, 2.0f, -0.89f, 2.0f, -2.0f)
                    gift.q(22.0f, 8.0f)
                    gift.m(0.0f, -1.11f, -0.89f, -2.0f, -2.0f, -2.0f)
                    gift.k()
                    gift.s(15.0f, 4.0f)
                    gift.m(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
                    gift.u(-0.45f, 1.0f, -1.0f, 1.0f)
                    gift.u(-1.0f, -0.45f, -1.0f, -1.0f)
                    gift.u(0.45f, -1.0f, 1.0f, -1.0f)
                    gift.k()
                    gift.s(9.0f, 4.0f)
                    gift.m(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
                    gift.u(-0.45f, 1.0f, -1.0f, 1.0f)
                    gift.u(-1.0f, -0.45f, -1.0f, -1.0f)
                    gift.u(0.45f, -1.0f, 1.0f, -1.0f)
                    gift.k()
                    gift.s(19.0f, 19.0f)
                    gift.q(5.0f, 19.0f)
                    gift.m(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                    gift.x(-1.0f)
                    gift.p(16.0f)
                    gift.x(1.0f)
                    gift.m(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f)
                    gift.k()
                    gift.s(20.0f, 14.0f)
                    gift.q(4.0f, 14.0f)
                    gift.q(4.0f, 9.0f)
                    gift.m(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
                    gift.p(4.08f)
                    gift.q(7.6f, 10.02f)
                    gift.m(-0.33f, 0.45f, -0.23f, 1.08f, 0.22f, 1.4f)
                    gift.m(0.44f, 0.32f, 1.07f, 0.22f, 1.39f, -0.22f)
                    gift.q(12.0f, 7.4f)
                    gift.r(2.79f, 3.8f)
                    gift.m(0.32f, 0.44f, 0.95f, 0.54f, 1.39f, 0.22f)
                    gift.m(0.45f, -0.32f, 0.55f, -0.95f, 0.22f, -1.4f)
                    gift.q(14.92f, 8.0f)
                    gift.q(19.0f, 8.0f)
                    gift.m(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
                    gift.x(5.0f)
                    gift.k()
                    // Unlike the support icon, the whole shape goes into a single e_2.a call with
                    // one fill.
                    androidx.compose.ui.graphics.vector.e_2.a(builder, gift.a_5, fill)
                    redeemIcon = builder.b()
                    com.bumptech.glide.c_2.n_3 = redeemIcon
                }
                val rewardsTitle = com.bumptech.glide.d_2.X(row, R.string.v2_overlay_rewards_center)
                // A new NavigationActions is made only when onRewards changed or nothing is stored
                // yet. Otherwise the stored wrapper is reused.
                val rewardsChanged = composer.f(onRewards)
                var openRewards = composer.I()
                if (rewardsChanged || openRewards == empty) {
                    openRewards = NavigationActions(functions.OneArgAction { onRewards(it) }, 4)
                    composer.b0(openRewards)
                }
                // This is the only row that passes false as its fourth argument.
                AccountRows.ActionRow(redeemIcon, rewardsTitle, null, false, openRewards as () -> Unit, row, 3072, 4)
                // This call comes after the last row, just as in kind 1, where it follows the
                // switch. In both branches it pairs with the composer.W() call earlier in the same
                // branch.
                composer.q(true)
            }
            1 -> {
                // These casts follow the kind-1 constructor's parameter order, captured1 through
                // captured7.
                val dnsEnabled = captured1 as c1_2<Boolean>
                val enhancedMode = captured2 as c1_2<String>
                val fakeIpRange = captured3 as c1_2<String>
                val nameservers = captured4 as c1_2<String>
                val fallback = captured5 as c1_2<String>
                val defaultNameserver = captured6 as c1_2<String>
                val fakeIpFilter = captured7 as c1_2<String>
                if ((changed and 3) == 2) {
                    val composer = row as o_2
                    if (composer.z()) {
                        composer.M()
                        return
                    }
                }
                // fillWidth is used as the modifier for this layout and is also passed to the mode
                // dropdown and the fake-ip range field.
                val fillWidth: FillElement = androidx.compose.foundation.layout.z1_2.a
                val rowPolicy = androidx.compose.foundation.layout.t1.b(
                    androidx.compose.foundation.layout.k_2.g,
                    androidx.compose.ui.b_2.k,
                    row,
                    54,
                )
                val composer = row as o_2
                val keyHash = composer.P
                val locals = composer.m()
                val materialized = androidx.compose.ui.a_2.c(row, fillWidth)
                val createNode = androidx.compose.ui.node.g_2.b
                composer.W()
                if (composer.O) {
                    composer.l(createNode)
                } else {
                    composer.e0()
                }
                androidx.compose.runtime.d_2.U(row, rowPolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.d_2.U(row, locals, androidx.compose.ui.node.g_2.e)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                if (composer.O || composer.I() != keyHash) {
                    androidx.activity.b_2.y(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.compose.runtime.d_2.U(row, materialized, androidx.compose.ui.node.g_2.d)
                // The label here is a literal string, whereas every kind-0 row title comes from a
                // string resource.
                r7_2.b(
                    "\u542f\u7528 DNS", null, 0L, 0L, null, androidx.compose.ui.text.font.s.d, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, row, 196614, 0, 131038,
                )
                // The value is read here for the control below, and dnsEnabled.value is read again
                // further down to decide whether the fields appear.
                val enabled = dnsEnabled.value
                // Handlers in this branch are built only when composer.I() returns the empty
                // marker. The holder is never compared, so each handler keeps wrapping the holder
                // it was first built with.
                var onEnabledChange = composer.I()
                if (onEnabledChange == empty) {
                    onEnabledChange = StateUpdate(dnsEnabled, 9)
                    composer.b0(onEnabledChange)
                }
                androidx.compose.material3.b7_2.a(
                    enabled, onEnabledChange as (Boolean) -> Unit, null, null, false, null, null, row, 48, 124,
                )
                // The DNS fields below are emitted after this call, once the text and the control
                // are done.
                composer.q(true)
                // When this is false, only S(1012013967) and the final q(false) run. No spacer or
                // field appears, and none of the DNS holders is written by this code.
                if (dnsEnabled.value) {
                    composer.S(1036925164)
                    // A 6f spacer comes before each field in the form.
                    val spacing = 6f
                    androidx.compose.foundation.layout.b_2.d(row, androidx.compose.foundation.layout.z1_2.c(baseModifier, spacing))
                    // mode is used only for the displayed selection. The fake-ip test below reads
                    // enhancedMode.value again.
                    val mode = enhancedMode.value
                    // A blank mode is shown as "(keep)"
                    val selectedMode = if (mode.isBlank()) "(keep)" else mode
                    // "(keep)" is listed first, so the blank-mode display value is one of the
                    // three options.
                    val modes = com.google.firebase.b_2.I(arrayOf("(keep)", "fake-ip", "redir-host"))
                    var onModeChange = composer.I()
                    if (onModeChange == empty) {
                        onModeChange = StateUpdate(enhancedMode, 10)
                        composer.b0(onModeChange)
                    }
                    DnsSettingsFields.OptionDropdown(selectedMode, modes, onModeChange as (String) -> Unit, fillWidth, row, 3504)
                    // The match is exact and case-sensitive, and the value is not trimmed. "
                    // fake-ip" is not blank, so the dropdown shows it as is, yet the range field
                    // stays hidden.
                    if (enhancedMode.value == "fake-ip") {
                        composer.S(1037298218)
                        androidx.compose.foundation.layout.b_2.d(
                            row,
                            androidx.compose.foundation.layout.z1_2.c(baseModifier, spacing),
                        )
                        val range = fakeIpRange.value
                        var onRangeChange = composer.I()
                        if (onRangeChange == empty) {
                            onRangeChange = StateUpdate(fakeIpRange, 11)
                            composer.b0(onRangeChange)
                        }
                        // The range field gets the shared AccountRows.fakeIpRangeLabel and
                        // fillWidth, and it reads and writes only fakeIpRange.
                        androidx.compose.material3.z4_2.b(
                            range, onRangeChange as (String) -> Unit, fillWidth, false, false, null, AccountRows.fakeIpRangeLabel, null,
                            null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null,
                            row, 1573296, 12582912, 0, 8257464,
                        )
                    } else {
                        composer.S(1012013967)
                    }
                    // This closes the S call from whichever arm of the fake-ip test ran.
                    composer.q(false)
                    androidx.compose.foundation.layout.b_2.d(row, androidx.compose.foundation.layout.z1_2.c(baseModifier, spacing))
                    val nameserverText = nameservers.value
                    var onNameserversChange = composer.I()
                    if (onNameserversChange == empty) {
                        onNameserversChange = StateUpdate(nameservers, 12)
                        composer.b0(onNameserversChange)
                    }
                    // The four text areas follow one pattern: a spacer, a read of the holder's
                    // value, a handler fetched or built on that holder, then LinesField with a
                    // literal label. Their order is nameserver, fallback, default-nameserver,
                    // fake-ip-filter.
                    DnsSettingsFields.LinesField("nameserver (one per line)", nameserverText, onNameserversChange as (String) -> Unit, row, 390)
                    androidx.compose.foundation.layout.b_2.d(row, androidx.compose.foundation.layout.z1_2.c(baseModifier, spacing))
                    val fallbackText = fallback.value
                    var onFallbackChange = composer.I()
                    if (onFallbackChange == empty) {
                        onFallbackChange = StateUpdate(fallback, 13)
                        composer.b0(onFallbackChange)
                    }
                    DnsSettingsFields.LinesField("fallback (one per line)", fallbackText, onFallbackChange as (String) -> Unit, row, 390)
                    androidx.compose.foundation.layout.b_2.d(row, androidx.compose.foundation.layout.z1_2.c(baseModifier, spacing))
                    val defaultNameserverText = defaultNameserver.value
                    var onDefaultNameserverChange = composer.I()
                    if (onDefaultNameserverChange == empty) {
                        onDefaultNameserverChange = StateUpdate(defaultNameserver, 14)
                        composer.b0(onDefaultNameserverChange)
                    }
                    DnsSettingsFields.LinesField(
                        "default-nameserver",
                        defaultNameserverText,
                        onDefaultNameserverChange as (String) -> Unit,
                        row,
                        390,
                    )
                    androidx.compose.foundation.layout.b_2.d(row, androidx.compose.foundation.layout.z1_2.c(baseModifier, spacing))
                    val fakeIpFilterText = fakeIpFilter.value
                    var onFakeIpFilterChange = composer.I()
                    if (onFakeIpFilterChange == empty) {
                        onFakeIpFilterChange = StateUpdate(fakeIpFilter, 15)
                        composer.b0(onFakeIpFilterChange)
                    }
                    DnsSettingsFields.LinesField("fake-ip-filter", fakeIpFilterText, onFakeIpFilterChange as (String) -> Unit, row, 390)
                } else {
                    composer.S(1012013967)
                }
                composer.q(false)
            }
            else -> {
                // Any kind other than 0 or 1 lands here, and only the kind-2 constructor sets such
                // a value. The casts follow that constructor's slot order; for example, captured3
                // is the modifier, not detail.
                val modifier = captured3 as androidx.compose.ui.q_2
                val title = captured1 as String
                val subtitle = captured2 as String
                val detail = captured5 as String
                val lines = captured6 as List<String>
                val footer = captured7 as String
                val onClick = captured4 as () -> Unit
                // No check on changed runs here. InfoCard is called on every invoke, and its last
                // argument comes from d_2.Z(7) regardless of changed.
                InfoCards.InfoCard(
                    modifier,
                    title,
                    subtitle,
                    detail,
                    lines,
                    footer,
                    onClick,
                    row,
                    androidx.compose.runtime.d_2.Z(7),
                )
            }
        }
    }
}
