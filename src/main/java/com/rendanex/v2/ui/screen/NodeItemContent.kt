/*
 * Renders a section with two rows: a header with the user's profile and a refresh button, and a
 * tappable row that shows the active proxy node with its flag, the primary node name and an
 * optional latency. All data arrives as parameters, and the composable keeps no state of its own.
 * Interactions are reported only through onClick for refresh and onSelect(true) for a row tap.
 * Reading refreshRotation.value during composition subscribes to that State, so the icon redraws
 * as the rotation value changes.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composers
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rendanex.R
import com.rendanex.auth.UserProfile
import com.rendanex.v2.ui.vm.NinjaV2SurfState
import dimens.Spacing
import flags.flagFor
import icons.ChevronRight

@Composable
fun NodeItemContent(
    onSelect: (Boolean) -> Unit,
    isRefreshing: Boolean,
    onClick: () -> Unit,
    userProfile: UserProfile,
    refreshRotation: State<Float>,
    state: NinjaV2SurfState,
    proxyDelayMs: Int?,
    useDelayColor: Boolean,
) {
    // proxy may be null; it feeds both the flag lookup and the title text, which then falls back
    // to the "no node" string.
    val proxy = state.activeProxyName
    Column {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = Spacing.large, top = Spacing.small, end = Spacing.small, bottom = Spacing.small),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the profile header all remaining width, so the 38dp refresh button
            // stays pinned to the end of the row.
            Box(Modifier.weight(1f)) {
                ProfileHeader(userProfile)
            }
            // The button is disabled exactly when isRefreshing is true, which is also when the icon
            // rotates, so a refresh cannot be started again while the spinner shows.
            IconButton(
                onClick = onClick,
                modifier = Modifier.size(38.dp),
                enabled = !isRefreshing,
            ) {
                RefreshButtonContent(refreshRotation.value, isRefreshing).invoke(Composers.current, 0)
            }
        }
        com.bumptech.glide.d_2.f(0)

        // Tapping the node row opens the node picker
        Row(
            Modifier
                .fillMaxWidth()
                .clickable { onSelect(true) }
                .padding(horizontal = Spacing.large, vertical = Spacing.large),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weighted inner row takes the leftover width, so long titles ellipsize instead of
            // pushing the trailing chevron off screen.
            Row(
                Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.surfaceContainerHighest),
                    contentAlignment = Alignment.Center,
                ) {
                    // Both the proxy name and its server go to flagFor, and the surf state's flag
                    // is passed alongside; the 32dp circular box and clip keep the result round.
                    NodeFlag(
                        flagFor(proxy, state.activeProxyServer),
                        state.activeProxyFlagEmoji,
                        Modifier.fillMaxSize().clip(CircleShape),
                        18.sp,
                    )
                }
                Column {
                    // maxLines = 1 with an ellipsis keeps a long node name from growing the row's
                    // height.
                    Text(
                        text = proxy ?: stringResource(R.string.v2_surf_no_node),
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // With no primary proxy set, the subtitle shows the "auto" string instead.
                        val nodeName = state.primaryProxyName ?: stringResource(R.string.v2_surf_auto)
                        Text(
                            text = nodeName,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                        // The dot separator and latency appear only when proxyDelayMs is non-null;
                        // a value of 0 still shows, formatted through v2_proxy_delay_ms.
                        proxyDelayMs?.let { ms ->
                            Box(
                                Modifier
                                    .size(3.dp)
                                    .clip(CircleShape)
                                    .background(MaterialTheme.colorScheme.outlineVariant),
                            )
                            Text(
                                text = stringResource(R.string.v2_proxy_delay_ms, ms),
                                color = if (useDelayColor) latencyColor(ms) else MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                }
            }
            // The chevron carries no content description and is tinted at half alpha; the tap
            // action belongs to the enclosing row's clickable.
            Icon(
                imageVector = ChevronRight,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
            )
        }
    }
}
