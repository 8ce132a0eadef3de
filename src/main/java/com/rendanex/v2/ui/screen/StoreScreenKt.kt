/*
 * Builds the store tab: wallet and plans heading, the current subscription banner, the wallet
 * balance row, a paged catalog of plan groups, and a chain of dialogs for picking, paying and
 * topping up. StoreScreen holds all dialog state in remembered MutableStates and turns user
 * choices into ActionType values through actionThunk. Data flows one way: a group card or traffic
 * button opens PackageDialog, which sets the selected plan for PriceBreakdown. That dialog then
 * either dispatches a plan purchase or hands the missing amount to AmountField, which dispatches
 * an amount purchase. Colors and spec labels are shared top-level helpers.
 */
@file:JvmName("StoreScreenKt")
@file:JvmMultifileClass

package com.rendanex.v2.ui.screen

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.List
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.ShoppingCart
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.rendanex.R
import com.rendanex.app.ShopPlanUiState
import com.rendanex.app.WalletUiState
import com.rendanex.app.ShopPlanGroupUiState
import com.rendanex.app.ShopCatalogUiState
import com.rendanex.app.PackageOrderUiState
import com.rendanex.app.MainUiState
import com.rendanex.v2.ui.vm.InitWalletRecharge
import com.rendanex.v2.ui.vm.PurchasePlanWithBalance
import com.rendanex.v2.ui.vm.StoreIntent
import com.rendanex.v2.ui.vm.ViewAction
import functions.NoArgAction
import functions.OneArgAction
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.text.Regex

/**
 * Shows the current subscription banner from the first order only. Nothing is drawn when the order
 * list is empty.
 */
@Composable
fun SubscriptionSection(
    orders: List<PackageOrderUiState>,
    defaultOrderName: String,
    defaultOrderExpire: String,
    vipExpireText: String?,
) {
    // Only index 0 is used. Any later orders in the list never appear here.
    val order = orders.firstOrNull()
    if (order == null) return
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            text = stringResource(R.string.v2_store_current_subscription),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium,
        )
        // The expiry line prefers the order's own label, then the formatted VIP expiry, then the
        // default string. With label null and vipExpireText "2030-01-01", the banner shows the
        // date.
        PlanStatus(order.shopName, order.expireText ?: vipExpireText ?: defaultOrderExpire)
    }
}

/**
 * Splits the catalog into pageable plan groups and a separate traffic-package list. It renders a
 * pager of PurchaseCards plus an optional traffic button, and reports taps through the two
 * callbacks rather than holding any state.
 */
