/*
 * Compose stand-in (stubs/): KeyboardOptions (renamed text.x_2, built from its keyboard type int)
 * and KeyboardActions as plain values.
 */
package androidx.compose.foundation.text

import androidx.compose.ui.text.input.KeyboardType

open class x_2(@JvmField val keyboardType: Int, capitalization: Int = 0, mask: Int = 0)

class KeyboardOptions(keyboardType: KeyboardType = KeyboardType.Text, val imeAction: Any? = null) : x_2(keyboardType.value)

class KeyboardActions(val onDone: (() -> Unit)? = null)
