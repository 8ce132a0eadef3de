/*
 * Draws an account header card: a two-colour gradient panel holding a tappable corner icon, an
 * identity row (avatar, display name, username and email chip) and a strip of four equal-width
 * metrics. Every value arrives as a ready-made string, so the card formats nothing itself. Its
 * only own lookups are the label resources and the fallback title for a missing nickname. The only
 * interaction is the corner IconButton, which forwards taps to onClick.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Fingerprint
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Savings
import androidx.compose.material.icons.rounded.Speed
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rendanex.R

/**
 * Stateless: every visible value comes from the parameters, so callers update it by passing new
 * strings. isVip changes only the corner icon, and cornerRadius only clips that icon, not the
 * card.
 */
@Composable
fun AccountSummaryContent(
    onClick: () -> Unit,
    isVip: Boolean,
    username: String,
    nickname: String?,
    email: String,
    userId: String,
    balance: String,
    vipLevel: String,
    unusedTraffic: String,
    cornerRadius: Dp
) {
    // The gradient is applied before the 20dp padding, so it fills the card edge to edge while the
    // content sits inset.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.linearGradient(
                    listOf(
                        Color(0xFF5865F2),
                        Color(0xFF3D4AD8)
                    )
                )
            )
            .padding(20.dp)
    ) {
        // Placed by Box alignment rather than inside the Column, so it takes no space in the
        // column layout and overlaps whatever lies in that corner.
        IconButton(
            onClick = onClick,
            modifier = Modifier.align(Alignment.TopEnd)
        ) {
            // Star when isVip is true, Person otherwise, tinted onPrimary like the card's text.
            Icon(
                imageVector = if (isVip) Icons.Rounded.Star else Icons.Rounded.Person,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onPrimary,
                modifier = Modifier.clip(RoundedCornerShape(cornerRadius))
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(18.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null nickname falls back differently here and in the title. With nickname null
                // and username "ninja", the avatar gets "ninja" while the title shows the
                // authenticated-user string resource.
                AccountAvatar(nickname ?: username)
                // weight(1f) gives this column all the width left after the avatar and the 28dp
                // spacer. That is what lets the single-line texts ellipsize instead of pushing the
                // spacer out.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = nickname ?: stringResource(R.string.v2_account_authenticated_user),
                        color = MaterialTheme.colorScheme.onPrimary,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 26.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Text(
                        text = username,
                        color = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.76f),
                        fontSize = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The 8dp top padding comes before the clip, so it spaces the chip from the
                    // username without being tinted. The inner padding comes after the background,
                    // so it pads the text inside the pill. Unlike the texts above, the email sets
                    // no maxLines, so a long address wraps.
                    Box(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.18f))
                            .padding(horizontal = 10.dp, vertical = 4.dp)
                    ) {
                        Text(
                            text = email,
                            color = MaterialTheme.colorScheme.onPrimary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
                // Leaves room for the button in the top end corner
                Spacer(modifier = Modifier.width(28.dp))
            }
            // Each of the four metrics has weight(1f), so they split the width left by the three
            // dividers equally. A long value in one therefore does not widen it at the others'
            // expense.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(18.dp))
                    .background(MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.12f))
                    .padding(vertical = 14.dp),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                AccountMetric(
                    modifier = Modifier.weight(1f),
                    icon = Icons.Rounded.Speed,
                    label = stringResource(R.string.label_unused_traffic),
                    value = unusedTraffic
                )
                AccountMetricDivider()
                AccountMetric(
                    modifier = Modifier.weight(1f),
                    icon = Icons.Rounded.Star,
                    label = stringResource(R.string.v2_account_vip_level),
                    value = vipLevel
                )
                AccountMetricDivider()
                AccountMetric(
                    modifier = Modifier.weight(1f),
                    icon = Icons.Rounded.Savings,
                    label = stringResource(R.string.label_balance),
                    value = balance
                )
                AccountMetricDivider()
                AccountMetric(
                    modifier = Modifier.weight(1f),
                    icon = Icons.Rounded.Fingerprint,
                    label = stringResource(R.string.v2_account_user_id),
                    value = userId
                )
            }
        }
    }
}