@Composable
fun ProductGroups(
    catalog: ShopCatalogUiState,
    lowTraffic: Boolean,
    onGroupClick: (ShopPlanGroupUiState) -> Unit,
    onTrafficPackagesClick: (List<ShopPlanUiState>) -> Unit,
) {
    // Keeps only available, non-traffic plans in each group, then drops groups left empty. This
    // guarantees every remaining group has at least one plan.
    val groups = catalog.groups
        .map { group -> ShopPlanGroupUiState(group.key, group.title, group.items.filter { !it.trafficPackage && it.available }) }
        .filter { it.items.isNotEmpty() }
    // Traffic packages are gathered from both grouped and flat plan lists. distinctBy keeps the
    // first occurrence of each planId, so a grouped copy wins over a flat duplicate.
    val trafficPackages = (catalog.groups.flatMap { it.items } + catalog.items)
        .filter { it.trafficPackage && it.available }
        .distinctBy { it.id }
    // Collects the ids of every grouped plan before any availability or traffic filtering. A flat
    // plan that appears in any group is therefore never shown again as ungrouped, even if its
    // grouped copy was filtered out.
    val packagePlanIds = catalog.groups.flatMap { group -> group.items.map { it.id } }.toSet()
    // Flat plans not belonging to any group, restricted to available non-traffic ones, so this
    // list is non-empty only when it has something to show.
    val ungroupedPlans = catalog.items.filter { !it.trafficPackage && it.available && it.id !in packagePlanIds }
    val displayGroups = (if (ungroupedPlans.isEmpty()) {
        groups
    } else {
        // Leftover plans are appended as one synthetic group, always last, titled with the store
        // string. This makes the pager treat them like any other group.
        groups + ShopPlanGroupUiState("__ungrouped__", stringResource(R.string.v2_store_store), ungroupedPlans)
    })
    // Skips the whole section when there are no groups and the traffic button would not appear
    // either. The traffic button needs both lowTraffic and at least one package.
    if (displayGroups.isEmpty() && (!lowTraffic || trafficPackages.isEmpty())) return

    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            text = stringResource(R.string.v2_store_store),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium,
        )
        if (displayGroups.isNotEmpty()) {
            // The page count is read through a lambda, so the pager follows displayGroups.size as
            // it changes between recompositions.
            val pagerState = rememberPagerState(pageCount = { displayGroups.size })
            // A fixed 340dp height with 32dp end padding leaves part of the next page visible
            // beside the current one.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(340.dp),
                pageSize = PageSize.Fill,
                contentPadding = PaddingValues(end = 32.dp),
                pageSpacing = 12.dp,
            ) { page ->
                // A group's page shows the range of its plans' prices (StorePlanPagerItem).
                StorePlanPagerItem(ArrayList(displayGroups), object : OneArgAction {
                    override fun invoke(p1: Any?): Any? = onGroupClick(p1 as ShopPlanGroupUiState)
                })(this, page)
            }
            // Page indicator dots appear only when there is more than one group. The dot for
            // pagerState.currentPage is drawn larger and in selectedColor.
            if (displayGroups.size > 1) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        displayGroups.indices.forEach { page ->
                            val selected = pagerState.currentPage == page
                            Box(
                                modifier = Modifier
                                    .size(if (selected) 8.dp else 6.dp)
                                    .clip(CircleShape)
                                    .background(if (selected) selectedColor else MaterialTheme.colorScheme.outlineVariant),
                            )
                        }
                    }
                }
            }
        }
        // The traffic-package button hands the deduplicated list upward, where it opens
        // PackageDialog titled with the traffic-package string.
        if (lowTraffic && trafficPackages.isNotEmpty()) {
            Button(
                onClick = { onTrafficPackagesClick(trafficPackages) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(containerColor = actionColor),
            ) {
                Text(stringResource(R.string.v2_store_traffic_package))
            }
        }
    }
}

/**
 * Full-width modal pager with one PurchaseCard per plan. Choosing a card reports that plan through
 * onPurchase, and the close icon and outside taps both call onDismiss.
 */
