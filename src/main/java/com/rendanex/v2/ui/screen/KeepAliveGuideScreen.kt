/*
 * Builds a scrollable Compose guide that helps the user keep the app running in the background. It
 * shows three sections: the current keep-alive status, a shortcut to the system
 * battery-optimization settings, and per-manufacturer tips. The battery whitelist flag is read two
 * ways: from a live PowerManager query, and from the runtime state in MainUiState. The device
 * manufacturer is detected once, and its vendor entry is moved to the top of the tips list and
 * tagged as this device. Most labels and all vendor texts are hardcoded Chinese strings; only the
 * intro, section titles, summary, toast and badge come from resources.
 */
package com.rendanex.v2.ui.screen

import android.content.Intent
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.rendanex.R
import com.rendanex.app.MainUiState
import dimens.GuideDimens
import functions.NoArgAction
import java.util.Locale

/**
 * Adds horizontal padding, a fixed 20dp and vertical padding from GuideDimens into one top-level
 * spacing value.
 */
val sectionSpacing: Dp = GuideDimens.horizontalPadding + 20.dp + GuideDimens.verticalPadding

@Composable
fun KeepAliveGuide(appState: MainUiState, paddingValues: PaddingValues) {
    val context = LocalContext.current
    // This is queried again on every recomposition and is not cached. It falls back to false when
    // the PowerManager service is unavailable.
    val whitelisted =
        context.getSystemService(PowerManager::class.java)?.isIgnoringBatteryOptimizations(context.packageName) ?: false
    // This comes from app state rather than the system: whether the runtime's service is up,
    // which the first status row shows.
    val batteryWhitelisted = appState.runtimeState.isServiceActive
    // remember has no keys, so detection runs once while this composable stays in the composition.
    val vendor: KeepAliveVendor = remember {
        detectVendor()
    }
    // The detected vendor is listed first
    val vendors = remember {
        // With compareByDescending on a Boolean, true sorts before false, so the matching vendor
        // comes first. sortedWith is stable, so the rest keep their values() order. On a Samsung
        // device, for example, Samsung leads and the others follow in enum order.
        KeepAliveVendor.values().sortedWith(compareByDescending<KeepAliveVendor> { it == vendor })
    }
    // stringResource can only be called during composition, so the message is resolved here and
    // captured by the click lambda.
    val openFailedMessage = stringResource(R.string.v2_keep_alive_guide_toast_open_settings_failed)
    // Keying remember on context and message keeps the same lambda instance across recompositions,
    // so TextButton gets a stable onClick.
    val openAction: () -> Unit = remember(context, openFailedMessage) {
        {
            try {
                // NEW_TASK allows starting the activity even when the context is not an Activity.
                // Any exception is caught, such as a missing settings screen, and a toast is shown
                // instead of crashing.
                context.startActivity(
                    Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e: Exception) {
                Toast.makeText(context, openFailedMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Scaffold padding is applied outside the scroll so insets stay fixed, and the inner padding
    // scrolls with the content. Both axes use horizontalPadding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = GuideDimens.horizontalPadding, vertical = GuideDimens.horizontalPadding)
    ) {
        Text(
            text = stringResource(R.string.v2_keep_alive_guide_intro),
            modifier = Modifier.padding(horizontal = GuideDimens.itemSpacing),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.height(GuideDimens.sectionGap))

        SectionTitle(stringResource(R.string.v2_keep_alive_guide_section_status))
        SectionCard {
            // The first row shows the app-state flag, the second auto-restart and the third the
            // live PowerManager result.
            KeepAliveStatusContent(batteryWhitelisted, whitelisted).invoke(this, currentComposer, 0)
        }

        Spacer(modifier = Modifier.height(GuideDimens.sectionGap))

        SectionTitle(stringResource(R.string.v2_keep_alive_guide_section_system))
        SectionCard {
            // Uses the live PowerManager result: the whitelist request shows only while the app is
            // not whitelisted, then the battery settings and the app's details; a screen that
            // can't open says so.
            KeepAliveGuide(whitelisted, context, object : NoArgAction {
                override fun invoke(): Any? = Toast.makeText(context, openFailedMessage, Toast.LENGTH_SHORT).show()
            }).invoke(this, currentComposer, 0)
        }

        Spacer(modifier = Modifier.height(GuideDimens.sectionGap))

        SectionTitle(stringResource(R.string.v2_keep_alive_guide_section_vendor))
        SectionCard {
            SettingsSection(vendor = vendor, vendors = vendors)
        }

        KeepAliveGuideSummary(stringResource(R.string.v2_keep_alive_guide_summary_desc))

        Spacer(modifier = Modifier.height(GuideDimens.sectionGap))
    }
}

@Composable
private fun KeepAliveStatusRows(
    running: Boolean,
    batteryWhitelisted: Boolean
) {
    // Each flag maps to primary/ON or error/OFF, so both rows use the same colour scheme.
    StatusItem(
        title = "后台保活服务",
        description = if (running) "运行中" else "未激活",
        badgeText = if (running) "ON" else "OFF",
        badgeColor = if (running) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error
    )
    StatusItem(
        title = "系统电池白名单",
        description = if (batteryWhitelisted) "已加入白名单" else "未加入白名单",
        badgeText = if (batteryWhitelisted) "ON" else "OFF",
        badgeColor = if (batteryWhitelisted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error
    )
}

@Composable
private fun SystemSettingsContent(
    batteryWhitelisted: Boolean,
    openAction: () -> Unit
) {
    // Shows the same whitelist row as the status section, with a button that runs the settings
    // intent passed in.
    StatusItem(
        title = "系统电池白名单",
        description = if (batteryWhitelisted) "已加入白名单" else "未加入白名单",
        badgeText = if (batteryWhitelisted) "ON" else "OFF",
        badgeColor = if (batteryWhitelisted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error
    )
    TextButton(onClick = openAction) {
        Text(text = "前往设置")
    }
}

@Composable
private fun SettingsSection(
    vendor: KeepAliveVendor,
    vendors: List<KeepAliveVendor>
) {
    // One VendorItem is drawn per vendor in the given order. Only the entry equal to the detected
    // vendor gets the current-device styling.
    vendors.forEach { vendorDefinition ->
        VendorItem(
            title = vendorDefinition.title,
            description = vendorDefinition.description,
            isCurrentDevice = vendorDefinition == vendor
        )
    }
}

@Composable
fun StatusItem(
    title: String,
    description: String,
    badgeText: String,
    badgeColor: Color
) {
    // The text column takes weight(1f), so it fills the leftover width and pushes the badge to the
    // right edge whatever the title length.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = GuideDimens.horizontalPadding, vertical = GuideDimens.verticalPadding),
        horizontalArrangement = Arrangement.spacedBy(GuideDimens.verticalPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.bodyLarge
            )
            Text(
                text = description,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
        StatusBadge(badgeText, badgeColor)
    }
}

@Composable
fun VendorItem(
    title: String,
    description: String,
    isCurrentDevice: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = GuideDimens.horizontalPadding, vertical = GuideDimens.verticalPadding),
        verticalArrangement = Arrangement.spacedBy(GuideDimens.itemSpacing)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(GuideDimens.inlineSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                fontWeight = if (isCurrentDevice) FontWeight.SemiBold else FontWeight.Normal,
                style = MaterialTheme.typography.bodyLarge
            )
            // For the detected vendor, the title is semi-bold and followed by a primary-coloured
            // badge from resources.
            if (isCurrentDevice) {
                StatusBadge(
                    stringResource(R.string.v2_keep_alive_guide_this_device),
                    MaterialTheme.colorScheme.primary
                )
            }
        }
        Text(
            text = description,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

private fun detectVendor(): KeepAliveVendor {
    // MANUFACTURER and BRAND are joined with a space and lowercased with Locale.ROOT, so matching
    // ignores case and does not depend on the device locale. For example, "Xiaomi" and "Redmi"
    // give "xiaomi redmi".
    val signature = listOf(Build.MANUFACTURER, Build.BRAND).joinToString(" ").lowercase(Locale.ROOT)
    // Matching is by substring and the first branch that matches wins. For example, "oneplus
    // oneplus" maps to Oppo, and anything unmatched falls to Other.
    return when {
        signature.contains("xiaomi") ||
            signature.contains("redmi") ||
            signature.contains("poco") -> KeepAliveVendor.Miui
        signature.contains("huawei") || signature.contains("honor") -> KeepAliveVendor.Emui
        signature.contains("oppo") ||
            signature.contains("oneplus") ||
            signature.contains("realme") -> KeepAliveVendor.Oppo
        signature.contains("vivo") || signature.contains("iqoo") -> KeepAliveVendor.Vivo
        signature.contains("samsung") -> KeepAliveVendor.Samsung
        else -> KeepAliveVendor.Other
    }
}

/**
 * The when is exhaustive over the enum, so adding a vendor without a title is a compile error. The
 * labels are literals and do not follow the app's locale.
 */
private val KeepAliveVendor.title
    get() = when (this) {
        KeepAliveVendor.Miui -> "小米/MIUI"
        KeepAliveVendor.Emui -> "华为/荣耀"
        KeepAliveVendor.Oppo -> "OPPO/一加/realme"
        KeepAliveVendor.Vivo -> "vivo/iQOO"
        KeepAliveVendor.Samsung -> "三星"
        KeepAliveVendor.Other -> "原生 Android/其他"
    }

/**
 * Per-vendor guidance shown under each title. Like the titles, it is hardcoded and must be given a
 * case for every enum value.
 */
private val KeepAliveVendor.description
    get() = when (this) {
        KeepAliveVendor.Miui -> "小米会额外“悄悄关掉背后跑着的东西”，尤其是一直运行在后台的服务。你要告诉它：这是我自己决定要保活的，不是它自己乱跑那种。"
        KeepAliveVendor.Emui -> "华为/荣耀会统计后台对话次数，过于频繁到话就乱关服务。想让保活一直坚挺，就得老老实多赋予它权力、长期自启动、完全无限。"
        KeepAliveVendor.Oppo -> "某些OCOR会两通锁屏或降频，也是标准小白把它搞成冬眠。需要明确开启后台运行、取消省电限制、一直保持默认显示等。"
        KeepAliveVendor.Vivo -> "编制和锁屏优化可能会打扰后台历程，导致程序和铃声异常。关闭这三条时，保活才真正不会被“优化”掉入后台进程损失。"
        KeepAliveVendor.Samsung -> "空闲后台进程会被强制冻结/结束，影响被冻结为“Deep sleeping”状态。需要把应用设置为“不受管理的应用”或“永不终止”的类型。"
        KeepAliveVendor.Other -> "鸿蒙初，有像微软一样严格。Android 12 精准闹钟大概是现场打造的东西。像这样的过程在进行中发现接近终点，类似于排查动屏系统级的原因。"
    }
