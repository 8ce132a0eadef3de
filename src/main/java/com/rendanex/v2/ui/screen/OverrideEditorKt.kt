/*
 * The override editor's composables: the override-enhancement page (its form, save and error,
 * rules, DNS and an expanded node's fields) and its entry on the Clash configuration page, its
 * rows, cards, dropdowns and selectors, and the small option rows that the AI+ and settings
 * screens share. Each takes its arguments as the compiled-form callers pass them, then the
 * composer and changed flags; handlers are called through Handlers.call.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composers
import androidx.compose.runtime.Handlers
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.c1_2
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.k_2
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.o_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.asModifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.ScreenContentLambda
import app.ui.compose.SectionComposable
import clash.OverrideStore
import com.rendanex.R
import com.rendanex.app.MainUiState
import com.rendanex.override.OverrideDns
import com.rendanex.override.OverrideProxyNode
import com.rendanex.override.UserOverrides
import com.rendanex.panel.ComposeSlotLambda
import com.rendanex.v2.ui.ProxySettingsContent
import functions.OneArgAction
import profile.ProfileRef
import validation.ProxyNodeError

object OverrideEditorKt {
    /** The gap between a row's icon and its text. */
    @JvmStatic
    fun iconSpacerModifier(): Modifier = Modifier.width(8.dp)

    /**
     * The override-enhancement page: Save & apply (OverridesBuilder, which checks the nodes and
     * sends SaveOverrides to [onAction]) and the first node error it found, then the rules, the
     * rule sets, the proxy groups, the nodes, DNS, the sniffer and the merge YAML. The form is
     * filled from the saved overrides, and again whenever they change (a save or a reset).
     */
    @JvmStatic
    fun OverrideContent(appState: Any?, padding: Any?, onAction: Any?, composer: k_2?, changed: Int) {
        val state = appState as MainUiState
        val saved = state.userOverrides
        val form = remember { OverrideForm() }
        LaunchedEffect(saved) { form.load(saved) }
        val context = LocalContext.current
        val store = remember { OverrideStore(context) }
        val subscription = state.overviewState.subscription
        val groupNames = subscription.preparedProxyGroups.map { it.name } + form.groups.map { (it.name.value as String).trim() }.filter { it.isNotEmpty() }
        val nodeNames = subscription.concreteProxyNames + form.nodes.map { (it.name.value as String).trim() }.filter { it.isNotEmpty() }
        val save = OverridesBuilder(
            OneArgAction { Handlers.call(onAction, it) }, form.rules, form.groups, form.nodes, form.providers, form.merge,
            form.dnsEnabled, form.dnsMode, form.fakeIpRange, form.nameservers, form.fallback, form.defaultNameservers,
            form.fakeIpFilter, form.sniffer, form.error,
        )
        val p = padding as? PaddingValues
        Column(
            (if (p != null) Modifier.padding(p) else Modifier).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Button(onClick = { save.invoke() }) { invokeComposable(ScreenContentLambda7(14), Composers.current, 0, this) }
            (form.error.value as? ProxyNodeError)?.let { Text(nodeErrorText(it), color = MaterialTheme.colorScheme.error) }
            ComposeScreens.SectionTitle("规则 / Rules", Composers.current, 0)
            RulesSection(form.rules, form.providers.map { (it.name.value as String).trim() }, listOf("DIRECT", "REJECT") + groupNames + nodeNames)
            ComposeScreens.SectionTitle("规则集 / Rule sets", Composers.current, 0)
            ComposeScreenLambda(form.providers, 7, ProfileRef(store.cache, store.dirName)).invoke(Composers.current, 0)
            ComposeScreens.SectionTitle("代理组 / Proxy groups", Composers.current, 0)
            ComposeScreenLambda(form.groups, 6, nodeNames + listOf("DIRECT", "REJECT")).invoke(Composers.current, 0)
            ComposeScreens.SectionTitle("节点 / Nodes", Composers.current, 0)
            ScreenContentLambda(form.nodes, groupNames, subscription, form.groups, 3).invoke(Composers.current, 0)
            ComposeScreens.SectionTitle("DNS", Composers.current, 0)
            DnsSection(form)
            ProxySettingsContent(form.sniffer, 3).invoke()
            ProxySettingsContent(form.merge, 2).invoke()
        }
    }

    /**
     * The Clash configuration page's entry of the override editor: its title opens the editor
     * (NavigationAction 20), and Reset clears the saved overrides (NavigationAction 22).
     */
    @JvmStatic
    fun OverrideEntry(onAction: OneArgAction) {
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Row(Modifier.weight(1f).clickable { NavigationAction(onAction, 20).invoke() }.padding(vertical = 8.dp)) {
                Text(stringResource(R.string.v2_clash_override_entry_title), fontWeight = FontWeight.Medium)
            }
            TextButton(onClick = NavigationAction(onAction, 22)) { Text(stringResource(R.string.v2_clash_override_reset)) }
        }
    }

    /** The first node error of the last save, as the editor shows it (its position counted from 1). */
    private fun nodeErrorText(error: ProxyNodeError): String {
        // Indexed by the code's ordinal, in OverrideProxyNodeError.Code's declaration order.
        val reason = listOf(
            R.string.v2_override_nodes_error_missing_name, R.string.v2_override_nodes_error_duplicate_name,
            R.string.v2_override_nodes_error_reserved_name, R.string.v2_override_nodes_error_unsupported_type,
            R.string.v2_override_nodes_error_missing_server, R.string.v2_override_nodes_error_bad_port,
            R.string.v2_override_nodes_error_missing_cipher, R.string.v2_override_nodes_error_missing_password,
            R.string.v2_override_nodes_error_missing_uuid, R.string.v2_override_nodes_error_unsupported_network,
            R.string.v2_override_nodes_error_dialer_empty, R.string.v2_override_nodes_error_dialer_self,
        )[error.code.ordinal]
        return stringResource(R.string.v2_override_nodes_error, error.index + 1, error.name, stringResource(reason))
    }

    /**
     * Each rule: its type, enabled switch and delete button, its payload (a RULE-SET rule picks
     * one of the rule sets) and the group or node it sends matches to; then the add button.
     */
    private fun RulesSection(rules: o_2<OverrideRuleFormState>, ruleSets: List<String>, targets: List<String>) {
        rules.forEachIndexed { index, rule ->
            if (index > 0) HorizontalDivider()
            val type = rule.typeState.value as String
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                TypeDropdown(type, UserOverrides.RULE_TYPES, StateValueSetter(rule, 0), Modifier.weight(1f), Composers.current, 0)
                Switch(rule.enabledState.value as Boolean, StateValueSetter(rule, 1))
                IconButton(onClick = RemoveAtAction(rules, index, 2)) { invokeComposable(ComposeSlotLambda(27), Composers.current, 0) }
            }
            val payload = rule.payloadState.value as String
            if (type == "RULE-SET") EditableDropdownField(payload, { StateValueSetter(rule, 3).invoke(it) }, ruleSets, "payload")
            else OutlinedTextField(payload, StateValueSetter(rule, 2), Modifier.fillMaxWidth(), label = { Text("payload") }, singleLine = true)
            EditableDropdownField(rule.proxyState.value as String, { StateValueSetter(rule, 4).invoke(it) }, targets, "proxy")
        }
        AddItemButton("添加规则 / Add rule", AddOverrideItemAction(rules, 2), Composers.current, 0)
    }

    /** The DNS override: its switch, and while on its enhanced mode, fake-IP range and server lists (one a line). */
    private fun DnsSection(form: OverrideForm) {
        SwitchRow("enable", form.dnsEnabled.value as Boolean) { form.dnsEnabled.value = it; Unit }
        if (form.dnsEnabled.value != true) return
        TypeDropdown((form.dnsMode.value as String).ifEmpty { "-" }, UserOverrides.DNS_ENHANCED_MODES, OneArgAction { form.dnsMode.value = it; Unit }, null, Composers.current, 0)
        TextRow(form.fakeIpRange, OverrideNodesComposables(21), OneArgAction { form.fakeIpRange.value = it; Unit })
        for ((label, field) in listOf("nameserver" to form.nameservers, "fallback" to form.fallback, "default-nameserver" to form.defaultNameservers, "fake-ip-filter" to form.fakeIpFilter)) {
            OutlinedTextField(field.value as String, { field.value = it; Unit }, Modifier.fillMaxWidth(), label = { Text(label) })
        }
    }

    private fun SwitchRow(label: String, checked: Boolean, onChange: (Boolean) -> Any?) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(label, Modifier.weight(1f))
            Switch(checked, onChange)
        }
    }

    /** A one-line field of [state], labelled by the compiled-form [label] slot; [onChange] writes it. */
    private fun TextRow(state: c1_2<*>, label: Any, onChange: OneArgAction) {
        OutlinedTextField(state.value as String, onChange, Modifier.fillMaxWidth(), label = { invokeComposable(label, Composers.current, 0) }, singleLine = true)
    }

    /** A label with its value. */
    @JvmStatic
    fun InfoRow(label: String?, value: String?, emphasised: Boolean, composer: k_2?, changed: Int) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(label ?: "")
            Text(value ?: "", fontWeight = if (emphasised) FontWeight.SemiBold else null)
        }
    }

    /** A row with a check box; a click calls [onClick]. */
    @JvmStatic
    fun OptionRow(text: String?, checked: Boolean, onClick: Any?, composer: k_2?, changed: Int) {
        Row(Modifier.fillMaxWidth().clickable { Handlers.call(onClick) }.padding(vertical = 4.dp)) {
            Checkbox(checked = checked, onCheckedChange = { Handlers.call(onClick) })
            Text(text ?: "")
        }
    }

    /** One option of a single choice; a click calls [onClick]. */
    @JvmStatic
    fun SortOptionItem(option: Any?, selected: Boolean, onClick: Any?, composer: k_2?, changed: Int) {
        Row(Modifier.fillMaxWidth().clickable { Handlers.call(onClick) }.padding(vertical = 4.dp)) {
            Checkbox(checked = selected, onCheckedChange = { Handlers.call(onClick) })
            Text(option?.toString() ?: "")
        }
    }

    /** A text with a button whose click calls [action]. */
    @JvmStatic
    fun InfoCard(text: String?, action: Any?, composer: k_2?, changed: Int) {
        Column(Modifier.fillMaxWidth().padding(12.dp)) {
            Text(text ?: "")
            TextButton(onClick = { Handlers.call(action) }) { Text(stringResource(R.string.v2_common_confirm)) }
        }
    }

    /** A titled card around [content]. */
    @JvmStatic
    fun SectionCard(title: String?, content: Any?, composer: k_2?, changed: Int) {
        Column(Modifier.fillMaxWidth().padding(12.dp)) {
            Text(title ?: "", fontWeight = FontWeight.SemiBold)
            invokeComposable(content, Composers.current, 0)
        }
    }

    /** The "add" button of a list. */
    @JvmStatic
    fun AddItemButton(text: String?, onAdd: Any?, composer: k_2?, changed: Int) {
        TextButton(onClick = { Handlers.call(onAdd) }) {
            Icon(Icons.placeholder("Rounded.Add"), null)
            Text(text ?: "")
        }
    }

    /** A dropdown showing [value]; picking an item hands it to [onSelect]. */
    @JvmStatic
    fun Dropdown(value: String?, items: List<*>?, onSelect: Any?, modifier: Any?, composer: k_2?, changed: Int) =
        menu(value, items.orEmpty(), onSelect, modifier)

    /** The node type picker of a custom node. */
    @JvmStatic
    fun TypeDropdown(type: Any?, types: Any?, onTypeChange: Any?, modifier: Any?, composer: k_2?, changed: Int) =
        menu(type?.toString(), (types as? Iterable<*>)?.toList().orEmpty(), onTypeChange, modifier)

    /** A read-only field of [value] whose menu lists [items] (SectionComposable kind 1). */
    @OptIn(ExperimentalMaterial3Api::class)
    private fun menu(value: String?, items: List<*>, onSelect: Any?, modifier: Any?) {
        val expanded = remember { mutableStateOf(false) }
        ExposedDropdownMenuBox(expanded.value, { expanded.value = it }, modifier.asModifier()) {
            SectionComposable(value ?: "", expanded, items.map { it.toString() }, OneArgAction { Handlers.call(onSelect, it) })
                .invoke(this, Composers.current, 0)
        }
    }

    /**
     * The selected names in [selected] (a snapshot list) among [options]: a read-only field of the
     * names, whose menu's chips add or remove one (SectionComposable kind 2).
     */
    @JvmStatic
    @OptIn(ExperimentalMaterial3Api::class)
    fun NodeSelector(selected: MutableList<Any?>, options: List<*>?, title: String?, modifier: Any?, composer: k_2?, changed: Int) {
        val expanded = remember { mutableStateOf(false) }
        ExposedDropdownMenuBox(expanded.value, { expanded.value = it }, modifier.asModifier()) {
            SectionComposable(selected as o_2<*>, options.orEmpty(), title ?: "", expanded).invoke(this, Composers.current, 0)
        }
    }

    /**
     * An expanded node's fields (each written through FieldSetterFunction), those of its type and
     * transport, TLS, UDP and the dialer proxy (one of [dialerTargets]), then the groups it joins,
     * ticked among [groupOptions].
     */
    @JvmStatic
    fun GroupSelector(node: Any?, groupOptions: Any?, dialerTargets: List<*>?, composer: k_2?, changed: Int) {
        val n = node as ProxyNodeState
        val type = n.type.value as String
        fun text(state: c1_2<*>, kind: Int, label: Any) = TextRow(state, label, FieldSetterFunction(n, kind))
        fun pick(state: c1_2<*>, kind: Int, label: String, options: List<*>) =
            EditableDropdownField(state.value as String, { FieldSetterFunction(n, kind).invoke(it) }, options.map { it.toString() }, label)
        fun toggle(state: c1_2<*>, kind: Int, label: String) = SwitchRow(label, state.value as Boolean) { FieldSetterFunction(n, kind).invoke(it) }
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            text(n.server, 3, OverrideNodesComposables(22))
            text(n.port, 14, OverrideNodesComposables(23))
            when (type) {
                "ss" -> { pick(n.cipher, 16, "cipher", OverrideProxyNode.SS_CIPHERS); text(n.password, 17, OverrideNodesComposables(24)) }
                "vmess" -> { text(n.uuid, 18, ComposeSlotLambda(28)); text(n.alterId, 19, OverrideNodesComposables(0)); pick(n.cipher, 16, "cipher", emptyList<String>()) }
                "vless" -> { text(n.uuid, 18, ComposeSlotLambda(28)); text(n.flow, 20, OverrideNodesComposables(1)) }
                "trojan" -> text(n.password, 21, OverrideNodesComposables(2))
                "socks5" -> { text(n.username, 22, OverrideNodesComposables(3)); text(n.password, 23, OverrideNodesComposables(4)) }
            }
            if (OverrideProxyNode(type = type).usesTransport()) {
                TypeDropdown(n.network.value, OverrideProxyNode.NETWORKS, FieldSetterFunction(n, 4), null, Composers.current, 0)
                when (n.network.value) {
                    "ws" -> { text(n.wsPath, 5, OverrideNodesComposables(5)); text(n.wsHost, 6, OverrideNodesComposables(6)) }
                    "grpc" -> text(n.grpcServiceName, 7, OverrideNodesComposables(7))
                }
            }
            // ss has no TLS; trojan always writes its TLS keys.
            if (type != "ss") toggle(n.tls, 8, "TLS")
            if (type == "trojan" || (type != "ss" && n.tls.value == true)) {
                text(n.sni, 9, OverrideNodesComposables(9))
                toggle(n.skipCertVerify, 10, "skip-cert-verify")
                pick(n.clientFingerprint, 11, "client-fingerprint", OverrideProxyNode.CLIENT_FINGERPRINTS)
            }
            toggle(n.udpEnabled, 12, "UDP")
            toggle(n.dialerProxyEnabled, 13, "dialer-proxy")
            if (n.dialerProxyEnabled.value == true) pick(n.dialerProxy, 15, "dialer-proxy", dialerTargets.orEmpty())
            @Suppress("UNCHECKED_CAST")
            NodeSelector(n.groups as MutableList<Any?>, groupOptions as? List<*>, "groups (tap to select)", null, composer, 0)
        }
    }
}