@Composable
fun PackageDialog(
    title: String,
    plans: List<ShopPlanUiState>,
    onDismiss: () -> Unit,
    onPurchase: (ShopPlanUiState) -> Unit,
) {
    // The page count is bound to plans.size, so an empty list gives a pager with no pages and no
    // dots.
    val pagerState = rememberPagerState(pageCount = plans::size)
    // Turning off the platform default width lets the dialog span the screen, minus the 16dp
    // Surface padding.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Surface(
            modifier = Modifier.padding(16.dp),
            shape = RoundedCornerShape(26.dp),
            tonalElevation = 6.dp,
            color = MaterialTheme.colorScheme.surface,
        ) {
            Column(modifier = Modifier.padding(18.dp).fillMaxWidth()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = title,
                        style = MaterialTheme.typography.titleLarge,
                        modifier = Modifier.weight(1f),
                    )
                    IconButton(onClick = onDismiss) {
                        Icon(
                            imageVector = Icons.Rounded.Close,
                            contentDescription = stringResource(R.string.cancel),
                            tint = MaterialTheme.colorScheme.onSurface,
                        )
                    }
                }
                Spacer(Modifier.height(14.dp))
                // A fixed 430dp height keeps the dialog from resizing as pages with different
                // description lengths are swiped.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(430.dp),
                    pageSpacing = 18.dp,
                ) { page ->
                    val plan = plans[page]
                    // Each card captures its own plan, so the callback reports exactly the page
                    // that was tapped.
                    PurchaseCard(
                        modifier = Modifier.fillMaxWidth(),
                        productName = plan.name,
                        price = plan.price,
                        description = plan.contentText.orEmpty(),
                        specs = plan.specLabels(),
                        badgeText = plan.className,
                        onPurchase = {
                            onPurchase(plan)
                        },
                    )
                }
                Spacer(Modifier.height(10.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Dots are drawn for every plan, including a single-plan list. The current
                    // page gets an 8dp dot in selectedColor, and the others get 6dp dots.
                    repeat(plans.size) { page ->
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 4.dp)
                                .size(if (pagerState.currentPage == page) 8.dp else 6.dp)
                                .clip(RoundedCornerShape(50))
                                .background(if (pagerState.currentPage == page) selectedColor else MaterialTheme.colorScheme.outlineVariant),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Card showing name, optional badge, price, spec chips and description. Tapping anywhere on the
 * card or its cart button calls the same onPurchase.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PurchaseCard(
    modifier: Modifier,
    productName: String,
    price: String,
    description: String,
    specs: List<String>,
    badgeText: String?,
    onPurchase: () -> Unit,
) {
    // The clip comes before clickable so the touch ripple is confined to the rounded 16dp corners.
    Surface(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .clickable(onClick = onPurchase),
        shape = RoundedCornerShape(16.dp),
        tonalElevation = 0.dp,
        shadowElevation = 3.dp,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.65f)),
        color = MaterialTheme.colorScheme.surface,
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(
                    text = productName,
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.weight(1f),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // The badge chip is drawn only for a non-null badge. An empty string still
                // produces an empty chip.
                if (badgeText != null) {
                    Surface(
                        shape = RoundedCornerShape(10.dp),
                        color = actionColor.copy(alpha = 0.14f),
                        border = BorderStroke(1.dp, actionColor.copy(alpha = 0.3f)),
                    ) {
                        Text(
                            text = badgeText,
                            style = MaterialTheme.typography.labelSmall,
                            color = actionColor,
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
                        )
                    }
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = price,
                    style = MaterialTheme.typography.headlineSmall,
                    color = actionColor,
                    modifier = Modifier.weight(1f),
                )
                // This cart button repeats the card-wide click action in a fixed 34dp square.
                Button(
                    onClick = onPurchase,
                    shape = RoundedCornerShape(10.dp),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
                    modifier = Modifier.size(34.dp),
                    colors = ButtonDefaults.filledTonalButtonColors(
                        containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f),
                        contentColor = actionColor,
                    ),
                ) {
                    Icon(
                         imageVector = Icons.Rounded.ShoppingCart,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                    )
                }
            }
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Blank spec strings are skipped, so they never leave an empty chip in the flow
                // layout.
                specs
                    .filter { it.isNotBlank() }
                    .forEach { spec ->
                        Surface(
                            shape = RoundedCornerShape(10.dp),
                            color = selectedColor.copy(alpha = 0.12f),
                            border = BorderStroke(1.dp, selectedColor.copy(alpha = 0.22f)),
                        ) {
                            Text(
                                text = spec,
                                style = MaterialTheme.typography.labelSmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                            )
                        }
                    }
            }
            // The description is capped at 14 lines with an ellipsis, which keeps it inside the
            // fixed pager heights.
            Text(
                text = description,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 14,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * Payment confirmation for one plan. It compares the wallet balance with the plan price as
 * BigDecimal values and offers either purchase or a top-up of the shortfall.
 */
@Composable
fun PriceBreakdown(
    plan: ShopPlanUiState,
    wallet: WalletUiState,
    onDismiss: () -> Unit,
    onPurchase: (ShopPlanUiState) -> Unit,
    onRecharge: (String) -> Unit,
) {
    val walletBalance = wallet.balance?.toBigDecimalOrNull()
    // The price string has the yuan sign removed and is trimmed before parsing. For example, "¥
    // 30.00" becomes 30.00, while any other currency text makes it null.
    val planPrice = plan.price.replace("¥", "").trim().toBigDecimalOrNull()
    // If either value fails to parse, the balance is treated as insufficient, and only the
    // recharge path is offered.
    val hasEnoughBalance = walletBalance != null && planPrice != null && walletBalance >= planPrice
    // Amount still missing from the balance to pay for the plan
    val diff = if (planPrice != null) {
        (planPrice - (walletBalance ?: BigDecimal.ZERO)).max(BigDecimal.ZERO).toPlainString()
    } else {
        ""
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            if (hasEnoughBalance) {
                // Purchase is offered only when the balance covers the price. For example, balance
                // 30 with price 30 qualifies, because the comparison is >=.
                Button(onClick = { onPurchase(plan) }) {
                    Text(stringResource(R.string.v2_store_payment_submit))
                }
            } else {
                // Passes the shortfall as a plain string. With price 30 and balance 12.5, the
                // value is "17.5", and with a null balance it is "30". When the price cannot be
                // parsed, the value is "", and AmountField keeps confirm disabled until a positive
                // number is typed.
                Button(onClick = { onRecharge(diff) }) {
                    Text(stringResource(R.string.v2_wallet_custom_recharge_amount))
                }
            }
        },
        title = { Text(stringResource(R.string.v2_store_select_plan)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(
                    text = plan.name,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    text = plan.contentText.orEmpty(),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 14,
                    overflow = TextOverflow.Ellipsis,
                )
                ProductSpecs(plan)
                Text(
                    text = stringResource(R.string.v2_store_payment_total, plan.price),
                    style = MaterialTheme.typography.titleMedium,
                )
                // Shows the shortfall message whenever purchase is not offered. This includes the
                // unparseable case, where diff is empty.
                if (!hasEnoughBalance) {
                    Text(
                        text = stringResource(R.string.v2_store_payment_balance_error, diff),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        },
    )
}

/**
 * Editable top-up amount dialog. Confirm is enabled only for a strictly positive decimal, and it
 * passes the raw typed text, not the parsed value.
 */
@Composable
fun AmountField(
    amount: String,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // The initial amount is only read when the dialog enters composition. Because StoreScreen
    // removes the dialog when it is hidden, each opening starts from the current rechargeAmount.
    var customAmount by remember { mutableStateOf(amount) }

    val customOrderAmount = customAmount.toBigDecimalOrNull()
    // signum() > 0 rejects zero, negatives and unparseable input. "0" and "-5" stay disabled,
    // while "0.01" is accepted.
    val customOrderValid = customOrderAmount != null && customOrderAmount.signum() > 0

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm(customAmount) }, enabled = customOrderValid) {
                Text(stringResource(R.string.confirm))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.cancel))
            }
        },
        title = { Text(stringResource(R.string.v2_wallet_custom_recharge_amount)) },
        text = {
            OutlinedTextField(
                value = customAmount,
                onValueChange = { customAmount = it },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            )
        },
    )
}

