/*
 * Works out which proxy groups and nodes to show by combining a subscription snapshot's prepared
 * groups with the groups and selections a controller reports. When controller data is present it
 * wins, and the prepared groups are the fallback. Built-in outbounds are filtered out everywhere
 * through isBuiltinOutbound. Group chains are walked either by following each group's current
 * choice (resolveSelectedLeaf) or by recursively expanding options (collectLeafNodes), and a
 * visited set guards both against cycles. The functions share no state, so callers pass the same
 * snapshot and controller lists into each.
 */
package com.rendanex.app

import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * Group types, compared after lowercasing, that findMainSelector treats as selectors.
 */
private val selectorNames: Set<String> = setOf("select", "selector")

/** 内置出站，不参与节点候选 */
fun isBuiltinOutbound(name: String): Boolean {
    // Comparison ignores case, so "direct" or "Reject" also match.
    return name.equals("DIRECT", true) ||
        name.equals("REJECT", true) ||
        name.equals("PASS", true) ||
        name.equals("COMPATIBLE", true)
}

fun resolveCurrentNode(
    selected: String?,
    controllerProxyGroups: List<ControllerProxyGroupUiState>,
    runtimeMode: RuntimeMode,
): String? {
    // With no groups, or in direct mode, there is no current node; otherwise a selection counts
    // only if it names an existing group.
    if (controllerProxyGroups.isEmpty() || runtimeMode == RuntimeMode.DIRECT) return null
    val selectedName = selected?.takeIf { name ->
        controllerProxyGroups.any { it.name == name }
    }
    // With no valid selection in global mode, a group whose name starts with GLOBAL is preferred,
    // e.g. [Auto, GLOBAL] gives GLOBAL; otherwise the first group is used.
    return when {
        selectedName != null -> selectedName
        runtimeMode == RuntimeMode.GLOBAL ->
            controllerProxyGroups.firstOrNull { it.name.startsWith("GLOBAL") }?.name
                ?: controllerProxyGroups.firstOrNull()?.name
        else -> controllerProxyGroups.firstOrNull()?.name
    }
}

/**
 * 沿选中分组的链路逐级解析，找到最终落到的真实叶子节点。
 */
fun resolveSelectedLeaf(
    selected: String?,
    preparedProxyGroups: List<PreparedProxyGroupUiState>,
    controllerProxyGroups: List<ControllerProxyGroupUiState>,
    controllerSelectionMap: Map<String, String>,
    candidateNodes: Collection<String>,
    preferredLeaves: List<String>,
): String? {
    // A null or blank start, or an empty candidate set, returns null without walking.
    val start = selected?.takeIf { it.isNotBlank() } ?: return null
    val candidates = candidateNodes.toSet()
    if (candidates.isEmpty()) return null

    val preparedMap = preparedProxyGroups.associateBy { it.name }
    val controllerMap = controllerProxyGroups.associateBy { it.name }
    // The answer used when the chain dead-ends is the first preferred leaf that is a candidate,
    // else the start group's first candidate option from the prepared config.
    val fallback = preferredLeaves.firstOrNull { it in candidates }
        ?: preparedMap[start]?.options?.firstOrNull { it in candidates }
    val visited = mutableSetOf<String>()
    var current: String? = start

    // visited.add returns false on a repeat, so a cycle such as A→B→A ends the loop and returns
    // the fallback.
    while (current != null && visited.add(current)) {
        // The live controller choice takes precedence over the selection map, and blank values
        // count as missing.
        val next = controllerMap[current]?.current?.takeIf { it.isNotBlank() }
            ?: controllerSelectionMap[current]?.takeIf { it.isNotBlank() }
        if (next == null) return fallback
        if (next in candidates) return next
        if (isBuiltinOutbound(next)) return fallback
        // A name that is neither a known group nor a candidate ends the walk, which then returns
        // the fallback.
        if (!controllerMap.containsKey(next) && !preparedMap.containsKey(next)) {
            current = null
        } else {
            current = next
        }
    }

    return fallback
}

