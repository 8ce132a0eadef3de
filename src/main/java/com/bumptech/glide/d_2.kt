/*
 * App code that the shrinker merged into a class under a library's name (no Glide is used): the
 * outlined string lookups of the compiled-form screens (X, W), the small composables they share
 * (labels, the row separator, the switch, the empty-state block, icon rows, the selectable chip),
 * the cached app icons (K, L, D and the Logout cache f_2), and the preference read J.
 */
package com.bumptech.glide

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Handlers
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.asModifier
import androidx.compose.ui.graphics.vector.f
import androidx.compose.ui.res.Resources
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

object d_2 {
    /** Cached "Rounded.Logout" icon; its screen (ScreenContentLambda7) builds it on first use. */
    @JvmField
    var f_2: f? = null

    // ---- strings ----

    /** stringResource(id), outlined. */
    @JvmStatic
    fun X(composer: k_2?, id: Int): String = Resources.string(composer as o_2, id, emptyArray())

    /** stringResource(id, args), outlined. */
    @JvmStatic
    fun W(id: Int, args: Array<out Any?>, composer: k_2?): String = Resources.string(composer as o_2, id, args)

    // ---- preferences ----

    /** The value stored under [key] in [prefs], or [default] when there is none. */
    @JvmStatic
    fun J(prefs: androidx.datastore.preferences.core.a_2, key: androidx.datastore.preferences.core.d_2, default: Any?): Any? =
        prefs.a[key] ?: default

    // ---- icons (no art ships: plain placeholders under the names the screens use) ----

    /** The refresh icon. */
    @JvmStatic
    fun K(): f = Icons.placeholder("Rounded.Refresh")

    /** The icon before a labelled value (traffic rows). */
    @JvmStatic
    fun L(): f = Icons.placeholder("Rounded.Label")

    /** The trailing "open" chevron of a banner. */
    @JvmStatic
    fun D(): f = Icons.placeholder("Rounded.ChevronRight")

    // ---- composables ----

    /** The separator between rows. */
    @JvmStatic
    fun f(progress: Any?, composer: k_2?, changed: Int, default: Int) {
        HorizontalDivider(Modifier.padding(vertical = 4.dp))
    }

    /** The separator, called the real-API way. */
    @JvmStatic
    fun f(progress: Any?) = HorizontalDivider(Modifier.padding(vertical = 4.dp))

    /** A title line. */
    @JvmStatic
    fun k(text: String?, composer: k_2?, changed: Int) {
        Text(text ?: "", fontWeight = FontWeight.SemiBold)
    }

    /** A secondary line. */
    @JvmStatic
    fun j(text: String?, composer: k_2?, changed: Int) {
        Text(text ?: "")
    }

    /** A switch showing [checked]; a toggle calls [onToggle]. */
    @JvmStatic
    fun a(checked: Boolean, onToggle: Any?, modifier: Any?, tint: Long, composer: k_2?, changed: Int) {
        Switch(checked = checked, onCheckedChange = { Handlers.call(onToggle) }, modifier = modifier.asModifier())
    }

    /**
     * An empty-state block: a message, an optional detail line (a String) and a button with
     * [label] that calls [action]. A Boolean second value means "busy" and disables the button.
     */
    @JvmStatic
    fun b(message: String?, second: Any?, label: String?, action: Any?, composer: k_2?, changed: Int) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(message ?: "")
            if (second is String) Text(second)
            TextButton(onClick = { Handlers.call(action) }, enabled = second != true) { Text(label ?: "") }
        }
    }

    /** A clickable row with an icon, a title and a subtitle. */
    @JvmStatic
    fun l(icon: f?, title: String?, subtitle: String?, onClick: Any?, composer: k_2?, changed: Int) {
        Row(Modifier.fillMaxWidth().clickable { Handlers.call(onClick) }.padding(12.dp)) {
            if (icon != null) Icon(icon, null)
            Column(Modifier.padding(start = 12.dp)) {
                Text(title ?: "", fontWeight = FontWeight.Medium)
                if (!subtitle.isNullOrEmpty()) Text(subtitle)
            }
        }
    }

    /** A label with a number after it. */
    @JvmStatic
    fun m(text: String?, value: Long, composer: k_2?, changed: Int) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text ?: "")
            Text(value.toString())
        }
    }

    /** A box around [content]. */
    @JvmStatic
    fun i(modifier: Any?, content: Any?, composer: k_2?, changed: Int, defaults: Int) {
        Box(modifier.asModifier()) { invokeComposable(content, composer as o_2, 0) }
    }

    /** A selectable label; a click calls [action] while [enabled]. */
    @JvmStatic
    fun d(label: String?, action: Any?, enabled: Boolean, modifier: Any?, selected: Boolean, composer: k_2?, changed: Int, mask: Int) {
        TextButton(onClick = { Handlers.call(action) }, modifier = modifier.asModifier(), enabled = enabled) {
            Text(label ?: "", fontWeight = if (selected) FontWeight.SemiBold else null)
        }
    }
}