/**
 * Full-width modal that hosts RechargeHistoryScreen inside a bordered surface and closes through
 * onDismiss.
 */
@Composable
fun OrderDialog(
    wallet: WalletUiState,
    onDismiss: () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Surface(
            modifier = Modifier.padding(16.dp),
            shape = RoundedCornerShape(18.dp),
            tonalElevation = 0.dp,
            color = MaterialTheme.colorScheme.surface,
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
        ) {
            RechargeHistoryScreen(wallet, onDismiss, 2, 0.toByte()).invoke(currentComposer, 0)
        }
    }
}

/**
 * Balance row: shows the wallet balance text, with a list button opening the order history and a
 * plus button opening the top-up dialog.
 */
@Composable
fun SectionTitle(
    wallet: WalletUiState,
    onChargeClick: () -> Unit,
    onOpenOrderDialog: () -> Unit,
) {
    Surface(
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 3.dp,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.65f)),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // A null balance renders as an empty string, so the row keeps its layout.
            Text(
                text = wallet.balance.orEmpty(),
                style = MaterialTheme.typography.headlineSmall,
                modifier = Modifier.weight(1f),
            )
            IconButton(onClick = onOpenOrderDialog) {
                Icon(imageVector = Icons.Rounded.List, contentDescription = null)
            }
            Button(onClick = onChargeClick) {
                Icon(imageVector = Icons.Rounded.Add, contentDescription = null)
            }
        }
    }
}

