/*
 * The shared composables of the v2 screens that the compiled-form code calls by name: the home
 * shell and the overlay frame, the overlay pages, cards, rows, chips, dialogs and form fields, and
 * the small content slots (button labels, field labels, icons) that the screens hand to buttons
 * and fields. Each takes its arguments in the order its callers pass them, then the composer and
 * the changed flags (which the stand-in's runtime does not need: the real-API calls inside reach
 * the current composer themselves). Handlers are called through Handlers.call, since the callers
 * hand in app aliases (NoArgAction, OneArgAction) as well as Kotlin functions.
 */
package com.rendanex.v2.ui.screen

import android.content.Context
import android.text.format.Formatter
import android.widget.TextView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.o1_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider as MaterialDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composers
import androidx.compose.runtime.Handlers
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.k_2
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.asModifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.f
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import com.rendanex.R
import com.rendanex.app.AuthUiState
import com.rendanex.app.NoticeItemUiState
import com.rendanex.v2.ui.vm.ExitIntent
import com.rendanex.panel.ComposeSlotLambda
import com.rendanex.subscription.StartReminder
import com.rendanex.v2.ui.vm.LoadNotices
import com.rendanex.v2.ui.vm.OpenSupportIntent
import com.rendanex.v2.ui.vm.ResetMerchantData
import com.rendanex.v2.ui.vm.ResetPasswordAction
import com.rendanex.v2.ui.vm.SubmitAuthIntent
import functions.NoArgAction
import functions.OneArgAction
import lambda.Lambda0

/**
 * A composable slot as the compiled-form callers hand them on: called with (composer, changed) by
 * fields and icons, or with (scope, composer, changed) by button contents and lazy items. The
 * body reaches the current composer itself.
 */
internal class ContentSlot(private val body: () -> Unit) :
    Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = body()
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = body()
}

internal fun slot(key: Int, body: () -> Unit): a_2 = a_2(key, ContentSlot(body), true)

internal fun slotText(key: Int, id: Int): a_2 = slot(key) { Text(stringResource(id)) }

internal fun slotIcon(key: Int, name: String): a_2 = slot(key) { Icon(Icons.placeholder(name), null) }

private fun colorOf(v: Any?): Color = when (v) {
    is Long -> Color(v)
    is Color -> v
    else -> Color.Unspecified
}

object ScreenComposables {

    // ---- content slots ----

    @JvmField val primaryButtonContent: a_2 = a_2(-1101, ScreenContentLambda7(6), false)
    @JvmField val secondaryButtonContent: a_2 = slotText(-1102, R.string.v2_common_cancel)
    @JvmField val actionButtonContent: a_2 = slotText(-1103, R.string.v2_account_announcement_tap)
    @JvmField val buttonContent: a_2 = slotText(-1104, R.string.v2_aiplus_enable)
    @JvmField val loadingOverlayContent: a_2 = a_2(-1105, ComposeSlotLambda(18), false)
    @JvmField val headerIconContent: a_2 = slotIcon(-1106, "Rounded.Close")
    @JvmField val headerActionContent: a_2 = slotIcon(-1107, "Rounded.Refresh")
    @JvmField val footerButtonContent: a_2 = a_2(-1108, ScreenContentLambda7(7), false)
    @JvmField val transferButtonContent: a_2 = a_2(-1109, ScreenContentLambda7(17), false)
    @JvmField val transferAmountSupportingText: a_2 = a_2(-1110, ScreenContentLambda(0, 0.toByte()), false)
    @JvmField val transferAmountPrefix: a_2 = slotText(-1111, R.string.v2_rewards_currency_symbol)
    @JvmField val LambdaSecondaryText: a_2 = a_2(-1112, ScreenContentLambda(5, 0.toByte()), false)
    @JvmField val HostSlot: a_2 = slotText(-1113, R.string.v2_rewards_transfer_all)
    @JvmField val LambdaDeviceSubtitle: a_2 = slotText(-1114, R.string.v2_account_security_device_limit)
    @JvmField val settingsNameLabel: a_2 = a_2(-1115, ScreenContentLambda(24, 0.toByte()), false)
    @JvmField val nodeNameLabel: a_2 = a_2(-1116, OverrideNodesComposables(15), true)
    @JvmField val portsLabel: a_2 = a_2(-1117, ScreenContentLambda(25, 0.toByte()), false)
    @JvmField val portsPlaceholder: a_2 = a_2(-1118, ScreenContentLambda(26, 0.toByte()), false)
    @JvmField val peerButtonContent: a_2 = a_2(-1119, TextButtonContent(9), false)
    @JvmField val saveButtonContent: a_2 = a_2(-1120, TextButtonContent(8), false)
    @JvmField val removeNodeIcon: a_2 = a_2(-1121, OverrideNodesComposables(16), true)
    @JvmField val confirmIconContent: a_2 = slotIcon(-1122, "Rounded.Check")
    @JvmField val cancelIconContent: a_2 = slotIcon(-1123, "Rounded.Close")

