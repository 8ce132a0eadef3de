/*
 * Replaces the field value only when its text differs, with the cursor placed at the end; equal
 * text keeps the user's selection.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal fun syncAuthInputField(
    value: String,
    tfv: MutableState<TextFieldValue>
) {
    if (tfv.value.annotatedString.text != value) {
        tfv.value = TextFieldValue(text = value, selection = TextRange(value.length, value.length))
    }
}
