/*
 * Builds a merchant selection dialog from a two-argument function object whose mode field picks
 * the step. Mode 0 draws a surface shaped by h_2.a(20) and gives it a new mode-2 instance as
 * content. Mode 2 lays out a padded column holding a title, a hint, spacers and a lazy list. The
 * list content is a remembered RangeCalculation built from the merchants and onSelect. Mode 1,
 * which the secondary constructor always sets, forwards both fields to ListDialog. Every instance
 * created along this path shares the same merchants and onSelect.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.material3.r7_2

/**
 * Shared lambda class for the merchant picker; [mode] selects the behaviour:
 * 0 draws the dialog surface, 1 restarts [ListDialog], anything else draws the dialog content.
 */
class MerchantPickerContent(
    @JvmField val merchants: List<*>,
    @JvmField val onSelect: Function1<*, *>,
    @JvmField val mode: Int,
    @Suppress("UNUSED_PARAMETER") marker: Byte
) : Function2<Any?, Any?, Any?> {

    /**
     * Ignores the leading Int and always sets mode 1, so the instance only forwards to ListDialog.
     */
    constructor(
        @Suppress("UNUSED_PARAMETER") unused: Int,
        merchants: List<*>,
        onSelect: Function1<*, *>
    ) : this(merchants, onSelect, 1, 0)

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        when (mode) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                // Same skip rule as the other drawing mode: low two bits of p2 equal to 2 plus z()
                // returning true means M() runs and nothing is drawn.
                if (((p2 as Int) and 0x3) == 2 && (composer as androidx.compose.runtime.o_2).z()) {
                    composer.M()
                } else {
                    val shape = p.h_2.a(20)
                    val colorScheme = androidx.compose.material3.r0_2.a
                    // The content slot is a new mode-2 MerchantPickerContent with the same
                    // merchants and onSelect, wrapped by g_2.b with key -705110687, so the dialog
                    // body comes from the else branch below.
                    androidx.compose.material3.x6_2.a(null, shape,
                        ((composer as androidx.compose.runtime.o_2).k(colorScheme) as androidx.compose.material3.p0_2).p, 0L, 4,
                        0.0f, null,
                        androidx.compose.runtime.internal.g_2.b(-705110687,
                            MerchantPickerContent(merchants, onSelect, 2, 0), composer), composer, 12607488, 105)
                }
            }
            1 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                // Passes d_2.Z(1) as the final argument along with the unchanged merchants and
                // callback.
                ListDialog(merchants, onSelect, composer, androidx.compose.runtime.d_2.Z(1))
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.k_2
                if (((p2 as Int) and 0x3) == 2 && (composer as androidx.compose.runtime.o_2).z()) {
                    composer.M()
                } else {
                    // The padding of 20 applies to the whole column, so the title, hint and list
                    // all sit inside it.
                    val paddedModifier = androidx.compose.foundation.layout.b_2.r(androidx.compose.foundation.layout.z1_2.a, 20)
                    val column = androidx.compose.foundation.layout.s.a(androidx.compose.foundation.layout.k_2.c,
                        androidx.compose.ui.b_2.m, composer, 0)
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    val columnKeyHash = composerImpl.P
                    val columnLocals = composerImpl.m()
                    val columnModifier = androidx.compose.ui.a_2.c(composer, paddedModifier)
                    val columnFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.W()
                    if (composerImpl.O) {
                        composerImpl.l(columnFactory)
                    } else {
                        composerImpl.e0()
                    }
                    androidx.compose.runtime.d_2.U(composer, column, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.d_2.U(composer, columnLocals, androidx.compose.ui.node.g_2.e)
                    val columnSetKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || !kotlin.jvm.internal.h_2.a(composerImpl.I(), columnKeyHash)) {
                        androidx.activity.b_2.y(columnKeyHash, composerImpl, columnKeyHash, columnSetKeyHash)
                    }
                    androidx.compose.runtime.d_2.U(composer, columnModifier, androidx.compose.ui.node.g_2.d)
                    val titleSize = com.google.firebase.b_2.y(18)
                    val titleWeight = androidx.compose.ui.text.font.s.e
                    val colorScheme = androidx.compose.material3.r0_2.a
                    r7_2.b("请选择商家", null, (composerImpl.k(colorScheme) as androidx.compose.material3.p0_2).q,
                        titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026)
                    val modifierRoot = androidx.compose.ui.n_2.a
                    // Spacer heights of 4 and 16 separate the title from the hint and the hint
                    // from the list.
                    androidx.compose.foundation.layout.b_2.d(composer, androidx.compose.foundation.layout.z1_2.c(modifierRoot, 4))
                    val hintSize = com.google.firebase.b_2.y(13)
                    r7_2.b(
                        "您的账号在多个商家注册，请选择要登录的商家。",
                        null, (composerImpl.k(colorScheme) as androidx.compose.material3.p0_2).s, hintSize, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058
                    )
                    androidx.compose.foundation.layout.b_2.d(composer, androidx.compose.foundation.layout.z1_2.c(modifierRoot, 16))
                    val spacing = androidx.compose.foundation.layout.k_2.g(8)
                    val list = merchants
                    // The list and the callback both feed the change check, so a difference in
                    // either one rebuilds the list content.
                    val listChanged = composerImpl.h(list)
                    val callback = onSelect
                    val changed = listChanged or composerImpl.f(callback)
                    // Remembered list content, rebuilt when the merchants or the callback change
                    var listContent = composerImpl.I()
                    // A new RangeCalculation in mode 2 is built when something changed or nothing
                    // was stored yet. b0 stores it so that later passes get it back from I()
                    // without rebuilding.
                    if (changed || listContent == androidx.compose.runtime.j_2.a) {
                        listContent = RangeCalculation(list, 2, callback)
                        composerImpl.b0(listContent)
                    }
                    // The stored value is cast to Function1 and used as the list content, with
                    // spacing k_2.g(8) between entries.
                    androidx.compose.foundation.lazy.b_2.a(null, null, null, false, spacing, null, null, false,
                        listContent as Function1<*, *>, composer, 24576, 239)
                    // This q(true) matches the W() that began the padded column.
                    composerImpl.q(true)
                }
            }
        }
        // Every mode returns Unit, including mode 0, whose dialog body draws later through its
        // mode-2 content.
        return Unit
    }
}