    /** The label of the merge-override text field (real-API caller). */
    @JvmField val mergeOverrideLabel: @Composable () -> Unit = { Text(stringResource(R.string.v2_clash_override_entry_title)) }

    /** The label of the decimal field (real-API caller). */
    @JvmField val decimalFieldLabel: @Composable () -> Unit = { Text(stringResource(R.string.v2_rewards_transfer_amount)) }

    /** The clear button's text (real-API caller). */
    @JvmField val textButtonContent: RowScope.() -> Unit = { Text(stringResource(R.string.v2_diag_clear)) }

    // ---- frame and shell ----

    /**
     * The overlay frame (ScreenContentLambda4 kind 0): a scaffold whose top bar is the back button
     * and the title (ScreenBlockContent kind 4), then the page body on [containerColor]
     * (BoxedContentLambda) given the scaffold's padding.
     */
    @JvmStatic
    fun OverlayScaffold(title: String?, onBack: Any?, containerColor: Long, content: Any?, composer: k_2?, changed: Int) =
        ScreenContentLambda4(onBack as NoArgAction, title ?: "", containerColor, content as a_2).invoke(Composers.current, 0)

    /**
     * The home shell: the selected tab's body, then the tab bar, or the open overlay in their place.
     * A tab click hands the new chrome (that tab, no overlay) to [onTabSelected]; the Surf tab draws the surf screen, the Store tab
     * the store (StoreScreenKt), whose actions go to [onAction], the Account tab the profile summary.
     */
    @JvmStatic
    fun renderHomeShell(uiState: Any?, surfState: Any?, chrome: Any?, onTabSelected: Any?, onAction: Any?, composer: k_2?, changed: Int) {
        val selected = (chrome as? ChromeState)?.tab ?: ShellTab.Surf
        // The tabs' screens send intents and navigation markers alike: a marker (an overlay to
        // open) is applied to the chrome, anything else goes on to [onAction].
        val navigate = OneArgAction { event ->
            if (event is ScreenMarker) Handlers.call(onTabSelected, OverlayNavigation.applyNavigation(chrome as? ChromeState ?: ChromeState(selected, null), event))
            else Handlers.call(onAction, event)
        }
        // An open overlay takes the whole shell: OverlayContent's frame (title, back) and page.
        val context = LocalContext.current
        val current = chrome as? ChromeState
        if (current?.overlay != null) {
            OverlayContent(current, uiState, surfState, navigate, navigate, context, 1).invoke(null, Composers.current, 0)
            return
        }
        // A shown tab is marked loaded; on Surf with a running core the surf loads go out, and the
        // selectors are refreshed every 1.8 s for as long as that holds.
        val state = uiState as com.rendanex.app.MainUiState
        val live = state.runtimeState.isServiceActive && state.runtimeState.isCoreReady
        val tabLoaded = remember { HashMap<ShellTab, Boolean>() }
        LaunchedEffect(selected, live) {
            onTabShown(tabLoaded, selected, state) { Handlers.call(onAction, it) }
            surfIntentLoop(this, selected, state) { Handlers.call(onAction, it) }
        }
        Column(Modifier.fillMaxSize()) {
            Box(Modifier.fillMaxWidth()) {
                if (selected == ShellTab.Surf) {
                    val onSelect = OneArgAction { Handlers.call(onTabSelected, it) }
                    ProxyScreenContent(state, surfState as? com.rendanex.v2.ui.vm.NinjaV2SurfState, o1_2(0f, 0f, 0f, 0f), onSelect, navigate).invoke(Composers.current, 0)
                }
                if (selected == ShellTab.Store) StoreScreen(uiState as com.rendanex.app.MainUiState, PaddingValues(0.dp)) { Handlers.call(onAction, it) }
                if (selected == ShellTab.Account) Column { AccountTab(uiState as com.rendanex.app.MainUiState, navigate) }
            }
            fun select(tab: ShellTab) = object : Lambda0 {
                override fun invoke(): Any? = Handlers.call(onTabSelected, ChromeState(tab, null))
            }
            ShellTabContent(selected, 1f, select(ShellTab.Surf), select(ShellTab.Store), select(ShellTab.Account), Modifier, 0)
                .invoke(Composers.current, 0)
        }
        // The reminder before connecting (the view model's loadStartReminder): Cancel closes it,
        // Continue closes it and starts, View plans closes it and opens the store.
        (uiState as? com.rendanex.app.MainUiState)?.startReminder?.let { reminder ->
            invokeComposable(
                app.theme.ScreenContentLambda(reminder, NavigationActions(navigate, 2), NavigationActions(navigate, 3), ScreenCallbackAction(navigate, 13, navigate), 5),
                Composers.current, 0,
            )
        }
    }