/**
 * The editor's form: the snapshot lists and single values that OverridesBuilder reads, filled
 * from saved overrides. A saved node starts folded; the DNS server lists are edited one a line.
 */
private class OverrideForm {
    val rules = o_2<OverrideRuleFormState>()
    val groups = o_2<ProxyGroupState>()
    val nodes = o_2<ProxyNodeState>()
    val providers = o_2<OverrideRuleEditorState>()
    val merge = mutableStateOf<Any?>("")
    val dnsEnabled = mutableStateOf<Any?>(false)
    val dnsMode = mutableStateOf<Any?>("")
    val fakeIpRange = mutableStateOf<Any?>("")
    val nameservers = mutableStateOf<Any?>("")
    val fallback = mutableStateOf<Any?>("")
    val defaultNameservers = mutableStateOf<Any?>("")
    val fakeIpFilter = mutableStateOf<Any?>("")
    val sniffer = mutableStateOf<Any?>(false)
    val error = mutableStateOf<Any?>(null)

    fun load(saved: UserOverrides) {
        rules.clear(); rules.addAll(saved.rules.map { OverrideRuleFormState(it) })
        groups.clear(); groups.addAll(saved.proxyGroups.map { ProxyGroupState(it) })
        nodes.clear(); nodes.addAll(saved.proxyNodes.map { ProxyNodeState(it, false) })
        providers.clear(); providers.addAll(saved.ruleProviders.map { OverrideRuleEditorState(it) })
        merge.value = saved.mergeConfig
        sniffer.value = saved.snifferEnabled
        val dns = saved.dnsOverride ?: OverrideDns()
        dnsEnabled.value = dns.enable
        dnsMode.value = dns.enhancedMode
        fakeIpRange.value = dns.fakeIpRange
        nameservers.value = dns.nameserver.joinToString("\n")
        fallback.value = dns.fallback.joinToString("\n")
        defaultNameservers.value = dns.defaultNameserver.joinToString("\n")
        fakeIpFilter.value = dns.fakeIpFilter.joinToString("\n")
        error.value = null
    }
}
