/*
 * Acts as one two-argument callback whose mode field is fixed at construction and picks one of 30
 * behaviours in invoke. Modes 0 to 27 each emit one small piece of rewards, store, server,
 * subscription, virtual-network or environment-check content. Most of these are a single r7_2.b
 * text call or a single e3_2.b icon call, all behind the same check on the flags argument and
 * k.z(). Mode 28 hands off to ComposeScreens.ScreenRoot. Any other mode treats its arguments as an
 * l_2 and a ChromeState and returns a value built from the state's tab and overlay names.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.material3.r7_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.saveable.l_2
import com.rendanex.R
import dimens.GuideDimens
import functions.NoArgAction
import functions.TwoArgAction
import status.AIPlusStatusHolder

/**
 * Each instance stays bound to one branch of invoke for its whole life, because mode is set once
 * in a constructor and never reassigned; different content needs a separate instance.
 */
class ScreenContentLambda : TwoArgAction {
    /**
     * Branch selector read by invoke: 0 to 28 pick the fixed branches, and any other value,
     * negative included, falls to the ChromeState branch.
     */
    @JvmField
    val mode: Int

    // The single-argument form always builds the root screen content.
    constructor(ignored: Int) {
        // The argument is discarded and 28 is stored, which invoke routes to
        // ComposeScreens.ScreenRoot.
        mode = 28
    }

    /**
     * Stores mode exactly as given, with no range check; a value outside 0 to 28 yields the
     * ChromeState branch rather than an error.
     */
    constructor(mode: Int, marker: Byte) {
        this.mode = mode
    }

