/*
 * Renders a full-screen page for choosing Clash proxy groups and options, driven entirely by the
 * MainUiState passed in. ClashModeProxyPage works out the active group index from
 * state.selectedSurfRuleGroupName and uses it as the pager's starting page. A tab row and a
 * horizontal pager stay in step, and each page the pager settles on is reported through onSwitch
 * with that group's name. Each page is a ProxyGroupList, which lays out ClashModeChip cards and
 * sends the tapped option to onAction as that group's node (SelectSurfProxy), so an option that
 * is itself a group is still picked as the node. Besides the pager, the only local state is the
 * menu flag; the selection is read back from the incoming state on every recomposition.
 */
@file:JvmName("ClashModeProxyPageKt")

package com.rendanex.v2.ui.screen.clash

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rendanex.R
import com.rendanex.app.ControllerProxyGroupUiState
import com.rendanex.app.ControllerProxyOptionUiState
import com.rendanex.app.MainUiState
import com.rendanex.v2.ui.vm.NinjaV2SurfState
import com.rendanex.v2.ui.vm.SelectSurfProxy
import com.rendanex.v2.ui.vm.SelectSurfRuleGroup
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.ui.compose.LayoutBreakpoints
import androidx.compose.runtime.Composers
import com.rendanex.v2.ui.screen.ClashProxyLambda
import com.rendanex.v2.ui.screen.ScreenLambda
import functions.OneArgAction

