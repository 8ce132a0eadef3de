/*
 * Renders the small status widgets of the proxy screen: a pill for connected or disconnected, a
 * latency readout driven by a ProxyPingState, and a single-line text field. Two plain helpers turn
 * a delay in milliseconds into a color and a protocol type name into a short upper-case label.
 * When the ping state holds a delay, LatencyIndicator asks latencyColor for the text color, so the
 * threshold constants below decide how a measured delay looks. Every composable takes its colors
 * from MaterialTheme or the fixed colors declared here and keeps no state of its own.
 */
@file:JvmName("ProxyStatusComponents")

package com.rendanex.v2.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.rendanex.R

import java.util.Locale

/**
 * Fixed colors shared by the composables below. lowLatencyColor also colors the connected dot in
 * ConnectionStatus, and testingColor tints both the icon and the text while a ping runs.
 */
val testingColor = Color(0xFF5865F2)
val lowLatencyColor = Color(0xFF22A06B)
val mediumLatencyColor = Color(0xFF2D7DFF)
val highLatencyColor = Color(0xFFF4B400)
val alertColor = Color(0xFFE53935)
/**
 * Inclusive upper bounds used by latencyColor. A delay at or under the first is low, a delay at or
 * under the second is medium, and anything above is high.
 */
private const val MediumLatencyThresholdMs = 200
private const val HighLatencyThresholdMs = 500

@Composable
fun ConnectionStatus(
    connected: Boolean,
    modifier: Modifier
) {
    // Each of the four values below switches on connected alone, so the text, pill fill, dot and
    // label color always change together.
    val statusText = if (connected) {
        stringResource(R.string.v2_proxy_connected_caps)
    } else {
        stringResource(R.string.v2_proxy_disconnected_caps)
    }
    val containerColor = if (connected) {
        MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.52f)
    } else {
        MaterialTheme.colorScheme.surfaceContainerLow
    }
    val dotColor = if (connected) {
        lowLatencyColor
    } else {
        MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.58f)
    }
    val textColor = if (connected) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.onSurfaceVariant
    }

    // A 99.dp corner radius is larger than half the chip height, and RoundedCornerShape clamps it,
    // so the pill gets fully round ends.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(99.dp),
        color = containerColor
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp)
        ) {
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .background(dotColor, CircleShape)
            )
            Text(
                text = statusText,
                style = MaterialTheme.typography.labelLarge,
                color = textColor
            )
        }
    }
}

@Composable
fun LatencyIndicator(
    pingState: ProxyPingState,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // The branch order sets priority. A running test hides any timeout or old delay, and a timeout
    // hides a stored delay, so delayMs is shown only when neither flag is set.
    val delayMs = pingState.delayMs
    when {
        pingState.isTesting -> {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                modifier = modifier
            ) {
                Icon(
                    imageVector = Icons.Default.Speed,
                    contentDescription = null,
                    tint = testingColor,
                    modifier = Modifier.size(13.dp)
                )
                Text(
                    text = stringResource(R.string.v2_proxy_testing),
                    color = testingColor,
                    style = MaterialTheme.typography.labelSmall,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
        pingState.timeout -> {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                modifier = modifier
            ) {
                Icon(
                    imageVector = Icons.Default.ErrorOutline,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.error,
                    modifier = Modifier.size(16.dp)
                )
                Text(
                    text = stringResource(R.string.v2_proxy_timeout),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.labelSmall,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // delayMs is copied to a local first so that this null check can smart-cast it to Int for
        // the format string and for latencyColor.
        delayMs != null -> {
            Text(
                text = stringResource(R.string.v2_proxy_delay_ms, delayMs),
                color = latencyColor(delayMs),
                style = MaterialTheme.typography.labelMedium,
                fontWeight = FontWeight.Bold,
                modifier = modifier
            )
        }
        else -> {
            // This is the fallback when nothing is testing, timed out or measured. Only this
            // branch uses onClick, so the indicator can be tapped only in this state.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                modifier = modifier
            ) {
                // clip comes before clickable so that the press ripple stays inside the 9.dp
                // rounded shape.
                Surface(
                    modifier = Modifier
                        .clip(RoundedCornerShape(9.dp))
                        .clickable(onClick = onClick),
                    shape = RoundedCornerShape(9.dp),
                    color = MaterialTheme.colorScheme.surfaceContainerHighest
                ) {
                    ModeChipIcon(pingState = pingState, size = 9.dp)
                }
            }
        }
    }
}

/**
 * Worked values: 200 gives lowLatencyColor, 201 and 500 give mediumLatencyColor, and 501 gives
 * highLatencyColor. Zero or negative delays fall into the first branch.
 */
fun latencyColor(delayMs: Int): Color {
    return when {
        delayMs <= MediumLatencyThresholdMs -> lowLatencyColor
        delayMs <= HighLatencyThresholdMs -> mediumLatencyColor
        else -> highLatencyColor
    }
}

@Composable
fun ActionChip(
    text: String,
    onClick: (String) -> Unit
) {
    // Every edit goes straight to onClick as the new text, and the field shows only the text it is
    // given back. The caller must therefore store the value for typing to appear.
    TextField(
        value = text,
        onValueChange = onClick,
        modifier = Modifier.fillMaxWidth(),
        placeholder = ProxyScreenComposables.textFieldPlaceholder,
        leadingIcon = ProxyScreenComposables.textFieldLeadingIcon,
        singleLine = true,
        shape = RoundedCornerShape(12.dp),
        colors = TextFieldDefaults.colors(
            focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
            unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        )
    )
}

/**
 * Null becomes an empty string and so ends as PROXY. Lowercasing with Locale.ROOT keeps the
 * matching independent of the device language.
 */
fun protocolLabel(typeName: String?): String {
    val normalized = typeName.orEmpty().lowercase(Locale.ROOT)
    // Checks run top to bottom on substrings, so order matters. vless and ssr both contain ss and
    // must be tested before it, or VLESS and SSR would come out as SS.
    return when {
        normalized.contains("trojan") -> "TROJAN"
        normalized.contains("vmess") -> "VMESS"
        normalized.contains("vless") -> "VLESS"
        normalized.contains("ssr") -> "SSR"
        normalized.contains("ss") -> "SS"
        normalized.contains("hysteria") || normalized.contains("hy2") -> "HYSTERIA"
        normalized.contains("tuic") -> "TUIC"
        else -> "PROXY"
    }
}

/** ActionChip as the compiled-form code calls it (with the composer and changed flags). */
fun ActionChip(text: String, onClick: Any?, composer: androidx.compose.runtime.k_2?, changed: Int) =
    ActionChip(text) { androidx.compose.runtime.Handlers.call(onClick, it) }
