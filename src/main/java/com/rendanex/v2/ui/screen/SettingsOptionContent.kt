/*
 * Renders one of several settings entries from a single TwoArgAction whose invoke branches on the
 * integer type tag set at construction. The type decides how the untyped value is cast: 0 to an
 * ActiveDevice, 1 to a content object, 2 to a vector icon, 3 to a modifier, 4 to an AppLanguage,
 * and any other number to an AppVisualStyle. The enabled flag is forwarded, used to pick a tint,
 * or decides whether a selected icon is shown. invoke returns Unit once its content is emitted,
 * and null when a language or style has no mapped label, after reporting it through AppLogger.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.t1
import androidx.compose.foundation.layout.z1_2
import androidx.compose.material3.e3_2
import androidx.compose.material3.p0_2
import androidx.compose.material3.r0_2
import androidx.compose.material3.r7_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.graphics.g0_2
import androidx.compose.ui.node.g_2
import androidx.compose.ui.text.font.s
import com.rendanex.R
import com.rendanex.account.ActiveDevice
import com.rendanex.app.AppLanguage
import com.rendanex.app.AppVisualStyle
import dimens.descriptionTextSize
import logging.AppLogger
import format.NameFormatter
import functions.TwoArgAction
import icons.selectedIcon

/**
 * Callers must pair type with a value of the class that its branch casts to, because nothing
 * checks this at construction. For example, type 3 with an AppLanguage value fails with
 * ClassCastException only when invoke runs.
 */