    /**
     * The account tab: the signed-in profile's summary card (AccountSummaryContent; a tap opens
     * the account-security overlay), the account rows (official site, support chat, the latest
     * notice, rewards) and the settings card, whose rows open their overlays. Wallet and notices
     * load once the hub is known.
     */
    @Composable
    private fun AccountTab(state: com.rendanex.app.MainUiState, onAction: Any?) {
        val profile = state.authState.profile ?: return
        val session = state.authState.session
        val notices = state.overviewState.noticeFeed.items
        // The announcements row opens the notices window; a notice picked there closes it and
        // opens its text (StateSetterLambda 0).
        val showNotices = remember { mutableStateOf(false) }
        val openNotice = remember { mutableStateOf<NoticeItemUiState?>(null) }
        LaunchedEffect(state.apiHubBase) {
            loadAccountDataIfNeeded(state.apiHubBase != null, state.overviewState.wallet, { Handlers.call(onAction, it) }, notices)
        }
        val language = stringResource(
            if (state.selectedLanguage == com.rendanex.app.AppLanguage.English) R.string.language_english else R.string.language_simplified_chinese,
        )
        val context = LocalContext.current
        AccountSummaryContent(
            onClick = { Handlers.call(onAction, OpenOverlay(OverlayPage.AccountSecurity)) },
            isVip = (profile.vipClass ?: 0) > 0,
            username = profile.userName ?: profile.email,
            nickname = profile.userName,
            email = profile.email,
            userId = profile.userId.toString(),
            balance = profile.balance.orEmpty(),
            vipLevel = profile.vipClass?.toString().orEmpty(),
            unusedTraffic = profile.unusedTraffic.orEmpty(),
            cornerRadius = 16.dp,
        )
        AccountSectionsContent(
            session?.merchantWebsite, context, session?.merchantCrispId,
            { Handlers.call(onAction, OpenSupportIntent) }, notices.firstOrNull(),
            { Handlers.call(onAction, LoadNotices); showNotices.value = true }, { Handlers.call(onAction, it) },
        ).invoke(Composers.current, 3)
        if (showNotices.value) {
            val pick = StateSetterLambda(showNotices, openNotice, 0)
            val select: (Long) -> Unit = { id -> notices.firstOrNull { it.id.toLong() == id }?.let { pick.invoke(it) } }
            WindowDialog(notices, { showNotices.value = false }, select, Composers.current, 0)
        }
        openNotice.value?.let { notice -> NoticeText(notice) { openNotice.value = null } }
        AccountSettingsContent(language, getAppVersionName(context), OneArgAction { Handlers.call(onAction, it) }, 1).invoke(Composers.current, 0)
        // Sign out (NavigationActions 12 sends SignOutIntent), reset the app's data and exit: the
        // labels of ScreenContentLambda7 slots 2, 3 and 18.
        val logout = NavigationActions(OneArgAction { Handlers.call(onAction, it) }, 12)
        OutlinedButton(onClick = { logout.invoke() }, Modifier.fillMaxWidth()) { invokeComposable(ScreenContentLambda7(2), Composers.current, 0, this) }
        OutlinedButton(onClick = { Handlers.call(onAction, ResetMerchantData) }, Modifier.fillMaxWidth()) {
            invokeComposable(ScreenContentLambda7(3), Composers.current, 0, this)
        }
        TextButton(onClick = { Handlers.call(onAction, ExitIntent) }, Modifier.fillMaxWidth()) { invokeComposable(ScreenContentLambda7(18), Composers.current, 0, this) }
    }

    /** The surf tab's body: the power control and the routing mode (HomeStagePages); [onSelect] selects a tab. */
    @JvmStatic
    fun SurfScreen(appState: Any?, viewModel: Any?, modifier: Any?, onSelect: Any?, onAction: Any?, composer: k_2?, changed: Int) =
        SurfTabPage(appState as com.rendanex.app.MainUiState, viewModel as? com.rendanex.v2.ui.vm.NinjaV2SurfState, modifier, onSelect, onAction)

    /** The sign-in stage: the mode's form, the login error's dialog and the server settings (SignInStage). */
    @JvmStatic
    fun authScreen(uiState: Any?, onAction: Any?, composer: k_2?, changed: Int) =
        AuthStagePage(uiState as com.rendanex.app.MainUiState, onAction)

    /** Content of a home section: [first] and [second] as its two actions. */
    @JvmStatic
    fun j(navigator: Any?, layoutState: Any?, onFirst: Any?, onSecond: Any?, composer: k_2?, changed: Int) {
        Column(Modifier.fillMaxWidth()) {
            TextButton(onClick = { Handlers.call(onFirst) }) { Text(stringResource(R.string.v2_common_confirm)) }
            TextButton(onClick = { Handlers.call(onSecond) }) { Text(stringResource(R.string.v2_common_cancel)) }
        }
    }