/**
 * Root of the store tab. It reads shop, auth and wallet from MainUiState, owns every dialog's
 * visibility, and passes user decisions out as ActionType values.
 */
@Composable
fun StoreScreen(
    state: MainUiState,
    containerPadding: PaddingValues,
    actionThunk: (ViewAction) -> Unit,
) {
    val shop = state.overviewState
    val auth = state.authState
    val user = auth.profile
    val wallet = shop.wallet
    val catalog = shop.shopCatalog
    val orders = wallet.orders.filterIsInstance<PackageOrderUiState>()
    // Nothing has been loaded for the store yet
    val isShopEmpty = catalog.userMoney == null && catalog.groups.isEmpty() &&
        catalog.items.isEmpty() && orders.isEmpty() && wallet.recharges.isEmpty()
    // Keyed on emptiness, auth readiness and sessionKey, the effect re-runs after a session change
    // or login and requests a refresh only while nothing is loaded. The == true check also rules
    // out a null readiness value.
    LaunchedEffect(isShopEmpty, auth.hasSession, auth.session) {
        loadStoreIfEmpty(state, isShopEmpty, actionThunk)
    }
    // Each dialog has its own state. The group and traffic-package states open PackageDialog,
    // selectedPlan opens PriceBreakdown, and showAmountDialog with rechargeAmount drives
    // AmountField.
    val showOrderDialog = remember { mutableStateOf(false) }
    val selectedGroup = remember { mutableStateOf<ShopPlanGroupUiState?>(null) }
    val trafficPackages = remember { mutableStateOf<List<ShopPlanUiState>?>(null) }
    val selectedPlan = remember { mutableStateOf<ShopPlanUiState?>(null) }
    val showAmountDialog = remember { mutableStateOf(false) }
    val rechargeAmount = remember { mutableStateOf("") }
    val context = LocalContext.current
    val defaultOrderName = stringResource(R.string.v2_store_default_order_name)
    val defaultOrderExpire = stringResource(R.string.v2_store_default_order_expire)
    // A server-supplied expiry text wins. Otherwise a positive timestamp is formatted as a date in
    // the device locale, and zero or negative gives null, so the banner falls back to the default
    // string.
    val vipExpireText = user?.vipExpireText ?: user?.vipExpireTs?.let { timestamp ->
        if (timestamp > 0L) {
            // The timestamp is multiplied by 1000 because Date takes milliseconds. For example,
            // 1700000000 seconds becomes 1700000000000 ms.
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(1000 * timestamp))
        } else {
            null
        }
    }

    // Padding applied before verticalScroll stays fixed around the viewport, while the padding
    // after it scrolls with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceDim)
            .statusBarsPadding()
            .padding(containerPadding)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 36.dp)
            .padding(bottom = 40.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        WalletHeader(
            isRefreshing = shop.isLoading,
            onRefresh = { actionThunk(StoreIntent.Load) },
        )
        SubscriptionSection(orders, defaultOrderName, defaultOrderExpire, vipExpireText)
        // The balance strip's labelled Top up and Top-up history buttons.
        StoreBalanceSection(
            wallet,
            object : NoArgAction { override fun invoke(): Any? { showAmountDialog.value = true; return Unit } },
            object : NoArgAction { override fun invoke(): Any? { showOrderDialog.value = true; return Unit } },
        )()

        // Remaining traffic below 10 GB offers the traffic packages
        val unusedTraffic = user?.unusedTraffic
        // Parses text such as "512 MB" into gigabytes. That example gives 0.5, which counts as
        // low. Null, blank, a single token like "5GB", a non-number or an unknown unit all yield
        // false.
        val lowTraffic = run {
            if (unusedTraffic == null || unusedTraffic.isBlank()) return@run false
            // Splitting on runs of whitespace accepts "3.5   GB" as well as "3.5 GB". Any tokens
            // after the unit are ignored.
            val parts = Regex("\\s+").split(unusedTraffic.trim())
            if (parts.size < 2) return@run false
            val value = parts[0].toDoubleOrNull() ?: return@run false
            // Binary units are used: each step is a factor of 1024. "1.5 TB" gives 1536, and "2048
            // KB" gives about 0.002. Units are matched case-insensitively with a root-locale
            // uppercase.
            val gigabytes = when (parts[1].uppercase(Locale.ROOT)) {
                "B" -> value / 1.073741824E9
                "KB" -> value / 1.048576E6
                "MB" -> value / 1024.0
                "GB" -> value
                "TB" -> value * 1024.0
                else -> return@run false
            }
            // The comparison is strict, so exactly "10 GB" is not low traffic.
            gigabytes < 10.0
        }

        // Tapping a group stores it and opens PackageDialog. The traffic button stores the package
        // list the same way.
        ProductGroups(
            catalog = catalog,
            lowTraffic = lowTraffic,
            onGroupClick = { selectedGroup.value = it },
            onTrafficPackagesClick = { trafficPackages.value = it },
        )
    }

    // Dialogs are emitted after the scrolling Column, so they sit outside the scroll and appear
    // only while their state is set.
    if (showOrderDialog.value) {
        OrderDialog(
            wallet = wallet,
            onDismiss = { showOrderDialog.value = false },
        )
    }

    if (showAmountDialog.value) {
        // Both closing paths clear rechargeAmount, so the next opening from the plus button starts
        // empty. Confirm dispatches the raw typed text as a PurchaseAmount action.
        AmountField(
            amount = rechargeAmount.value,
            onDismiss = {
                showAmountDialog.value = false
                rechargeAmount.value = ""
            },
            onConfirm = { amount ->
                showAmountDialog.value = false
                rechargeAmount.value = ""
                actionThunk(InitWalletRecharge(amount))
            },
        )
    }

    val group = selectedGroup.value
    if (group != null) {
        // Choosing a plan clears the group before setting selectedPlan, so PackageDialog closes as
        // PriceBreakdown opens.
        PackageDialog(
            title = group.title,
            plans = group.items,
            onDismiss = { selectedGroup.value = null },
            onPurchase = { plan ->
                selectedGroup.value = null
                selectedPlan.value = plan
            },
        )
    }

    val packages = trafficPackages.value
    if (packages != null) {
        // Same hand-off as the group dialog, titled with the traffic-package string.
        PackageDialog(
            title = stringResource(R.string.v2_store_traffic_package),
            plans = packages,
            onDismiss = { trafficPackages.value = null },
            onPurchase = { plan ->
                trafficPackages.value = null
                selectedPlan.value = plan
            },
        )
    }

    val plan = selectedPlan.value
    if (plan != null) {
        // Purchase dispatches only the plan id. Recharge closes this dialog and opens AmountField
        // prefilled with the shortfall string.
        PriceBreakdown(
            plan = plan,
            wallet = wallet,
            onDismiss = { selectedPlan.value = null },
            onPurchase = { purchasedPlan ->
                selectedPlan.value = null
                actionThunk(PurchasePlanWithBalance(purchasedPlan.id))
            },
            onRecharge = { amount ->
                selectedPlan.value = null
                rechargeAmount.value = amount
                showAmountDialog.value = true
            },
        )
    }
}