/**
 * Reads the groups, the delay-testing flag and the selected group name from state on each
 * recomposition. onSwitch receives group names from the menu and pager. The lists' options, the
 * mode entries of the menu and the speed button send their intents (SelectSurfProxy, SelectMode,
 * TestControllerGroupDelay) to onAction.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ClashModeProxyPage(
    state: MainUiState,
    surf: NinjaV2SurfState,
    onSwitch: (String) -> Unit,
    onBack: () -> Unit,
    onAction: OneArgAction,
) {
    val groups = state.controllerState.groups
    val isDelayTesting = state.controllerState.isDelayTesting
    val selectedGroup = state.selectedSurfRuleGroupName

    // Menu visibility survives recomposition and is closed by either a selection or a dismiss
    // request.
    val groupMenu = remember { mutableStateOf(false) }
    var showGroupMenu by groupMenu
    val scope = rememberCoroutineScope()

    val isDark = isSystemInDarkTheme()
    // Dark theme picks between the ClashColor constants. activeContentColor serves as the page
    // background, app bar and tab row container, while activeContainerColor tints selected tabs,
    // chips and the floating button.
    val activeContentColor = if (isSystemInDarkTheme()) ClashColor4 else ClashColor3
    val activeContainerColor = if (isSystemInDarkTheme()) ClashColor2 else ClashColor1

    // Falls back to page 0 when no group matches: for selected "B" with groups [A, B, C] the index
    // is 1, but for "X" it is 0. It is recomputed only when groups or the selected name change.
    val activeIndex = remember(groups, selectedGroup) {
        groups.indexOfFirst { it.name == selectedGroup }.takeIf { it >= 0 } ?: 0
    }

    // The background is applied before statusBarsPadding, so the colour also fills behind the
    // status bar while the content starts below it.
    Box(modifier = Modifier.fillMaxSize().background(activeContentColor).statusBarsPadding()) {
        Column(modifier = Modifier.fillMaxSize()) {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.clash_mode_proxy_title),
                        style = MaterialTheme.typography.titleMedium
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        ScreenLambda(3).invoke(Composers.current, 0)
                    }
                },
                actions = {
                    IconButton(onClick = { showGroupMenu = true }) {
                        ScreenLambda(5).invoke(Composers.current, 0)
                    }
                    DropdownMenu(expanded = showGroupMenu, onDismissRequest = { showGroupMenu = false }) {
                        // The routing modes first (ClashProxyLambda's menu entries), then the groups.
                        ClashProxyLambda(onAction, state, groupMenu, 4).invoke(null, Composers.current, 0)
                        // Picking the group that is already active only closes the menu, so the
                        // same group is not reported again.
                        groups.forEachIndexed { index, group ->
                            DropdownMenuItem(
                                text = { Text(text = group.name) },
                                onClick = {
                                    showGroupMenu = false
                                    if (index != activeIndex) {
                                        onSwitch(group.name)
                                    }
                                },
                            )
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = activeContentColor,
                ),
            )

            // When there are no groups, a placeholder is shown and no pager is created, so a pager
            // is never built with zero pages.
            if (groups.isEmpty()) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(stringResource(R.string.clash_mode_no_groups), color = Color.Gray, fontSize = 14.sp, textAlign = TextAlign.Center)
                }
            } else {
                // coerceAtLeast(0) keeps the range from inverting when size is 0, and coerceIn
                // clamps the start page: three groups with activeIndex 5 would open on page 2.
                // pageCount is a lambda, so the pager reads the current group count.
                val pagerState = rememberPagerState(
                    initialPage = activeIndex.coerceIn(0, (groups.size - 1).coerceAtLeast(0)),
                    pageCount = { groups.size },
                )
                // The pager state is seeded once, so a group picked from the menu turns the pager here.
                LaunchedEffect(activeIndex) {
                    if (pagerState.currentPage != activeIndex) pagerState.scrollToPage(activeIndex)
                }

                // Reports the group of the page the pager settles on.
                LaunchedEffect(pagerState) {
                    // The first emission is the initial page, so onSwitch fires once for the
                    // opening group. distinctUntilChanged drops repeated pages, and keying on
                    // pagerState keeps one collector for the pager's lifetime. getOrNull skips
                    // indices that no longer have a group.
                    snapshotFlow { pagerState.currentPage }
                        .distinctUntilChanged()
                        .collect { index ->
                            val group = groups.getOrNull(index)
                            if (group != null) {
                                onSwitch(group.name)
                            }
                        }
                }

                // Caps the tab row and pager at the breakpoint width on wide screens.
                Column(
                    modifier = Modifier.widthIn(max = LayoutBreakpoints.BREAKPOINT_WIDTH),
                ) {
                    // selectedTabIndex follows currentPage, so the highlighted tab tracks both
                    // swipes and tab taps.
                    ScrollableTabRow(
                            selectedTabIndex = pagerState.currentPage,
                            containerColor = activeContentColor,
                            contentColor = activeContainerColor,
                            edgePadding = 16.dp,
                            divider = {},
                        ) {
                            groups.forEachIndexed { index, group ->
                                Tab(
                                    selected = pagerState.currentPage == index,
                                    onClick = {
                                        scope.launch {
                                            // animateScrollToPage suspends, so it runs in the
                                            // remembered scope. The new group reaches onSwitch
                                            // through the snapshotFlow collector rather than from
                                            // this click.
                                            pagerState.animateScrollToPage(index)
                                        }
                                    },
                                    selectedContentColor = activeContainerColor,
                                    unselectedContentColor = if (isDark) Color.LightGray else Color.DarkGray,
                                    text = {
                                        Text(
                                            text = group.name,
                                            fontSize = 14.sp,
                                            fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Normal,
                                            maxLines = 1,
                                        )
                                    },
                                )
                            }
                        }

                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxSize(),
                    ) { pageIndex ->
                        val group = groups[pageIndex]
                        // pageIndex stays below pageCount, which is groups.size, so indexing
                        // groups directly here stays in range.
                        ProxyGroupList(
                            group = group,
                            isDark = isDark,
                            contentColor = activeContainerColor,
                            onSwitch = { onAction(SelectSurfProxy(group.name, it)) },
                        )
                    }
                }
            }
        }

        // While a delay test runs, taps do nothing and a spinner replaces the speed icon.
        // Otherwise a tap tests the delays of the active group's nodes.
        FloatingActionButton(
            onClick = ClashItemSelectAction(isDelayTesting, groups, activeIndex, onAction),
            modifier = Modifier.align(Alignment.BottomEnd).padding(end = 16.dp, bottom = 16.dp),
            containerColor = activeContainerColor,
            contentColor = Color.White,
        ) {
            if (isDelayTesting) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp, color = Color.Black)
            } else {
                ClashModeLambda3.invoke(Composers.current, 0)
            }
        }
    }
}


/**
 * Shows one group's options as cards in a lazy list. An option counts as selected when its value
 * equals group.currentValue, and tapping it passes that value to onSwitch.
 */
@Composable
fun ProxyGroupList(
    group: ControllerProxyGroupUiState,
    isDark: Boolean,
    contentColor: Color,
    onSwitch: (String) -> Unit,
) {
    if (group.options.isEmpty()) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.clash_mode_no_groups), color = Color.Gray, fontSize = 14.sp)
        }
    } else {
        // The 80dp bottom padding lets the last card scroll clear of the floating button, which
        // sits 16dp above the bottom edge.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 80.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Rows are keyed by option value so they keep their identity when the list changes.
            // Values must be unique within a group, because LazyColumn rejects duplicate keys.
            items(
                group.options,
                key = { it.name },
            ) { option ->
                ClashModeChip(
                    option = option,
                    isSelected = group.current == option.name,
                    isDark = isDark,
                    contentColor = contentColor,
                    onClick = { onSwitch(option.name) },
                )
            }
        }
    }
}