    @JvmStatic
    fun MainScreenContent(state: Any?, padding: Any?, first: Any?, second: Any?, callback: Any?, composer: k_2?, changed: Int) =
        j(state, padding, first, second, composer, changed)

    // ---- overlay pages ----

    @JvmStatic
    fun ProxySelectionPage(uiState: Any?, surfState: Any?, padding: Any?, navigate: Any?, composer: k_2?, changed: Int) =
        ProxySelectionBody(uiState as com.rendanex.app.MainUiState, surfState as com.rendanex.v2.ui.vm.NinjaV2SurfState, padding, navigate)

    @JvmStatic
    fun ClashConfigurationPage(uiState: Any?, padding: Any?, onFirst: Any?, onSecond: Any?, navigate: Any?, composer: k_2?, changed: Int) =
        ClashConfigurationBody(uiState as com.rendanex.app.MainUiState, padding, onFirst, onSecond, navigate)

    @JvmStatic
    fun ClashConfigurationPage(composer: k_2?, changed: Int) = Text(stringResource(R.string.v2_overlay_clash_configuration))

    @JvmStatic
    fun AppProxySelectionPage(uiState: Any?, padding: Any?, navigate: Any?, handler: Any?, composer: k_2?, changed: Int) =
        AppSelectionBody(uiState as com.rendanex.app.MainUiState, padding, handler)

    @JvmStatic
    fun DiagnosticsPage(uiState: Any?, padding: Any?, navigate: Any?, composer: k_2?, changed: Int) =
        DiagnosticsBody(uiState as com.rendanex.app.MainUiState, padding, navigate)

    @JvmStatic
    fun RewardsPage(uiState: Any?, padding: Any?, navigate: Any?, composer: k_2?, changed: Int) =
        RewardsOverlayPage(uiState as com.rendanex.app.MainUiState, padding, navigate)

    @JvmStatic
    fun AccountSecuritySection(uiState: Any?, padding: Any?, navigate: Any?, composer: k_2?, changed: Int) =
        AccountSecurityPage(uiState as com.rendanex.app.MainUiState, padding, navigate)

    /**
     * The diagnostics page under the name ScreenContentDispatcher gives it: of the eight overlay
     * pages taking the state, the padding and navigate, it is the one the dispatcher names no other way.
     */
    @JvmStatic
    fun OverlaySection(uiState: Any?, padding: Any?, navigate: Any?, composer: k_2?, changed: Int) =
        DiagnosticsPage(uiState, padding, navigate, composer, changed)

    // ---- section pieces ----

    // The stand-ins of a panel's parts while it has no content yet, beside its loading mark
    // (ScreenSections.MainSection); they take no state, so each is a plain shape.
    @JvmStatic fun HeaderSection(composer: k_2?, changed: Int) = PlaceholderBar(0.5f, 24)
    @JvmStatic fun BodySection(composer: k_2?, changed: Int) = PlaceholderBar(1f, 96)