/**
 * Spec labels for the payment dialog are laid out in rows of at most three centered texts inside a
 * bordered surface.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ProductSpecs(
    plan: ShopPlanUiState,
) {
    val labels = plan.specLabels()
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        color = MaterialTheme.colorScheme.surfaceContainerLowest,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.65f)),
    ) {
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp),
            maxItemsInEachRow = 3,
            verticalArrangement = Arrangement.SpaceEvenly,
        ) {
            labels.forEachIndexed { index, label ->
                Text(
                    text = label,
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // After every third label (indices 2, 5, …) a zero-width, 8dp-tall Spacer is
                // emitted. It is itself a FlowRow child, so it counts toward the three-per-row
                // limit: labels 0 to 4 become children L0 L1 L2 spacer L3 L4.
                if (index % 3 == 2) {
                    Spacer(modifier = Modifier.size(width = 0.dp, height = 8.dp))
                }
            }
        }
    }
}

/**
 * Title and subtitle beside a refresh button. The refresh icon spins while isRefreshing is true
 * and stays still otherwise.
 */
@Composable
fun WalletHeader(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.v2_store_wallet_and_plans),
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.onSurface,
            )
            Text(
                text = stringResource(R.string.v2_store_manage_balance_subtitle),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(top = 4.dp),
            )
        }
        // The infinite transition always runs. The rotation only reaches the icon while
        // refreshing, making one full turn every 700ms, and the angle is otherwise fixed at 0.
        val transition = rememberInfiniteTransition(label = "store_refresh")
        val rotation by transition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 700, easing = LinearEasing),
                repeatMode = RepeatMode.Restart,
            ),
            label = "rotation",
        )
        IconButton(onClick = onRefresh) {
            Icon(
                imageVector = Icons.Rounded.Refresh,
                contentDescription = null,
                modifier = Modifier.rotate(if (isRefreshing) rotation else 0f),
                tint = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}

/**
 * Highlighted banner with an active-plan tag, the plan name and its expiry text in white over
 * highlightColor.
 */
@Composable
fun PlanStatus(currentPlan: String, currentPlanExpireAt: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(highlightColor)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.2f))
                    .padding(horizontal = 8.dp, vertical = 3.dp)
            ) {
                Text(
                    text = stringResource(R.string.v2_store_active_plan),
                    color = Color.White,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 0.6.sp,
                )
            }
            Column {
                Text(
                    text = currentPlan,
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    text = currentPlanExpireAt,
                    modifier = Modifier.padding(top = 2.dp),
                    color = Color.White.copy(alpha = 0.72f),
                    fontSize = 11.sp,
                )
            }
        }
    }
}

