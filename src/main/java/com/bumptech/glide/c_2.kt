/*
 * App code that the shrinker merged into a class under a library's name (no Glide is used): the
 * app's cached icon slots (j, o, n_3, filled by the screens that draw them), icon getters (s, v, w),
 * the content-width modifier (H), and two small text helpers: the URL query of a polling request
 * (l) and reading a whole reply body (G).
 */
package com.bumptech.glide

import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.ui.Modifier
import androidx.compose.ui.asModifier
import androidx.compose.ui.graphics.vector.f
import androidx.compose.ui.unit.Dp
import java.io.BufferedReader
import java.net.URLEncoder

object c_2 {
    /** Cached "arrow downward" icon (ArrowIconsContent builds it). */
    @JvmField
    var j: f? = null

    /** Cached sort icon (ComposeSwitchLambda builds it). */
    @JvmField
    var o: f? = null

    /** Cached redeem icon (AccountSectionsContent builds it). */
    @JvmField
    var n_3: f? = null

    // No art ships for these: plain placeholders under the names the screens use.

    /** The trailing chevron of a settings row. */
    @JvmStatic
    fun s(): f = Icons.placeholder("Rounded.ChevronRight")

    /** The DNS hijacking row's icon. */
    @JvmStatic
    fun v(): f = Icons.placeholder("Rounded.Dns")

    /** The settings entry's icon. */
    @JvmStatic
    fun w(): f = Icons.placeholder("Rounded.Tune")

    /** [modifier] limited to [maxWidth] (a Dp, or a plain number of dp). */
    @JvmStatic
    fun H(modifier: Any?, maxWidth: Any?): Modifier = when (maxWidth) {
        is Dp -> modifier.asModifier().widthIn(max = maxWidth)
        is Number -> modifier.asModifier().widthIn(max = maxWidth.toFloat())
        else -> modifier.asModifier()
    }

    /** The URL-encoded query "k=v&k2=v2" of [query], in its iteration order. */
    @JvmStatic
    fun l(query: Map<String, String?>): String =
        query.entries.joinToString("&") { (k, v) -> enc(k) + "=" + enc(v ?: "") }

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

    /** The whole text read from [reader], which is closed afterwards. */
    @JvmStatic
    fun G(reader: BufferedReader): String = reader.use { it.readText() }
}