/**
 * Selected cards get a 12% alpha tint of contentColor, a 1.5dp border and elevation 2 instead of
 * 1. Unselected cards use ClashBgSurface in dark theme and white otherwise, with no border.
 */
@Composable
fun ClashModeChip(
    option: ControllerProxyOptionUiState,
    isSelected: Boolean,
    isDark: Boolean,
    contentColor: Color,
    onClick: () -> Unit,
) {
    val containerColor = if (isSelected) contentColor.copy(alpha = 0.12f) else if (isDark) ClashBgSurface else Color.White
    val borderColor = if (isSelected) contentColor else Color.Transparent
    // The Int argument is a percentage, so the corner radius is 5% of the card's size rather than
    // a fixed dp value.
    val shape = RoundedCornerShape(5)
    val elevation = (if (isSelected) 2 else 1).dp
    val colors = CardDefaults.cardColors(
        containerColor = containerColor,
    )
    val border = if (isSelected) androidx.compose.foundation.BorderStroke(1.5.dp, borderColor) else null

    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = shape,
        colors = colors,
        elevation = CardDefaults.cardElevation(defaultElevation = elevation),
        border = border,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the name all the remaining width, which pushes the delay label to
            // the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = option.name,
                    fontSize = 14.sp,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                    color = if (isSelected) contentColor else if (isDark) Color.White else Color.Black,
                    maxLines = 1,
                )
            }
            // The delay label appears only when delayMs is non-null; a value of 120 renders as
            // "120ms" in grey after an 8dp gap.
            option.delayMs?.let { delay ->
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = "${delay}ms", fontSize = 13.sp, fontWeight = FontWeight.SemiBold, color = Color.Gray)
            }
        }
    }
}

// The page in the form the compiled-form screens call it: colours as packed longs, handlers as
// function objects, the composer and changed flags last; and the colours under their source names.
val ClashColor1: Color get() = Color(ClashColors.clashColor1)
val ClashColor2: Color get() = Color(ClashColors.clashColor2)
val ClashColor3: Color get() = Color(ClashColors.clashColor3)
val ClashColor4: Color get() = Color(ClashColors.clashColor4)
val ClashBgSurface: Color get() = Color(ClashColors.clashColor5)

/** The speed icon inside the delay-test button. */
@JvmField
val ClashModeLambda3: a_2 = a_2(-1716409530, ScreenLambda(4), false)

fun ClashModeProxyPage(
    state: MainUiState,
    surf: NinjaV2SurfState,
    onSwitch: Function1<Any?, Any?>,
    onBack: Function0<Any?>,
    composer: k_2,
    changed: Int,
) = ClashModeProxyPage(state, surf, { name: String -> onSwitch(switchIntent(state, name)) }, { onBack() }, OneArgAction { onSwitch(it) })

/**
 * The page reports group names (menu, pager) through onSwitch; the caller's handler takes intents,
 * so a group's name selects that group and any other name selects that node in the selected group.
 */
private fun switchIntent(state: MainUiState, name: String): Any {
    val groups = state.controllerState.groups
    if (groups.any { it.name == name }) return SelectSurfRuleGroup(name)
    val holders = groups.filter { g -> g.options.any { it.name == name } }
    val group = holders.firstOrNull { it.name == state.selectedSurfRuleGroupName } ?: holders.firstOrNull() ?: return name
    return SelectSurfProxy(group.name, name)
}

fun ProxyGroupList(
    group: ControllerProxyGroupUiState,
    isDark: Boolean,
    contentColor: Long,
    onSwitch: Function1<Any?, Any?>,
    composer: k_2,
    changed: Int,
) = ProxyGroupList(group, isDark, Color(contentColor), { name: String -> onSwitch(name) })

fun ClashModeChip(
    option: ControllerProxyOptionUiState,
    isSelected: Boolean,
    isDark: Boolean,
    contentColor: Long,
    onClick: Function0<Any?>,
    composer: k_2,
    changed: Int,
) = ClashModeChip(option, isSelected, isDark, Color(contentColor), { onClick() })