/**
 * Builds the localized spec strings for a plan in a fixed order: level, bandwidth, days, speed,
 * device limit. It is a composable because stringResource needs composition.
 */
@Composable
fun ShopPlanUiState.specLabels(): List<String> {
    val plan = this
    return buildList {
        // A blank level is treated like a missing one, so no label is added with empty text.
        val level = plan.className?.takeUnless { it.isBlank() }
        if (level != null) {
            add(stringResource(R.string.v2_store_spec_level, level))
        }
        // Each remaining field adds a label only when non-null. Bandwidth is passed as it is, and
        // the numeric fields are converted with toString.
        plan.bandwidthGb?.let { add(stringResource(R.string.v2_store_spec_bandwidth, it)) }
        plan.expireDays?.let { add(stringResource(R.string.v2_store_spec_days, it.toString())) }
        plan.speedLimitMbps?.let { add(stringResource(R.string.v2_store_spec_speed, it.toString())) }
        plan.connectorLimit?.let { add(stringResource(R.string.v2_store_spec_devices, it.toString())) }
    }
}

/**
 * These shared colors are used for the plan banner background (highlightColor), selected dots and
 * spec chips (selectedColor), and prices, badges and action buttons (actionColor).
 */
val highlightColor = Color(0xFF5B66F6)

val selectedColor = Color(0xFF5865F2)

val actionColor = Color(0xFF545995)