fun candidateNodes(
    snapshot: SubscriptionUiState,
    controllerProxyGroups: List<ControllerProxyGroupUiState>,
): List<String> {
    // Three sources are tried in order: options of the controller's GLOBAL-prefixed group, then
    // options of the prepared group named GLOBAL in any case, then all concrete names. Each is
    // limited to non-built-in names and deduplicated in first-seen order.
    val concreteNames = snapshot.concreteProxyNames
    val concreteSet = concreteNames.toSet()
    val globalGroup = controllerProxyGroups.firstOrNull { it.name.startsWith("GLOBAL") }
    val fromController = globalGroup?.options
        ?.mapNotNull { option ->
            option.name.takeIf {
                it in concreteSet && !isBuiltinOutbound(it)
            }
        }
        .orEmpty()
        .distinct()
    if (fromController.isNotEmpty()) {
        return fromController
    }

    val fromConfig = snapshot.preparedProxyGroups.firstOrNull { it.name.equals("GLOBAL", ignoreCase = true) }
        ?.options
        .orEmpty()
        .mapNotNull { opt ->
            opt.takeIf { it in concreteSet && !isBuiltinOutbound(it) }
        }
        .distinct()
    if (fromConfig.isNotEmpty()) {
        return fromConfig
    }

    return concreteNames
        .filter { !isBuiltinOutbound(it) }
        .distinct()
}

/** 递归展开分组，把遇到的具体节点收集到 acc 中 */
fun collectLeafNodes(
    concreteNames: Set<String>,
    acc: LinkedHashSet<String>,
    visitedGroups: LinkedHashSet<String>,
    controllerGroupsByName: LinkedHashMap<String, ControllerProxyGroupUiState>,
    preparedGroupsByName: LinkedHashMap<String, PreparedProxyGroupUiState>,
    name: String,
) {
    // Concrete names are checked before any group lookup, so a name that is both a node and a
    // group counts as a node.
    if (name in concreteNames) {
        acc.add(name)
        return
    }
    if (isBuiltinOutbound(name)) return
    // visitedGroups stops re-expansion, which prevents endless recursion on cyclic groups and
    // skips groups already reached by another path.
    if (!visitedGroups.add(name)) return

    val controllerGroup = controllerGroupsByName[name]
    // Controller options win over prepared options for the same group, and a name found in neither
    // adds nothing.
    val children = when {
        controllerGroup != null -> controllerGroup.options.map { it.name }
        else -> preparedGroupsByName[name]?.options.orEmpty()
    }

    children.forEach { child ->
        collectLeafNodes(
            concreteNames = concreteNames,
            acc = acc,
            visitedGroups = visitedGroups,
            controllerGroupsByName = controllerGroupsByName,
            preparedGroupsByName = preparedGroupsByName,
            name = child,
        )
    }
}

fun resolvePreferredConcreteProxy(selectedNames: List<String>, availableNames: List<String>): String? {
    // Names are trimmed, blanks, built-ins and keyword-like group names are dropped, and
    // first-seen order is kept.
    val available = availableNames.asSequence()
        .map { it.trim() }
        .filter { it.isNotBlank() }
        .filterNot { isBuiltinOutbound(it) || isProxyKeyword(it) }
        .distinct()
        .toList()
    if (available.isEmpty()) return null

    // The first usable selected name that is available wins, else the first available, e.g.
    // selected [proxy, B] with available [A, B] gives B because "proxy" is a keyword.
    return selectedNames.asSequence()
        .map { it.trim() }
        .filter { it.isNotBlank() && !isBuiltinOutbound(it) && !isProxyKeyword(it) }
        .firstOrNull { it in available }
        ?: available.first()
}

private fun isProxyKeyword(name: String): Boolean {
    // These are substring checks, except for the exact match on 節点; findMainSelector passes a
    // lowercased name.
    return name.contains("国外代理") ||
        name.contains("节点选择") ||
        name == "节点" ||
        name.contains("proxies") ||
        name.contains("proxy")
}