    /**
     * In modes 0 to 28, p1 must be a k_2 and p2 a boxed Int, or the casts throw
     * ClassCastException; in any other mode, p1 must be an l_2 and p2 a ChromeState. Only that
     * last branch returns its own value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Base modifier shared by the branches below; modes 2, 3 and 7 extend it with z1_2.l at
        // 18f or 32f, and mode 2 also passes it to a_2.c.
        val modifier = androidx.compose.ui.n_2.a
        when (mode) {
            0 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                // Same check in every branch up to 27: content is emitted unless the low two bits
                // of flags equal 2 and k's z() returns true, in which case only M() is called. For
                // example, flags 6 (binary 110) gives 2 and may skip, while flags 0 or 3 always
                // emits.
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    // The text comes from d_2.X applied to the string resource id, and every other
                    // argument keeps the fixed values repeated by most plain-text branches below,
                    // ending with 0, 0, 131070.
                    r7_2.b(com.bumptech.glide.d_2.X(k, R.string.v2_rewards_transfer_decimals_hint), null, 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, k, 0, 0, 131070)
                } else {
                    (k as o_2).M()
                }
            }
            // Differs from mode 0 only in the resource id; the shared argument values are repeated
            // per branch, so changing them means editing each branch separately.
            1 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    r7_2.b(com.bumptech.glide.d_2.X(k, R.string.v2_rewards_processing_title), null, 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, k, 0, 0, 131070)
                } else {
                    (k as o_2).M()
                }
            }
            // Unlike the single-call branches, this one builds a row node by hand around two
            // children, and its calls run in a fixed order from W() through to q(true).
            2 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    // Vertically centred row: progress spinner followed by the description text
                    val alignment = androidx.compose.ui.b_2.k
                    val arrangement = androidx.compose.foundation.layout.k_2.a
                    // The measure policy comes from t1.b, with GuideDimens.itemSpacing passed
                    // through k_2.g as the gap, the alignment above, and 48 as the last argument.
                    val measurePolicy = androidx.compose.foundation.layout.t1.b(
                        androidx.compose.foundation.layout.k_2.g(GuideDimens.itemSpacing), alignment, k, 48)
                    val composer = k as o_2
                    // P is captured before W() runs and is later compared with I() to decide
                    // whether b_2.y is called.
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = androidx.compose.ui.a_2.c(k, modifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composer.W()
                    // O selects how the node starts: l(nodeFactory) when it is true, e0()
                    // otherwise; exactly one of the two runs before the U calls.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.e0()
                    }
                    // The three U calls apply measurePolicy, localMap and materialized in that
                    // order, each paired with a different g_2 member, with the keyHash step
                    // between the second and third.
                    androidx.compose.runtime.d_2.U(k, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.d_2.U(k, localMap, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    // b_2.y runs when O is true or when I() differs from the keyHash captured
                    // above; otherwise it is skipped.
                    if (composer.O || composer.I() != keyHash) {
                        androidx.activity.b_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.d_2.U(k, materialized, androidx.compose.ui.node.g_2.d)
                    // First child: c5_2.c with 2f and the base modifier sized to 18f by z1_2.l,
                    // placed before the description text and separated from it by the item spacing
                    // set above.
                    androidx.compose.material3.c5_2.c(2f, 0, 390, 26, 0L, 0L, k,
                        androidx.compose.foundation.layout.z1_2.l(modifier, 18f))
                    r7_2.b(com.bumptech.glide.d_2.X(k, R.string.v2_rewards_processing_desc), null, 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, k, 0, 0, 131070)
                    // q(true) pairs with the W() call above; it is reached only on the emitting
                    // path, so the skip path calls neither.
                    composer.q(true)
                } else {
                    (k as o_2).M()
                }
            }
            3 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    // The icon comes from AIPlusStatusHolder.copyIcon() and the description from
                    // the referral-link resource; the tint is field s of the p0_2 returned by
                    // k.k(r0_2.a).
                    val icon = AIPlusStatusHolder.copyIcon()
                    val description = com.bumptech.glide.d_2.X(k, R.string.v2_rewards_copy_referral_link)
                    val tint = ((k as o_2).k(androidx.compose.material3.r0_2.a) as androidx.compose.material3.p0_2).s
                    androidx.compose.material3.e3_2.b(icon, description,
                        androidx.compose.foundation.layout.z1_2.l(modifier, 18f), tint, k, 384, 0)
                } else {
                    (k as o_2).M()
                }
            }
            // Modes 4 and 5 follow mode 0 exactly apart from their resource ids.
            4 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    r7_2.b(com.bumptech.glide.d_2.X(k, R.string.v2_rewards_transfer_to_balance), null, 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, k, 0, 0, 131070)
                } else {
                    (k as o_2).M()
                }
            }
            5 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    r7_2.b(com.bumptech.glide.d_2.X(k, R.string.v2_rewards_transfer_amount), null, 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, k, 0, 0, 131070)
                } else {
                    (k as o_2).M()
                }
            }
            6 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    // Instead of a resource, the text is the literal "0.00", and the argument
                    // before the final two is 6 rather than 0; modes 19 and 26 use the same
                    // pairing for their literal text.
                    r7_2.b("0.00", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, k,
                        6, 0, 131070)
                } else {
                    (k as o_2).M()
                }
            }
            7 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    // Icon from AIPlusStatusHolder.errorIcon(), drawn at 32f with no description
                    // and a fixed colour that g0_2.e builds from a constant; 3504 is passed where
                    // mode 3 passes 384.
                    val icon = AIPlusStatusHolder.errorIcon()
                    val tint = androidx.compose.ui.graphics.g0_2.e(4292361533L)
                    androidx.compose.material3.e3_2.b(icon, null,
                        androidx.compose.foundation.layout.z1_2.l(modifier, 32f), tint, k, 3504, 0)
                } else {
                    (k as o_2).M()
                }
            }
            8 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    // Literal heading text with s.f in the sixth argument; this branch and modes
                    // 13 and 17 pass s.f and end with 131038, while plain texts end with 131070.
                    r7_2.b("环境安全检测", null, 0L, 0L, null,
                        androidx.compose.ui.text.font.s.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, k,
                        196614, 0, 131038)
                } else {
                    (k as o_2).M()
                }
            }
            9 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    // Literal message with z1_2.a as the second argument and h_2(3) as the tenth;
                    // its last three arguments, 54, 0 and 130556, appear in no other branch.
                    r7_2.b("检测到当前环境不安全，无法启动服务",
                        androidx.compose.foundation.layout.z1_2.a, 0L, 0L, null, null, null, 0L, null,
                        androidx.compose.ui.text.style.h_2(3), 0L, 0, false, 0, 0, null, null, k, 54, 0,
                        130556)
                } else {
                    (k as o_2).M()
                }
            }
            10 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    // Icon from d_2.K(), labelled with the retest resource, with null in the
                    // modifier slot and a fixed colour from g0_2.e; it ends with 3072 and 4,
                    // unlike the other icon calls.
                    androidx.compose.material3.e3_2.b(com.bumptech.glide.d_2.K(),
                        com.bumptech.glide.d_2.X(k, R.string.v2_server_settings_retest), null,
                        androidx.compose.ui.graphics.g0_2.e(4283983346L), k, 3072, 4)
                } else {
                    (k as o_2).M()
                }
            }
            11 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    // Modes 11 and 27 are identical except for the argument before the last two,
                    // 390 here and 384 there; both put a fixed colour from g0_2.e in the third
                    // argument.
                    r7_2.b("https://hub.example.com", null, androidx.compose.ui.graphics.g0_2.e(2155247238L), 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, k, 390, 0, 131066)
                } else {
                    (k as o_2).M()
                }
            }
            12 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    // Purchase-confirm label with b_2.y(16) as the fourth argument and s.f as the
                    // sixth, ending with 199680, 0, 131030.
                    r7_2.b(com.bumptech.glide.d_2.X(k, R.string.v2_store_confirm_purchase), null, 0L,
                        com.google.firebase.b_2.y(16), null, androidx.compose.ui.text.font.s.f, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, k, 199680, 0, 131030)
                } else {
                    (k as o_2).M()
                }
            }
            13 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    r7_2.b(com.bumptech.glide.d_2.X(k, R.string.v2_store_recharge_action), null, 0L, 0L, null,
                        androidx.compose.ui.text.font.s.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, k,
                        196608, 0, 131038)
                } else {
                    (k as o_2).M()
                }
            }
            14 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    r7_2.b(com.bumptech.glide.d_2.X(k, R.string.v2_store_recharge_amount_label), null, 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, k, 0, 0, 131070)
                } else {
                    (k as o_2).M()
                }
            }
            15 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    // Modes 15 and 16 are identical: the icon from c_2.s(), with no description or
                    // modifier, tinted with the same s field as mode 3.
                    androidx.compose.material3.e3_2.b(com.bumptech.glide.c_2.s(), null, null,
                        ((k as o_2).k(androidx.compose.material3.r0_2.a) as androidx.compose.material3.p0_2).s,
                        k, 48, 4)
                } else {
                    (k as o_2).M()
                }
            }
            16 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    androidx.compose.material3.e3_2.b(com.bumptech.glide.c_2.s(), null, null,
                        ((k as o_2).k(androidx.compose.material3.r0_2.a) as androidx.compose.material3.p0_2).s,
                        k, 48, 4)
                } else {
                    (k as o_2).M()
                }
            }
            17 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    // Same argument shape as mode 13; only the resource id differs.
                    r7_2.b(com.bumptech.glide.d_2.X(k, R.string.v2_surf_no_subscription_title), null, 0L, 0L, null,
                        androidx.compose.ui.text.font.s.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, k,
                        196608, 0, 131038)
                } else {
                    (k as o_2).M()
                }
            }
            18 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    // The only text branch that takes a colour from k.k(r0_2.a) plus two b_2.y
                    // values, 13 in the fourth argument and 20 in the eleventh, ending with 3072,
                    // 6, 130034.
                    r7_2.b(com.bumptech.glide.d_2.X(k, R.string.v2_surf_no_subscription_message), null,
                        ((k as o_2).k(androidx.compose.material3.r0_2.a) as androidx.compose.material3.p0_2).s,
                        com.google.firebase.b_2.y(13), null, null, null, 0L, null, null,
                        com.google.firebase.b_2.y(20), 0, false, 0, 0, null, null, k, 3072, 6, 130034)
                } else {
                    (k as o_2).M()
                }
            }
            19 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    // Literal label with the same argument shape as mode 6.
                    r7_2.b("CIDR", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, k,
                        6, 0, 131070)
                } else {
                    (k as o_2).M()
                }
            }
            20 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    r7_2.b(com.bumptech.glide.d_2.X(k, R.string.v2_vnet_edit_device), null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, k, 0, 0, 131070)
                } else {
                    (k as o_2).M()
                }
            }
            21 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    // Modes 21 and 24 show the same resource with the same arguments, so they
                    // produce the same text.
                    r7_2.b(com.bumptech.glide.d_2.X(k, R.string.v2_vnet_device_name), null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, k, 0, 0, 131070)
                } else {
                    (k as o_2).M()
                }
            }
            22 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    r7_2.b(com.bumptech.glide.d_2.X(k, R.string.v2_vnet_my_ip), null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, k, 0, 0, 131070)
                } else {
                    (k as o_2).M()
                }
            }
            23 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    r7_2.b(com.bumptech.glide.d_2.X(k, R.string.v2_vnet_remove_hint), null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, k, 0, 0, 131070)
                } else {
                    (k as o_2).M()
                }
            }
            24 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    r7_2.b(com.bumptech.glide.d_2.X(k, R.string.v2_vnet_device_name), null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, k, 0, 0, 131070)
                } else {
                    (k as o_2).M()
                }
            }
            25 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    r7_2.b(com.bumptech.glide.d_2.X(k, R.string.v2_vnet_allowed_ports), null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, k, 0, 0, 131070)
                } else {
                    (k as o_2).M()
                }
            }
            26 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    // Literal sample text, again with 6 before the last two arguments, as in modes
                    // 6 and 19.
                    r7_2.b("22, 8080", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        k, 6, 0, 131070)
                } else {
                    (k as o_2).M()
                }
            }
            27 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                if ((flags and 3) != 2 || !((k as o_2).z())) {
                    r7_2.b("https://hub.example.com", null, androidx.compose.ui.graphics.g0_2.e(2155247238L), 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, k, 384, 0, 131066)
                } else {
                    (k as o_2).M()
                }
            }

            28 -> {
                val k: k_2 = p1 as k_2; val flags: Int = p2 as Int
                // No flags check here: ScreenRoot is always called with k and d_2.Z(1), and the
                // cast flags value is not passed on.
                ComposeScreens.ScreenRoot(k, androidx.compose.runtime.d_2.Z(1))
            }
            else -> {
                // Reached for any mode outside 0 to 28; p1 is only cast, and the value from b_2.I
                // is returned directly, bypassing the Unit return below.
                val saver: l_2 = p1 as l_2; val chromeState: ChromeState = p2 as ChromeState
                // overlay?.name yields null when there is no overlay, so the array always holds
                // two elements, the second possibly null.
                return com.google.firebase.b_2.I(arrayOf(chromeState.tab.name, chromeState.overlay?.name))
            }
        }
        // Every branch except the ChromeState one ends here, so callers get Unit for modes 0 to
        // 28.
        return Unit
    }
}
