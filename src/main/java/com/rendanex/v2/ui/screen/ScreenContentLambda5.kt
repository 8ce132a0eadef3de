/*
 * Implements a two-argument function that draws one of nine fixed pieces of content, chosen by
 * caseIndex when the object is built. The first argument is cast to k_2 and the second to Int.
 * Most cases first test the low two bits of that Int together with z(), and return early when both
 * hold. Cases 0 to 5 and the else branch pass content and one ProxyScreenComposables text to
 * e_2.n. Case 6 lays out a row with a session-expired title and a button, and case 7 hands content
 * to DimmedSurface.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material3.n8_2
import androidx.compose.material3.p8_2
import androidx.compose.material3.r7_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2

import com.rendanex.R

import guide.GuideDimens
import guide.GuideShapes

/**
 * content is the callback handed to whichever case runs. marker is never read; its Byte type keeps
 * this constructor's signature apart from the two-argument one below.
 */
class ScreenContentLambda5(
    val content: () -> Unit,
    val caseIndex: Int,
    @Suppress("UNUSED_PARAMETER") marker: Byte,
) : Function2<Any?, Any?, Any?> {

    // This form always selects case 7; the index argument is ignored.
    constructor(content: () -> Unit, @Suppress("UNUSED_PARAMETER") index: Int) : this(content, 7, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // unitResult is what every branch and every early return gives back.
        val unitResult = Unit
        return when (caseIndex) {
            0 -> run {
                val composer = p1 as k_2
                // `as Int` binds tighter than the infix `and`, so this masks the Int with 3. The
                // early return happens only when those bits equal 2 and z() is true. It first
                // calls M(), and then nothing from this case is drawn.
                if ((p2 as Int and 3) == 2 && (composer as o_2).z()) {
                    composer.M()
                    return unitResult
                }
                val content0 = content
                // Among cases 0 to 5 and the else branch, only the text argument differs. content
                // and the flag values 0x30000000 and 510 are the same in each.
                androidx.compose.material3.e_2.n(content0, null, false, null, null, null, null, null, null, ProxyScreenComposables.confirmButtonText, composer, 0x30000000, 510)
                unitResult
            }
            1 -> run {
                val composer = p1 as k_2
                if ((p2 as Int and 3) == 2 && (composer as o_2).z()) {
                    composer.M()
                    return unitResult
                }
                val content0 = content
                androidx.compose.material3.e_2.n(content0, null, false, null, null, null, null, null, null, ProxyScreenComposables.dismissButtonText, composer, 0x30000000, 510)
                unitResult
            }
            2 -> run {
                val composer = p1 as k_2
                if ((p2 as Int and 3) == 2 && (composer as o_2).z()) {
                    composer.M()
                    return unitResult
                }
                val content0 = content
                androidx.compose.material3.e_2.n(content0, null, false, null, null, null, null, null, null, ProxyScreenComposables.cancelButtonText, composer, 0x30000000, 510)
                unitResult
            }
            3 -> run {
                val composer = p1 as k_2
                if ((p2 as Int and 3) == 2 && (composer as o_2).z()) {
                    composer.M()
                    return unitResult
                }
                val content0 = content
                androidx.compose.material3.e_2.n(content0, null, false, null, null, null, null, null, null, ProxyScreenComposables.okButtonText, composer, 0x30000000, 510)
                unitResult
            }
            4 -> run {
                val composer = p1 as k_2
                if ((p2 as Int and 3) == 2 && (composer as o_2).z()) {
                    composer.M()
                    return unitResult
                }
                val content0 = content
                androidx.compose.material3.e_2.n(content0, null, false, null, null, null, null, null, null, ProxyScreenComposables.closeButtonText, composer, 0x30000000, 510)
                unitResult
            }
            5 -> run {
                val composer = p1 as k_2
                if ((p2 as Int and 3) == 2 && (composer as o_2).z()) {
                    composer.M()
                    return unitResult
                }
                val content0 = content
                androidx.compose.material3.e_2.n(content0, null, false, null, null, null, null, null, null, ProxyScreenComposables.retryButtonText, composer, 0x30000000, 510)
                unitResult
            }
            6 -> run {
                val composer = p1 as k_2
                if ((p2 as Int and 3) == 2 && (composer as o_2).z()) {
                    composer.M()
                    return unitResult
                }
                // Case 6 starts from a FillElement and combines it with GuideDimens.padding and
                // GuideDimens.spacing through b_2.s to form rowModifier.
                val fillMaxWidth: FillElement = androidx.compose.foundation.layout.z1_2.a
                val rowModifier =
                    androidx.compose.foundation.layout.b_2.s(
                        fillMaxWidth,
                        GuideDimens.padding,
                        GuideDimens.spacing,
                    )
                val rowPolicy = androidx.compose.foundation.layout.t1.b(
                    androidx.compose.foundation.layout.k_2.a,
                    androidx.compose.ui.b_2.k,
                    composer,
                    48,
                )
                val composerImpl = composer as o_2
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val modifierMerged = androidx.compose.ui.a_2.c(composer, rowModifier)
                val ctor = androidx.compose.ui.node.g_2.b
                composerImpl.W()
                // O chooses between two calls: l with g_2.b when it is true, e0 otherwise. The
                // three U calls that follow attach rowPolicy, localMap and modifierMerged under
                // g_2.f, g_2.e and g_2.d.
                if (composerImpl.O) composerImpl.l(ctor) else composerImpl.e0()
                androidx.compose.runtime.d_2.U(composer, rowPolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.d_2.U(composer, localMap, androidx.compose.ui.node.g_2.e)
                val setHash = androidx.compose.ui.node.g_2.g
                // The hash setter runs only when O is true or when I() differs from the
                // compositeKeyHash read before W().
                if (composerImpl.O || composerImpl.I() != compositeKeyHash) androidx.activity.b_2.y(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                androidx.compose.runtime.d_2.U(composer, modifierMerged, androidx.compose.ui.node.g_2.d)
                val title = com.bumptech.glide.d_2.X(composer, R.string.v2_surf_session_expired_title)
                val colorSchemeLocal = androidx.compose.material3.r0_2.a
                val titleColor = (composerImpl.k(colorSchemeLocal) as androidx.compose.material3.p0_2).z
                val titleStyle = (composerImpl.k(p8_2.a) as n8_2).k
                // weight is fixed at 1.0, so the require check passes and the clamp to
                // Float.MAX_VALUE leaves it unchanged. It goes to LayoutWeightElement with fill
                // set to true, which gives the title a weight of 1 in the row.
                val weight = 1.0f
                require(weight > 0.0) { "invalid weight $weight; must be greater than zero" }
                r7_2.b(
                    title,
                    LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
                    titleColor,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    titleStyle,
                    composer,
                    0,
                    0,
                    65528,
                )
                androidx.compose.foundation.layout.b_2.d(
                    composer,
                    androidx.compose.foundation.layout.z1_2.p(androidx.compose.ui.n_2.a, GuideDimens.spacing),
                )
                // buttonColors takes the w and x fields of the same color scheme object that
                // supplied the title color z.
                val buttonColors = androidx.compose.material3.x_2.a(
                    (composerImpl.k(colorSchemeLocal) as androidx.compose.material3.p0_2).w,
                    (composerImpl.k(colorSchemeLocal) as androidx.compose.material3.p0_2).x,
                    0L,
                    composer,
                    12,
                )
                // GuideDimens.padding goes in the first and third slots and 6f in the second and
                // fourth.
                val buttonPadding = androidx.compose.foundation.layout.o1_2(GuideDimens.padding, 6f, GuideDimens.padding, 6f)
                // Unlike the text-only cases, this call passes content with
                // GuideShapes.buttonShape, buttonColors and buttonPadding. Its flag 805306368
                // equals the 0x30000000 used in the other cases.
                androidx.compose.material3.e_2.c(
                    content,
                    null,
                    false,
                    GuideShapes.buttonShape,
                    buttonColors,
                    null,
                    null,
                    buttonPadding,
                    null,
                    ProxyScreenComposables.sessionExpiredButtonText,
                    composer,
                    805306368,
                    358,
                )
                // q(true) runs after the title, the b_2.d call and the button, and pairs with the
                // W() call made before them.
                composerImpl.q(true)
                unitResult
            }
            7 -> run {
                val composer = p1 as k_2
                // Case 7 skips the masked early return. p2 is only cast, which throws
                // ClassCastException if it is not an Int, and DimmedSurface receives d_2.Z(1) in
                // its place.
                p2 as Int
                val changed = androidx.compose.runtime.d_2.Z(1)
                ProxyScreenComposables.DimmedSurface(content, composer, changed)
                unitResult
            }
            else -> run {
                // Any caseIndex outside 0 to 7, negative values included, lands here and uses
                // doneButtonText.
                val composer = p1 as k_2
                if ((p2 as Int and 3) == 2 && (composer as o_2).z()) {
                    composer.M()
                    return unitResult
                }
                val content0 = content
                androidx.compose.material3.e_2.n(content0, null, false, null, null, null, null, null, null, ProxyScreenComposables.doneButtonText, composer, 0x30000000, 510)
                unitResult
            }
        }
    }
}