    @JvmStatic
    fun ListSection(composer: k_2?, changed: Int) =
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) { repeat(3) { PlaceholderBar(1f, 48) } }

    @JvmStatic fun FooterSection(composer: k_2?, changed: Int) = PlaceholderBar(0.3f, 40)

    private fun PlaceholderBar(width: Float, height: Int) =
        Box(Modifier.fillMaxWidth(width).height(height.dp).background(MaterialTheme.colorScheme.surfaceVariant))

    @JvmStatic
    fun HorizontalDivider(composer: k_2?, changed: Int) = MaterialDivider()

    @JvmStatic
    fun ItemDivider(composer: k_2?, changed: Int) = MaterialDivider(Modifier.padding(vertical = 4.dp))

    /** A title with its value at the end. */
    @JvmStatic
    fun SectionHeader(title: String?, value: String?, composer: k_2?, changed: Int) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(title ?: "")
            Text(value ?: "", fontWeight = FontWeight.SemiBold)
        }
    }

    /** The overlay frame under the name ScreenContentLambda4's kind 1 calls it by. */
    @JvmStatic
    fun SectionHeader(label: String?, onClick: Any?, color: Any?, content: Any?, composer: k_2?, changed: Int) =
        OverlayScaffold(label, onClick, color as Long, content, composer, changed)

    @JvmStatic
    fun LabelValueText(title: String?, value: String?, composer: k_2?, changed: Int) = SectionHeader(title, value, composer, changed)

    @JvmStatic
    fun TitledCard(changed: Int, composer: k_2?, modifier: Any?, title: String?, value: String?) {
        Column(modifier.asModifier().padding(12.dp)) {
            Text(title ?: "")
            Text(value ?: "", fontWeight = FontWeight.SemiBold)
        }
    }

    /** A titled value with its recent samples (sparkline). */
    @JvmStatic
    fun TitledListItem(modifier: Any?, title: String?, value: String?, samples: Any?, color: Long, composer: k_2?, changed: Int) {
        Column(modifier.asModifier().padding(8.dp)) {
            Text(title ?: "")
            Text(value ?: "", color = Color(color), fontWeight = FontWeight.SemiBold)
            // The rate's recent samples as a sparkline under the value.
            val sparkline = SparklineDrawer(Color(color).copy(alpha = 0.18f).value, color, samples as? List<*> ?: emptyList<Any>())
            Canvas(Modifier.fillMaxWidth().height(28.dp)) { sparkline.invoke(this) }
        }
    }

    @JvmStatic
    fun renderInfoCard(changed: Int, tint: Long, composer: k_2?, label: String?, downLabel: String?, upLabel: String?) {
        Column(Modifier.fillMaxWidth().padding(12.dp)) {
            IconLabel(d2L(), label, tint, composer, 0, 0)
            IconLabel(null, downLabel, null, composer, 0, 4)
            IconLabel(null, upLabel, null, composer, 0, 4)
        }
    }

    private fun d2L(): f = com.bumptech.glide.d_2.L()

    /** An icon before a label. */
    @JvmStatic
    fun IconLabel(icon: f?, label: String?, tint: Any?, composer: k_2?, changed: Int, mask: Int) {
        Row {
            if (icon != null) Icon(icon, null, Modifier.size(18.dp), tint = colorOf(tint))
            Text(label ?: "", Modifier.padding(start = 6.dp))
        }
    }

    @JvmStatic
    fun InfoRow(modifier: Any?, icon: f?, title: String?, subtitle: String?, composer: k_2?, changed: Int) {
        Row(modifier.asModifier().fillMaxWidth().padding(vertical = 8.dp)) {
            if (icon != null) Icon(icon, null)
            Column(Modifier.padding(start = 12.dp)) {
                Text(title ?: "")
                if (!subtitle.isNullOrEmpty()) Text(subtitle)
            }
        }
    }

    /** A clickable row with an icon, a title and a subtitle. */
    @JvmStatic
    fun ActionItem(icon: f?, title: String?, subtitle: String?, onClick: Any?, composer: k_2?, changed: Int) =
        iconLabelRow(icon, title, subtitle, true, onClick, composer, changed)

    @JvmStatic
    fun iconLabelRow(icon: f?, title: String?, subtitle: String?, enabled: Boolean, onClick: Any?, composer: k_2?, changed: Int) {
        Row(Modifier.fillMaxWidth().clickable(enabled = enabled) { Handlers.call(onClick) }.padding(12.dp)) {
            if (icon != null) Icon(icon, null)
            Column(Modifier.padding(start = 12.dp)) {
                Text(title ?: "", fontWeight = FontWeight.Medium)
                if (!subtitle.isNullOrEmpty()) Text(subtitle)
            }
        }
    }

    @JvmStatic
    fun IconCardItem(icon: f?, title: String?, subtitle: String?, enabled: Boolean, onClick: Any?, composer: k_2?, changed: Int, flags: Int) =
        iconLabelRow(icon, title, subtitle, enabled, onClick, composer, changed)

    @JvmStatic
    fun IconChip(modifier: Any?, contentDescription: String?, enabled: Boolean, selected: Boolean, onClick: Any?, icon: f?, composer: k_2?, changed: Int, defaults: Int) {
        IconButton(onClick = { Handlers.call(onClick) }, modifier = modifier.asModifier(), enabled = enabled) {
            Icon(icon ?: Icons.placeholder("Rounded.Circle"), contentDescription)
        }
    }

    @JvmStatic
    fun Chip(label: String?, selected: Boolean, composer: k_2?, changed: Int) {
        Text(label ?: "", fontWeight = if (selected) FontWeight.SemiBold else null)
    }

    @JvmStatic
    fun AuthModeTab(modifier: Any?, label: String?, selected: Boolean, color: Any?, onClick: Any?, composer: k_2?, changed: Int) {
        Tab(selected = selected, onClick = { Handlers.call(onClick) }, modifier = modifier.asModifier(), text = { Text(label ?: "") })
    }

    @JvmStatic
    fun renderHostChip(label: String?, value: String?, icon: Any?, selected: Boolean, onClick: Any?, composer: k_2?, changed: Int) {
        Row(Modifier.clickable { Handlers.call(onClick) }.padding(8.dp)) {
            if (icon is f) Icon(icon, null)
            Column {
                Text(label ?: "", fontWeight = if (selected) FontWeight.SemiBold else null)
                if (!value.isNullOrEmpty()) Text(value)
            }
        }
    }

    @JvmStatic
    fun InitialsAvatar(text: String?, composer: k_2?, changed: Int) {
        val initials = text?.trim()?.take(1)?.uppercase() ?: ""
        Box(Modifier.size(40.dp)) { Text(initials, fontWeight = FontWeight.SemiBold) }
    }

    // ---- buttons ----

    /** A filled ([primary]) or outlined button with an optional leading icon. */
    @JvmStatic
    fun ActionButton(modifier: Any?, label: String?, primary: Boolean, enabled: Boolean, onClick: Any?, icon: f?, composer: k_2?, changed: Int, mask: Int) {
        val content: RowScope.() -> Unit = {
            if (icon != null) Icon(icon, null, Modifier.size(18.dp))
            Text(label ?: "")
        }
        if (primary) Button(onClick = { Handlers.call(onClick) }, modifier = modifier.asModifier(), enabled = enabled, content = content)
        else OutlinedButton(onClick = { Handlers.call(onClick) }, modifier = modifier.asModifier(), enabled = enabled, content = content)
    }

    /** A button that hands [state] to [callback]. */
    @JvmStatic
    fun ActionButton(state: Any?, callback: Any?, composer: k_2?, changed: Int) {
        TextButton(onClick = { Handlers.call(callback, state) }) { Text(state?.toString() ?: "") }
    }

    @JvmStatic
    fun ActionRow(action: Any?, composer: k_2?, changed: Int) {
        TextButton(onClick = { Handlers.call(action) }) { Text(stringResource(R.string.v2_common_confirm)) }
    }

    // ---- dialogs ----

    @JvmStatic
    fun MessageDialog(text: String?, composer: k_2?, changed: Int) {
        Text(text ?: "")
    }

    /**
     * The announcements window: the first commit's notice panel (NoticeScreenContent mode 1), whose
     * cards hand a notice's id to [onSelect] and whose button calls [onAction].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun WindowDialog(items: Any?, onAction: Any?, onSelect: Any?, composer: k_2?, changed: Int) {
        Dialog(onDismissRequest = { Handlers.call(onAction) }) {
            NoticeScreenContent(items as List<NoticeItemUiState>, onSelect as (Long) -> Unit, onAction as () -> Unit, 1)
                .invoke(Composers.current, 0)
        }
    }

    /** One notice's sanitized HTML in a TextView, as HtmlTextViewBinder sets it. */
    @Composable
    private fun NoticeText(notice: NoticeItemUiState, onClose: () -> Unit) {
        AlertDialog(
            onDismissRequest = onClose,
            confirmButton = { TextButton(onClick = onClose) { Text(stringResource(R.string.v2_common_confirm)) } },
            title = { Text(notice.title.orEmpty()) },
            text = {
                AndroidView({ TextView(it) }, update = { view -> HtmlTextViewBinder(view.currentTextColor, notice.safeHtmlContent).invoke(view) })
            },
        )
    }

    @JvmStatic
    fun AccountAnnouncementCard(notice: Any?, showDivider: Boolean, onOpen: Any?, composer: k_2?, changed: Int) {
        Column(Modifier.fillMaxWidth().clickable { Handlers.call(onOpen) }.padding(12.dp)) {
            Text(noticeTitle(notice), fontWeight = FontWeight.Medium)
        }
        if (showDivider) MaterialDivider()
    }

    @JvmStatic
    fun NoticeItem(notice: Any?, flag: Boolean, onClick: Any?, composer: k_2?, changed: Int) =
        AccountAnnouncementCard(notice, flag, onClick, composer, changed)

    /** A notice's title: its "title" property where it has one. */
    private fun noticeTitle(notice: Any?): String {
        if (notice == null) return ""
        val getter = notice.javaClass.methods.firstOrNull { it.name == "getTitle" && it.parameterCount == 0 }
        return getter?.invoke(notice)?.toString() ?: notice.toString()
    }

    /**
     * The start reminder: the plan's end (or that it has ended) and the traffic left, with Cancel
     * (onDisable), Continue (onKeepEnabled) and View plans (onSync).
     */
    @JvmStatic
    fun StartReminderDialog(reminder: Any?, onDisable: Any?, onKeepEnabled: Any?, onSync: Any?, composer: k_2?, changed: Int) {
        val r = reminder as? StartReminder ?: return
        val context = LocalContext.current
        AlertDialog(
            onDismissRequest = { Handlers.call(onDisable) },
            confirmButton = { TextButton(onClick = { Handlers.call(onKeepEnabled) }) { invokeComposable(TextButtonContent(4), Composers.current, 0, this) } },
            dismissButton = {
                Row {
                    TextButton(onClick = { Handlers.call(onDisable) }) { invokeComposable(TextButtonContent(5), Composers.current, 0, this) }
                    TextButton(onClick = { Handlers.call(onSync) }) { invokeComposable(TextButtonContent(6), Composers.current, 0, this) }
                }
            },
            text = {
                Column {
                    if (r.expireAtSeconds != null) {
                        Text(if (r.expired) stringResource(R.string.v2_surf_reminder_expired) else stringResource(R.string.v2_surf_reminder_days_left, r.daysLeft))
                    }
                    r.remainingTrafficBytes?.let { Text(stringResource(R.string.v2_surf_reminder_traffic_left, Formatter.formatShortFileSize(context, it))) }
                }
            },
        )
    }

    // ---- forms and fields ----

    @JvmStatic
    fun ReferralField(label: String?, value: String?, isCode: Boolean, onCopy: Any?, composer: k_2?, changed: Int) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Column {
                Text(label ?: "")
                Text(value ?: "", fontWeight = FontWeight.SemiBold)
            }
            // The copy button draws the first commit's copy icon (ScreenContentLambda mode 3).
            IconButton(onClick = { Handlers.call(onCopy) }) { invokeComposable(ScreenContentLambda(3, 0.toByte()), Composers.current, 0) }
        }
    }

    @JvmStatic
    fun AuthInputField(title: String?, description: String?, label: String?, icon: Any?, trailingIcon: Any?, enabled: Boolean, onClick: Any?, composer: k_2?, changed: Int, mask: Int) {
        Column(Modifier.fillMaxWidth().clickable(enabled = enabled) { Handlers.call(onClick) }.padding(8.dp)) {
            Text(title ?: "", fontWeight = FontWeight.Medium)
            if (!description.isNullOrEmpty()) Text(description)
            if (!label.isNullOrEmpty()) Text(label)
        }
    }

    /**
     * The register form: its fields (each edit an UpdateAuthField through AuthFieldChangeHandler
     * kinds 1 to 7) and Create account, which sends SubmitAuthIntent; [enabled] is false while busy.
     */
    @JvmStatic
    fun AuthForm(authState: Any?, onChange: Any?, enabled: Boolean, composer: k_2?, changed: Int) {
        val auth = authState as? AuthUiState ?: return
        val sink = eventSink(onChange)
        AuthInput(auth.registerEmail, R.string.v2_auth_email, AuthFieldChangeHandler(sink, 1), enabled)
        AuthInput(auth.registerEmailConfirm, R.string.v2_auth_email_confirm, AuthFieldChangeHandler(sink, 2), enabled)
        AuthInput(auth.registerPassword, R.string.v2_auth_password, AuthFieldChangeHandler(sink, 3), enabled, secret = true)
        AuthInput(auth.registerPasswordConfirm, R.string.v2_auth_password_confirm, AuthFieldChangeHandler(sink, 4), enabled, secret = true)
        AuthInput(auth.registerName, R.string.v2_auth_name, AuthFieldChangeHandler(sink, 5), enabled)
        AuthInput(auth.registerInviteCode, R.string.v2_auth_invite_code, AuthFieldChangeHandler(sink, 6), enabled)
        AuthInput(auth.registerMerchant, R.string.v2_auth_merchant_id, AuthFieldChangeHandler(sink, 7), enabled)
        Button(onClick = { sink.invoke(SubmitAuthIntent) }, enabled = enabled) { Text(stringResource(R.string.v2_auth_create_account)) }
    }

    /**
     * The sign-in form: e-mail and password (AuthFieldChangeHandler kinds 9 and 10, to [onChange])
     * and the button labelled [label], which sends SubmitAuthIntent to [onSubmit].
     */
    @JvmStatic
    fun EmailPasswordForm(authState: Any?, onChange: Any?, onSubmit: Any?, label: String?, composer: k_2?, changed: Int) {
        val auth = authState as? AuthUiState ?: return
        val sink = eventSink(onChange)
        AuthInput(auth.loginEmail, R.string.v2_auth_email, AuthFieldChangeHandler(sink, 9), !auth.isBusy)
        AuthInput(auth.loginPassword, R.string.v2_auth_password, AuthFieldChangeHandler(sink, 10), !auth.isBusy, secret = true)
        Button(onClick = { Handlers.call(onSubmit, SubmitAuthIntent) }, enabled = !auth.isBusy) { Text(label ?: "") }
    }

    /**
     * The password reset form: the e-mail (AuthFieldChangeHandler kind 11, to [onChange]) and the
     * button that sends ResetPasswordAction to [onSubmit]; [enabled] is false while busy.
     */
    @JvmStatic
    fun renderPasswordResetForm(authState: Any?, onSubmit: Any?, onChange: Any?, enabled: Boolean, composer: k_2?, changed: Int) {
        val auth = authState as? AuthUiState ?: return
        AuthInput(auth.resetEmail, R.string.v2_auth_email, AuthFieldChangeHandler(eventSink(onChange), 11), enabled)
        Button(onClick = { Handlers.call(onSubmit, ResetPasswordAction) }, enabled = enabled) { Text(stringResource(R.string.v2_auth_send_reset)) }
    }

    @JvmStatic
    fun StateListSection(state: Any?, items: Any?, onClick: Any?, callback: Any?, text: Any?, composer: k_2?, changed: Int) {
        Column {
            (items as? Iterable<*>)?.forEach { item ->
                Text(item?.toString() ?: "", Modifier.fillMaxWidth().clickable { Handlers.call(onClick, item) }.padding(8.dp))
            }
        }
    }

    @JvmStatic
    fun showProfileCard(profile: Any?, userName: String?, displayName: String?, token: Any?, region: Any?, enabled: Boolean, scale: Any?, onAction: Any?, composer: k_2?, changed: Int) {
        Column(Modifier.fillMaxWidth().clickable(enabled = enabled) { Handlers.call(onAction) }.padding(12.dp)) {
            Text(displayName ?: userName ?: "", fontWeight = FontWeight.SemiBold)
            if (!userName.isNullOrEmpty() && userName != displayName) Text(userName)
        }
    }

    @JvmStatic
    fun h0(viewModel: Any?, navigator: Any?, profile: Any?, loggedIn: Boolean, busy: Boolean, onSelect: Any?, onDismiss: Any?, composer: k_2?, changed: Int) {
        if (busy) CircularProgressIndicator()
    }

    @JvmStatic
    fun U(changed: Int, composer: k_2?, modifier: Any?, first: Any?, second: Any?) {
        Box(modifier.asModifier()) {
            invokeComposable(first, Composers.current, 0)
            invokeComposable(second, Composers.current, 0)
        }
    }

    /** A backdrop of the theme's gradient colours. */
    @JvmStatic
    fun p0(context: Context?, startColor: Long, midColor: Long, endColor: Long, accentColor: Long, composer: k_2?, changed: Int) {
        Box(Modifier.fillMaxSize().background(Color(startColor)))
    }

    // ---- traffic ----

    @JvmStatic
    fun SurfTrafficCard(context: Context?, mainState: Any?, surfState: Any?, down: Any?, up: Any?, downKb: Any?, upKb: Any?, composer: k_2?, changed: Int) {
        val downRate = (down as? Number)?.toLong() ?: 0L
        val upRate = (up as? Number)?.toLong() ?: 0L
        // The rates of the last samples, which the rows draw behind their values.
        val downHistory = remember { mutableStateListOf<Float>() }
        val upHistory = remember { mutableStateListOf<Float>() }
        // While the core runs, each second's rates are sampled into the histories; a stopped
        // runtime records its rates only when they change.
        val running = (mainState as? com.rendanex.app.MainUiState)?.runtimeState?.isServiceActive == true
        LaunchedEffect(running, downRate, upRate) {
            if (running) throughputDownAndUpLoop(downHistory, downRate, upHistory, upRate)
            else { throughputDownSample(downHistory, downRate); throughputUpSample(upHistory, upRate) }
        }
        Card(Modifier.fillMaxWidth()) {
            NetworkSpeedContent(
                context ?: LocalContext.current, downRate, downHistory, upRate, upHistory,
                (downKb as? Number)?.toLong() ?: 0L, (upKb as? Number)?.toLong() ?: 0L,
            ).invoke(Composers.current, 0)
        }
    }

    /** A rate in bytes per second as "1.2 MB/s". */
    @JvmStatic
    fun formatBytesPerSecond(context: Context, bytesPerSecond: Any?): String {
        val v = (bytesPerSecond as? Number)?.toLong() ?: 0L
        return Formatter.formatShortFileSize(context, v) + "/s"
    }

    /** A version name reduced to its dotted numbers ("v1.2.3-beta" → "1.2.3"). */
    @JvmStatic
    fun normalizeVersion(version: String?): String {
        val m = Regex("""\d+(\.\d+)*""").find(version ?: "")
        return m?.value ?: ""
    }

    /** The proxy list of one group: its title, the search field and its nodes. */
    @JvmStatic
    fun ProxyListScreen(
        preference: Any?, uiState: Any?, label: Any?, proxies: Any?, filterText: Any?, sortMode: Any?, selected: Any?,
        pathValue: Any?, flags: Any?, onReload: Any?, onQueryChange: Any?, title: Any?, list: Any?, rookie: Any?,
        composer: k_2?, changed: Int, changed1: Int,
    ) {
        Column(Modifier.fillMaxWidth()) {
            Text(title?.toString() ?: "", fontWeight = FontWeight.SemiBold)
            OutlinedTextField(value = filterText?.toString() ?: "", onValueChange = { Handlers.call(onQueryChange, it) })
            (proxies as? Iterable<*>)?.forEach { Text(it?.toString() ?: "") }
        }
    }
}
