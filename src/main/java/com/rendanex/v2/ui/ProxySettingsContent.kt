/*
 * Renders one of several small settings blocks, picked by the variant number, all bound to a
 * single shared MutableState. Depending on the variant, that state holds a progress message
 * (String), a click flag or a dropdown expanded flag (Boolean), or editable text (String). Blocks
 * that edit write the new value straight back into that state, so any composable reading the same
 * MutableState recomposes with the change. The caller must pair each variant with a state of the
 * matching type, because every block casts state.value without checking it first.
 */
package com.rendanex.v2.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.c_2
import com.rendanex.R
import com.rendanex.v2.ui.screen.ClearStateAction
import com.rendanex.v2.ui.screen.ScreenComposables
import com.rendanex.v2.ui.screen.sectionPadding
import icons.ChevronIcons

/**
 * Composable content blocks of the settings screens; [variant] selects which block is shown,
 * [state] is the value that block reads and writes.
 */
class ProxySettingsContent(
    private val state: MutableState<Any?>,
    private val variant: Int,
) {
    /**
     * The compiled-form call (composer, changed) that app.ui.compose.SectionComposable's composable
     * lambdas make; the stand-in runtime reaches the composer itself.
     */
    operator fun invoke(composer: Any?, changed: Any?): Any? = invoke()

    /**
     * Each call draws exactly one block, and the variant fixed at construction picks it; any
     * number not matched below falls through to the text button in the else branch.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The spinner runs without a set progress value, so it only signals that work
                    // is going on, at a fixed 48dp with a fixed colour that ignores the theme.
                    CircularProgressIndicator(
                        modifier = Modifier.size(48.dp),
                        color = Color(0xFF5B66F6),
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // This block needs state to hold a String; a null or non-String value makes
                    // the cast throw ClassCastException.
                    val s = state.value as String
                    // A blank message falls back to a fixed placeholder, so both "" and "   " show
                    // that placeholder, while "Saving" shows as is.
                    Text(
                        text = if (s.isBlank()) "处理中..." else s,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
            }
            1 -> {
                // Tapping anywhere on the row sets state to true; this row only ever writes true,
                // never false.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { state.value = true }
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The inner Row keeps the icon and label 14dp apart, while the outer
                    // SpaceBetween pushes the chevron to the far right edge.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(14.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            imageVector = c_2.w(),
                            contentDescription = null,
                            modifier = Modifier.size(22.dp),
                            tint = MaterialTheme.colorScheme.primary,
                        )
                        Text(
                            text = stringResource(id = R.string.v2_account_security_change_password),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Normal,
                        )
                    }
                    Icon(
                        imageVector = ChevronIcons.chevronRight(),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            2 -> {
                // This is a fixed note shown above the editor; it is not tied to state.
                Text(
                    text = "深度合并到配置中。proxies 下与订阅同名的节点按字段覆盖，其余作为新节点追加。",
                    color = Color.Gray,
                    fontSize = 12.sp,
                )
                Spacer(modifier = Modifier.height(6.dp))
                // State must hold a String here; every keystroke replaces the whole stored value
                // with the field's full new text.
                val text = state.value as String
                // The field has a fixed 160dp height whatever the length of its content.
                OutlinedTextField(
                    value = text,
                    onValueChange = { newText ->
                        state.value = newText
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(160.dp),
                    label = ScreenComposables.mergeOverrideLabel,
                )
            }
            3 -> {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With weight(1f) the text column takes all the width left over, so the Switch
                    // keeps its natural size at the end of the row.
                    Column(
                        modifier = Modifier.weight(1f),
                    ) {
                        Text(
                            text = "启用嗅探 (TLS/HTTP/QUIC)",
                            fontWeight = FontWeight.Normal,
                        )
                        Text(
                            text = "从 TLS SNI / HTTP Host 还原域名，让按域名的规则对 IP 直连也生效。",
                            color = Color.Gray,
                            fontSize = 12.sp,
                        )
                    }
                    Spacer(modifier = sectionPadding())
                    // State must hold a Boolean here; the Switch shows it and writes each toggle
                    // back, so the stored value always matches what the Switch shows.
                    val v = state.value as Boolean
                    Switch(
                        checked = v,
                        onCheckedChange = { newVal ->
                            state.value = newVal
                        },
                    )
                }
            }
            4 -> {
                // Variants 4 to 6 draw only the dropdown's trailing arrow, which turns to match
                // the Boolean read from state; opening or closing the menu is handled wherever
                // that state is written.
                ExposedDropdownMenuDefaults.TrailingIcon(
                    expanded = state.value as Boolean,
                )
            }
            5 -> {
                ExposedDropdownMenuDefaults.TrailingIcon(
                    expanded = state.value as Boolean,
                )
            }
            6 -> {
                ExposedDropdownMenuDefaults.TrailingIcon(
                    expanded = state.value as Boolean,
                )
            }
            7 -> {
                // The decimal keyboard type only changes the soft keyboard offered; pasted or
                // typed text of any kind is still stored in state unchanged, so the value must be
                // checked before it is parsed as a number.
                val text = state.value as String
                OutlinedTextField(
                    value = text,
                    onValueChange = { newText ->
                        state.value = newText
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = ScreenComposables.decimalFieldLabel,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Decimal,
                    ),
                    singleLine = true,
                )
            }
            else -> {
                TextButton(
                    onClick = remember { ClearStateAction(state, 1) },
                    content = ScreenComposables.textButtonContent,
                )
            }
        }
    }
}