/** 按名称关键字、再按 select 类型挑选主分组 */
fun findMainSelector(snapshot: SubscriptionUiState): PreparedProxyGroupUiState? {
    // Groups named GLOBAL in any case are never chosen as the main selector.
    val groups = snapshot.preparedProxyGroups.filterNot { it.name.equals("GLOBAL", ignoreCase = true) }
    if (groups.isEmpty()) return null

    // Tiers run in order: a keyword name, then a type of select or selector, then simply the first
    // remaining group.
    return groups.firstOrNull { group ->
        val name = group.name.trim().lowercase()
        isProxyKeyword(name)
    } ?: groups.firstOrNull { group ->
        val name = group.name.trim().lowercase()
        isProxyKeyword(name) || group.type.lowercase() in selectorNames
    } ?: groups.firstOrNull { group ->
        group.type.lowercase() in selectorNames
    } ?: groups.first()
}

fun buildProxyGroups(
    snapshot: SubscriptionUiState,
    controllerProxyGroups: List<ControllerProxyGroupUiState>,
    controllerSelectionMap: Map<String, String>,
    runtimeMode: RuntimeMode,
): List<ControllerProxyGroupUiState> {
    if (runtimeMode == RuntimeMode.DIRECT) {
        return emptyList()
    }

    // Controller groups drop built-in options (deduplicated by name) and a built-in current
    // choice, and groups left with no options are removed.
    val controllerNormalized = controllerProxyGroups.mapNotNull { group ->
        val options = group.options
            .filter { !isBuiltinOutbound(it.name) }
            .distinctBy { it.name }
        if (options.isEmpty()) return@mapNotNull null
        val current = group.current?.takeIf { !isBuiltinOutbound(it) }
        ControllerProxyGroupUiState(
            name = group.name,
            type = group.type,
            current = current,
            options = options,
        )
    }

    val preparedNormalized = snapshot.preparedProxyGroups.mapNotNull { group ->
        val options = group.options
            .mapNotNull { name -> name.takeIf { !isBuiltinOutbound(it) } }
            .distinct()
        if (options.isEmpty()) return@mapNotNull null
        // A prepared group takes its current from the selection map only if it is one of the
        // remaining options, e.g. REJECT or an absent node gives null.
        val current = controllerSelectionMap[group.name]?.takeIf {
            !isBuiltinOutbound(it) && it in options
        }
        ControllerProxyGroupUiState(
            name = group.name,
            type = group.type,
            current = current,
            options = options.map(::ControllerProxyOptionUiState),
        )
    }

    // Any usable controller group means prepared groups are ignored entirely rather than merged
    // group by group.
    val merged = when {
        controllerNormalized.isNotEmpty() -> controllerNormalized
        else -> preparedNormalized
    }

    // Rule mode hides GLOBAL-prefixed groups; direct mode already returned an empty list above.
    val withoutGlobal = when (runtimeMode) {
        RuntimeMode.GLOBAL -> merged
        RuntimeMode.RULE -> merged.filterNot { it.name.startsWith("GLOBAL") }
        RuntimeMode.DIRECT -> emptyList()
    }
    if (runtimeMode != RuntimeMode.GLOBAL) {
        return withoutGlobal
    }

    // Global mode puts one GLOBAL group first, taking it from the prepared groups if the
    // controller lists none, and drops the other GLOBAL-prefixed groups; e.g. [Proxy, GLOBAL]
    // becomes [GLOBAL, Proxy].
    val globalGroup = withoutGlobal.firstOrNull { it.name.startsWith("GLOBAL") }
        ?: preparedNormalized.firstOrNull { it.name.startsWith("GLOBAL") }

    return buildList {
        globalGroup?.let(::add)
        withoutGlobal.filterNot { it.name.startsWith("GLOBAL") }.forEach(::add)
    }
}
