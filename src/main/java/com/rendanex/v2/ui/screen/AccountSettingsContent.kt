/*
 * Composable content for the account settings screen, chosen by kind. Kind 0 draws a column of six
 * icon rows: security, settings, language, keep-alive guide, log diagnostics and about. Each row
 * remembers a NavigationActions that wraps the shared onNavigate callback together with its own Int.
 * The language and about rows also show languageLabel and aboutSubtitle as values. Kind 1 passes
 * the same three values to LabeledTextField. The constructor used fixes the kind.
 */
package com.rendanex.v2.ui.screen

import account.AccountIcons
import aiplus.AIPlusStatusHolder
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.rendanex.R
import functions.NoArgAction
import functions.OneArgAction
import functions.TwoArgAction
import json.JsonUtils
import metab.MeTabIcons

class AccountSettingsContent : TwoArgAction {
    /**
     * 0 from the three-argument constructor, 1 from the four-argument one; invoke branches on it.
     */
    val kind: Int
    val onNavigate: OneArgAction
    val languageLabel: String
    val aboutSubtitle: String

    constructor(languageLabel: String, aboutSubtitle: String, onNavigate: OneArgAction) {
        kind = 0
        this.onNavigate = onNavigate
        this.languageLabel = languageLabel
        this.aboutSubtitle = aboutSubtitle
    }

    // The trailing Int only selects this variant; its value is not used.
    constructor(languageLabel: String, aboutSubtitle: String, onNavigate: OneArgAction, variant: Int) {
        // Sets kind 1, which makes invoke delegate to LabeledTextField instead of drawing rows.
        kind = 1
        this.languageLabel = languageLabel
        this.aboutSubtitle = aboutSubtitle
        this.onNavigate = onNavigate
    }

    /**
     * Called with the Composer first and the changed flags as an Int second; always returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                p2 as Int
                // When the low two bits of the flags equal 2 and the composer allows skipping, the
                // whole body is skipped and the earlier output is kept.
                if (p2 and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // The rows stack vertically in the order they are emitted.
                Column {
                    val securityIcon = MeTabIcons.security()
                    val securityTitle = composer.stringResource(R.string.v2_account_security)
                    val securityChanged = composer.changed(onNavigate)
                    // Remembered values are read by position, so the six rows must keep this
                    // order. Each rememberedValue call takes the next slot after its matching
                    // changed call.
                    var onSecurityClick = composer.rememberedValue()
                    if (securityChanged || onSecurityClick == Composer.Empty) {
                        // A new NavigationActions is made only on first composition or when
                        // onNavigate changes, so clicks keep one stable handler across
                        // recompositions.
                        onSecurityClick = NavigationActions(onNavigate, 5)
                        composer.updateRememberedValue(onSecurityClick)
                    }
                    // Rows without a value pass defaults = 4. The language and about rows pass a
                    // value and leave defaults out.
                    SettingsRows.IconCardItem(
                        icon = securityIcon,
                        title = securityTitle,
                        value = null,
                        hasDivider = true,
                        onClick = onSecurityClick as NoArgAction,
                        composer = composer,
                        index = 3072,
                        defaults = 4
                    )
                    val settingsIcon = AIPlusStatusHolder.settings()
                    val settingsTitle = composer.stringResource(R.string.home_tab_settings)
                    // Each row makes its own changed(onNavigate) call because each comparison is
                    // stored in its own slot. Dropping one would shift the remembered handlers of
                    // the rows after it.
                    val settingsChanged = composer.changed(onNavigate)
                    var onSettingsClick = composer.rememberedValue()
                    if (settingsChanged || onSettingsClick == Composer.Empty) {
                        onSettingsClick = NavigationActions(onNavigate, 6)
                        composer.updateRememberedValue(onSettingsClick)
                    }
                    SettingsRows.IconCardItem(
                        icon = settingsIcon,
                        title = settingsTitle,
                        value = null,
                        hasDivider = true,
                        onClick = onSettingsClick as NoArgAction,
                        composer = composer,
                        index = 3072,
                        defaults = 4
                    )
                    val languageIcon = AccountIcons.language()
                    val languageTitle = composer.stringResource(R.string.v2_account_application_language)
                    val languageChanged = composer.changed(onNavigate)
                    var onLanguageClick = composer.rememberedValue()
                    if (languageChanged || onLanguageClick == Composer.Empty) {
                        onLanguageClick = NavigationActions(onNavigate, 7)
                        composer.updateRememberedValue(onLanguageClick)
                    }
                    SettingsRows.IconCardItem(
                        icon = languageIcon,
                        title = languageTitle,
                        value = languageLabel,
                        hasDivider = true,
                        onClick = onLanguageClick as NoArgAction,
                        composer = composer,
                        index = 3072
                    )
                    val keepAliveIcon = OverlayIcons.keepAlive()
                    val keepAliveTitle = composer.stringResource(R.string.v2_overlay_keep_alive_guide)
                    val keepAliveChanged = composer.changed(onNavigate)
                    var onKeepAliveClick = composer.rememberedValue()
                    if (keepAliveChanged || onKeepAliveClick == Composer.Empty) {
                        onKeepAliveClick = NavigationActions(onNavigate, 8)
                        composer.updateRememberedValue(onKeepAliveClick)
                    }
                    SettingsRows.IconCardItem(
                        icon = keepAliveIcon,
                        title = keepAliveTitle,
                        value = null,
                        hasDivider = true,
                        onClick = onKeepAliveClick as NoArgAction,
                        composer = composer,
                        index = 3072,
                        defaults = 4
                    )
                    val diagnosticsIcon = AccountIcons.diagnostics()
                    val diagnosticsTitle = composer.stringResource(R.string.v2_overlay_log_diagnostics)
                    val diagnosticsChanged = composer.changed(onNavigate)
                    var onDiagnosticsClick = composer.rememberedValue()
                    if (diagnosticsChanged || onDiagnosticsClick == Composer.Empty) {
                        onDiagnosticsClick = NavigationActions(onNavigate, 9)
                        composer.updateRememberedValue(onDiagnosticsClick)
                    }
                    SettingsRows.IconCardItem(
                        icon = diagnosticsIcon,
                        title = diagnosticsTitle,
                        value = null,
                        hasDivider = true,
                        onClick = onDiagnosticsClick as NoArgAction,
                        composer = composer,
                        index = 3072,
                        defaults = 4
                    )
                    val aboutIcon = JsonUtils.about()
                    val aboutTitle = composer.stringResource(R.string.v2_overlay_about)
                    val aboutChanged = composer.changed(onNavigate)
                    var onAboutClick = composer.rememberedValue()
                    if (aboutChanged || onAboutClick == Composer.Empty) {
                        // The about row passes 0 instead of continuing the sequence after 9.
                        onAboutClick = NavigationActions(onNavigate, 0)
                        composer.updateRememberedValue(onAboutClick)
                    }
                    // As the last row it has hasDivider = false, so no divider follows it, and it
                    // shows aboutSubtitle as its value.
                    SettingsRows.IconCardItem(
                        icon = aboutIcon,
                        title = aboutTitle,
                        value = aboutSubtitle,
                        hasDivider = false,
                        onClick = onAboutClick as NoArgAction,
                        composer = composer,
                        index = 3072
                    )
                }
            }
            else -> {
                val composer = p1 as Composer
                p2 as Int
                // Kind 1 draws no rows. It hands the three fields, in this order, to
                // LabeledTextField with flags from updateChangedFlags(391).
                LabeledTextField(languageLabel, aboutSubtitle, onNavigate, composer, updateChangedFlags(391))
            }
        }
        return Unit
    }
}