class SettingsOptionContent(
    @JvmField val type: Int,
    @JvmField val value: Any?,
    @JvmField val enabled: Boolean
) : TwoArgAction {
    /**
     * Fixes type 0, so value is treated as an ActiveDevice. The Int parameter only tells this
     * signature apart from the others.
     */
    constructor(value: ActiveDevice?, enabled: Boolean, unused: Int) : this(0, value, enabled)
    /**
     * Fixes type 5, which has no case of its own and so falls into the AppVisualStyle branch.
     */
    constructor(enabled: Boolean, value: AppVisualStyle?) : this(5, value, enabled)
    /**
     * Passes type through unchanged. Types 0 to 4 reach their own cases, and every other number,
     * including negatives, reaches the style branch.
     */
    constructor(enabled: Boolean, value: Any?, unused: Int, type: Int) : this(type, value, enabled)

    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (type) {
            0 -> {
                val device = value as ActiveDevice
                p0 as androidx.compose.runtime.k_2
                p1 as Int
                // Forwards the device and the enabled flag to DeviceListItem, with d_2.Z(1) as its
                // last argument.
                DeviceListItem(device, enabled, p0, d_2.Z(1))
                return Unit
            }
            1 -> {
                val content = value as androidx.compose.runtime.internal.a_2
                p0 as androidx.compose.runtime.k_2
                p1 as Int
                // Forwards the same way as type 0, but to BackgroundBox and with d_2.Z(49).
                BackgroundBox(enabled, content, p0, d_2.Z(49))
                return Unit
            }
            2 -> {
                val icon = value as androidx.compose.ui.graphics.vector.f
                p0 as androidx.compose.runtime.k_2
                // Skip when the inputs have not changed
                if ((p1 as Int) and 3 == 2) {
                    p0 as o_2
                    if (p0.z()) {
                        p0.M()
                        return Unit
                    }
                }
                // enabled picks the icon color: the w field of the value read under r0_2.a when
                // true, or the fixed constant 4291216855L when false. Each path opens S with its
                // own key before q(false), so the two paths never share a key.
                val color = if (enabled) {
                    p0 as o_2
                    p0.S(-548805918)
                    val tint = (p0.k(r0_2.a) as p0_2).w
                    p0.q(false)
                    tint
                } else {
                    p0 as o_2
                    p0.S(-548805554)
                    p0.q(false)
                    g0_2.e(4291216855L)
                }
                // The icon is drawn with null descriptive arguments and the chosen color.
                e3_2.b(icon, null, null, color, p0, 48, 4)
                return Unit
            }
            3 -> {
                val modifier = value as androidx.compose.ui.q_2
                p0 as androidx.compose.runtime.k_2
                p1 as Int
                // Forwards to ConnectionStatus with d_2.Z(1), in the same way as type 0.
                ConnectionStatus(enabled, modifier, p0, d_2.Z(1))
                return Unit
            }
            4 -> {
                val lang = value as AppLanguage
                p0 as androidx.compose.runtime.k_2
                // Skip when the inputs have not changed
                if ((p1 as Int) and 3 == 2) {
                    p0 as o_2
                    if (p0.z()) {
                        p0.M()
                        return Unit
                    }
                }
                // Type 4 builds a container from z1_2.a with 14f, arranged through t1.b. It then
                // places the language label inside it and, when enabled, the selected icon.
                val padded = b_2.r(z1_2.a, 14f)
                val arrangement = t1.b(k_2.g, androidx.compose.ui.b_2.k, p0, 54)
                p0 as o_2
                val id = p0.P
                val composition = p0.m()
                val tag = androidx.compose.ui.a_2.c(p0, padded)
                val composable = g_2.b
                p0.W()
                if (p0.O) {
                    p0.l(composable)
                } else {
                    p0.e0()
                }
                d_2.U(p0, arrangement, g_2.f)
                d_2.U(p0, composition, g_2.e)
                val block = g_2.g
                // The b_2.y call runs when O is set or when I() differs from the id read just
                // before. It is skipped only when both conditions fail.
                if (p0.O || p0.I() != id) {
                    androidx.activity.b_2.y(id, p0, id, block)
                }
                d_2.U(p0, tag, g_2.d)
                val groupKey: Int
                val labelId: Int
                // Each supported language pairs a distinct group key with its string resource.
                // Adding a language needs both a new key and a new resource in this when.
                when (lang) {
                    AppLanguage.SimplifiedChinese -> {
                        groupKey = -492005708
                        labelId = R.string.language_simplified_chinese
                    }
                    AppLanguage.English -> {
                        groupKey = -492003031
                        labelId = R.string.language_english
                    }
                    else -> {
                        p0.S(-492007458)
                        p0.q(false)
                        AppLogger.unexpectedBranch()
                        return null
                    }
                }
                // The resolved label text goes to r7_2.b together with s.f, and every other slot
                // gets a fixed default.
                r7_2.b(androidx.compose.runtime.b_2.g(p0, groupKey, labelId, p0, false), null, 0L, 0L, null, s.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p0, 196608, 0, 131038)
                // Only an enabled entry gets selectedIcon, tinted with the a field read under
                // r0_2.a. Both paths open S with their own key, so the following q(false) pairs
                // with either one.
                if (enabled) {
                    p0.S(-1009186425)
                    e3_2.b(selectedIcon(), null, null, (p0.k(r0_2.a) as p0_2).a, p0, 48, 4)
                } else {
                    p0.S(-1012347557)
                }
                p0.q(false)
                p0.q(true)
                return Unit
            }
            else -> {
                // Every type not handled above lands here, so value must be an AppVisualStyle.
                val style = value as AppVisualStyle
                p0 as androidx.compose.runtime.k_2
                // Skip when the inputs have not changed
                if ((p1 as Int) and 3 == 2) {
                    p0 as o_2
                    if (p0.z()) {
                        p0.M()
                        return Unit
                    }
                }
                // Builds the same outer container as type 4. Inside it, a weighted column holds
                // the title and the description, and the selected icon follows the column.
                val padded = b_2.r(z1_2.a, 14f)
                val arrangement = t1.b(k_2.g, androidx.compose.ui.b_2.k, p0, 54)
                p0 as o_2
                val id = p0.P
                val composition = p0.m()
                val tag = androidx.compose.ui.a_2.c(p0, padded)
                val composable = g_2.b
                p0.W()
                if (p0.O) {
                    p0.l(composable)
                } else {
                    p0.e0()
                }
                d_2.U(p0, arrangement, g_2.f)
                d_2.U(p0, composition, g_2.e)
                val block = g_2.g
                if (p0.O || p0.I() != id) {
                    androidx.activity.b_2.y(id, p0, id, block)
                }
                d_2.U(p0, tag, g_2.d)
                // The weight is the constant 1.0f, so the positive check passes and the column
                // gets LayoutWeightElement(1.0f, true). A value above Float.MAX_VALUE would be
                // clamped to it. A value of zero or less would log invalidArgument and return
                // null.
                val weight = 1.0f
                if (weight > 0.0) {
                    val element = LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                    val columnArrangement = androidx.compose.foundation.layout.s.a(k_2.c, androidx.compose.ui.b_2.m, p0, 0)
                    val id2 = p0.P
                    val composition2 = p0.m()
                    val tag2 = androidx.compose.ui.a_2.c(p0, element)
                    p0.W()
                    if (p0.O) {
                        p0.l(composable)
                    } else {
                        p0.e0()
                    }
                    d_2.U(p0, columnArrangement, g_2.f)
                    d_2.U(p0, composition2, g_2.e)
                    if (p0.O || p0.I() != id2) {
                        androidx.activity.b_2.y(id2, p0, id2, block)
                    }
                    d_2.U(p0, tag2, g_2.d)
                    // Titles and descriptions come from two separate when expressions over the
                    // same six styles. A new style needs an entry in both, or it reports
                    // unexpectedBranch and returns null.
                    val titleId = when (style) {
                        AppVisualStyle.Material3 -> R.string.v2_style_material3_title
                        AppVisualStyle.Clear -> R.string.v2_style_clear_title
                        AppVisualStyle.Glass -> R.string.v2_style_glass_title
                        AppVisualStyle.TechMuseum -> R.string.v2_style_tech_museum_title
                        AppVisualStyle.Cyberpunk -> R.string.v2_style_cyberpunk_title
                        AppVisualStyle.Girl -> R.string.v2_style_girl_title
                        else -> {
                            AppLogger.unexpectedBranch()
                            return null
                        }
                    }
                    r7_2.b(com.bumptech.glide.d_2.X(p0, titleId), null, 0L, 0L, null, s.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p0, 196608, 0, 131038)
                    val descriptionId = when (style) {
                        AppVisualStyle.Material3 -> R.string.v2_style_material3_desc
                        AppVisualStyle.Clear -> R.string.v2_style_clear_desc
                        AppVisualStyle.Glass -> R.string.v2_style_glass_desc
                        AppVisualStyle.TechMuseum -> R.string.v2_style_tech_museum_desc
                        AppVisualStyle.Cyberpunk -> R.string.v2_style_cyberpunk_desc
                        AppVisualStyle.Girl -> R.string.v2_style_girl_desc
                        else -> {
                            AppLogger.unexpectedBranch()
                            return null
                        }
                    }
                    val description = com.bumptech.glide.d_2.X(p0, descriptionId)
                    val colors = r0_2.a
                    // The description is colored with the s field read under r0_2.a and sized with
                    // descriptionTextSize. The title instead passes s.f and keeps the default size
                    // and color.
                    r7_2.b(description, null, (p0.k(colors) as p0_2).s, descriptionTextSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p0, 3072, 0, 131058)
                    p0.q(true)
                    // As in type 4, selectedIcon appears only when enabled is true.
                    if (enabled) {
                        p0.S(-8251023)
                        e3_2.b(selectedIcon(), null, null, (p0.k(colors) as p0_2).a, p0, 48, 4)
                    } else {
                        p0.S(-12892219)
                    }
                    p0.q(false)
                    p0.q(true)
                    return Unit
                }
                // The message is joined from the two text pieces and the weight value.
                AppLogger.invalidArgument(NameFormatter.concat("invalid weight ", weight, "; must be greater than zero"))
                return null
            }
        }
    }
}
