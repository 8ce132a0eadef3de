/*
 * Turns the editable override form into a UserOverrides value and checks its proxy nodes. It then
 * either records the first problem or hands a save action to onSave. The form lives in four
 * snapshot lists (rules, groups, nodes, providers) and in single-value states for mode, DNS and
 * the global enabled flag, all shared with the screen that edits them. invoke reads every one of
 * them afresh on each call, so it sees the latest input. The error state is written on every call,
 * and onSave runs only when no node fails.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.override.OverrideDns;
import com.rendanex.override.OverrideProxyGroup;
import com.rendanex.override.OverrideProxyNode;
import com.rendanex.override.OverrideProxyNodeError;
import com.rendanex.override.OverrideRule;
import com.rendanex.override.OverrideRuleProvider;
import com.rendanex.override.UserOverrides;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;

public final class OverridesBuilder implements functions.NoArgAction {
    /**
     * Receives a SaveOverrides action, and only after validation passes.
     */
    public final functions.OneArgAction onSave;
    public final androidx.compose.runtime.snapshots.o_2 rules;
    public final androidx.compose.runtime.snapshots.o_2 groups;
    public final androidx.compose.runtime.snapshots.o_2 nodes;
    public final androidx.compose.runtime.snapshots.o_2 providers;
    public final androidx.compose.runtime.c1_2 mode;
    public final androidx.compose.runtime.c1_2 dnsEnabled;
    public final androidx.compose.runtime.c1_2 dnsListen;
    public final androidx.compose.runtime.c1_2 dnsDefaultNameserver;
    public final androidx.compose.runtime.c1_2 dnsNameservers;
    public final androidx.compose.runtime.c1_2 dnsFallback;
    public final androidx.compose.runtime.c1_2 dnsProxyServers;
    public final androidx.compose.runtime.c1_2 dnsDirectServers;
    public final androidx.compose.runtime.c1_2 enabled;
    /**
     * Holds the first node error found by the last invoke, or null after a run with no error.
     */
    public final androidx.compose.runtime.c1_2 error;

    public OverridesBuilder(functions.OneArgAction onSave, androidx.compose.runtime.snapshots.o_2 rules, androidx.compose.runtime.snapshots.o_2 groups, androidx.compose.runtime.snapshots.o_2 nodes, androidx.compose.runtime.snapshots.o_2 providers, androidx.compose.runtime.c1_2 mode, androidx.compose.runtime.c1_2 dnsEnabled, androidx.compose.runtime.c1_2 dnsListen, androidx.compose.runtime.c1_2 dnsDefaultNameserver, androidx.compose.runtime.c1_2 dnsNameservers, androidx.compose.runtime.c1_2 dnsFallback, androidx.compose.runtime.c1_2 dnsProxyServers, androidx.compose.runtime.c1_2 dnsDirectServers, androidx.compose.runtime.c1_2 enabled, androidx.compose.runtime.c1_2 error) {
        this.onSave = onSave;
        this.rules = rules;
        this.groups = groups;
        this.nodes = nodes;
        this.providers = providers;
        this.mode = mode;
        this.dnsEnabled = dnsEnabled;
        this.dnsListen = dnsListen;
        this.dnsDefaultNameserver = dnsDefaultNameserver;
        this.dnsNameservers = dnsNameservers;
        this.dnsFallback = dnsFallback;
        this.dnsProxyServers = dnsProxyServers;
        this.dnsDirectServers = dnsDirectServers;
        this.enabled = enabled;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        // Each rule form becomes an OverrideRule in list order, with type, payload and proxy
        // passed through L0 first and enabled copied as is.
        androidx.compose.runtime.snapshots.o_2 snapshot = this.rules;
        ArrayList<OverrideRule> rules = new ArrayList<>(kotlin.collections.p_2.b0(snapshot));
        ListIterator iterator = snapshot.listIterator();
        while (iterator.hasNext()) {
            OverrideRuleFormState state = (OverrideRuleFormState) iterator.next();
            String type = (String) state.typeState.getValue();
            String typeTrimmed = kotlin.text.n_2.L0(type).toString();
            String payload = (String) state.payloadState.getValue();
            String payloadTrimmed = kotlin.text.n_2.L0(payload).toString();
            String proxy = (String) state.proxyState.getValue();
            String proxyTrimmed = kotlin.text.n_2.L0(proxy).toString();
            // A proxy for which v0 holds becomes DIRECT.
            if (kotlin.text.n_2.v0(proxyTrimmed)) {
                proxyTrimmed = "DIRECT";
            }

            boolean enabled = ((Boolean) state.enabledState.getValue()).booleanValue();

            OverrideRule rule = new OverrideRule(typeTrimmed, payloadTrimmed, proxyTrimmed, enabled);
            rules.add(rule);
        }

        androidx.compose.runtime.snapshots.o_2 snapshot2 = this.groups;
        ArrayList<OverrideProxyGroup> groups = new ArrayList<>(kotlin.collections.p_2.b0(snapshot2));
        ListIterator groupsIterator = snapshot2.listIterator();
        while (groupsIterator.hasNext()) {
            // For each group, name goes through L0 while type is passed as stored.
            ProxyGroupState state = (ProxyGroupState) groupsIterator.next();
            String name = (String) state.name.getValue();
            String nameTrimmed = kotlin.text.n_2.L0(name).toString();
            String type = (String) state.type.getValue();

            androidx.compose.runtime.snapshots.o_2 proxies = state.proxies;
            ArrayList<String> proxyList = new ArrayList<>(kotlin.collections.p_2.b0(proxies));
            ListIterator proxyIterator = proxies.listIterator();
            while (proxyIterator.hasNext()) {
                String proxyName = (String) proxyIterator.next();
                String proxyTrimmed = kotlin.text.n_2.L0(proxyName).toString();
                proxyList.add(proxyTrimmed);
            }
            // Proxy names for which v0 holds after L0 are left out, and the rest keep their order.
            ArrayList<String> proxiesFiltered = new ArrayList<>();
            for (String proxy : proxyList) {
                if (!kotlin.text.n_2.v0(proxy)) {
                    proxiesFiltered.add(proxy);
                }
            }

            String url = (String) state.url.getValue();
            String urlTrimmed = kotlin.text.n_2.L0(url).toString();
            // A URL for which v0 holds is replaced with a fixed default URL.
            if (kotlin.text.n_2.v0(urlTrimmed)) {
                urlTrimmed = "http://www.gstatic.com/generate_204";
            }

            String intervalStr = (String) state.interval.getValue();
            // When k0 gives null, interval falls back to 300 and tolerance to 150. Otherwise the
            // parsed number is used, so "600" gives 600.
            Integer intervalValue = kotlin.text.u.k0(intervalStr);
            int interval = intervalValue != null ? intervalValue.intValue() : 300;

            String toleranceStr = (String) state.tolerance.getValue();
            Integer toleranceValue = kotlin.text.u.k0(toleranceStr);
            int tolerance = toleranceValue != null ? toleranceValue.intValue() : 150;

            boolean enabledValue = ((Boolean) state.enabled.getValue()).booleanValue();

            OverrideProxyGroup group = new OverrideProxyGroup(nameTrimmed, type, proxiesFiltered, urlTrimmed, interval, tolerance, enabledValue);
            groups.add(group);
        }

        androidx.compose.runtime.snapshots.o_2 snapshot3 = this.nodes;
        ArrayList<OverrideProxyNode> nodesList = new ArrayList<>(kotlin.collections.p_2.b0(snapshot3));
        ListIterator nodesIterator = snapshot3.listIterator();
        while (nodesIterator.hasNext()) {
            ProxyNodeState state = (ProxyNodeState) nodesIterator.next();
            String name = (String) state.name.getValue();
            String type = (String) state.type.getValue();
            String server = (String) state.server.getValue();
            // port and alterId default to 0 when k0 gives null. When written by
            // FieldSetterFunction these fields hold only digits, so an input of "80a" arrives here
            // as "80".
            String portStr = (String) state.port.getValue();
            int port = 0;
            Integer portValue = kotlin.text.u.k0(portStr);
            if (portValue != null) port = portValue.intValue();

            boolean enabled = ((Boolean) state.enabled.getValue()).booleanValue();
            String password = (String) state.password.getValue();
            String cipher = (String) state.cipher.getValue();
            String uuid = (String) state.uuid.getValue();

            String alterIdStr = (String) state.alterId.getValue();
            Integer alterIdValue = kotlin.text.u.k0(alterIdStr);
            int alterId = 0;
            if (alterIdValue != null) alterId = alterIdValue.intValue();

            String username = (String) state.username.getValue();
            String flow = (String) state.flow.getValue();
            boolean tls = ((Boolean) state.tls.getValue()).booleanValue();
            String sni = (String) state.sni.getValue();
            boolean skipCertVerify = ((Boolean) state.skipCertVerify.getValue()).booleanValue();
            String clientFingerprint = (String) state.clientFingerprint.getValue();
            String network = (String) state.network.getValue();
            String wsPath = (String) state.wsPath.getValue();
            String wsHost = (String) state.wsHost.getValue();
            String grpcServiceName = (String) state.grpcServiceName.getValue();
            boolean udp = ((Boolean) state.udpEnabled.getValue()).booleanValue();
            boolean dialerProxyEnabled = ((Boolean) state.dialerProxyEnabled.getValue()).booleanValue();
            String dialerProxy = (String) state.dialerProxy.getValue();

            // Every field of the node form goes into the constructor, followed by a value read
            // from state.groups. The normalized copy, not the raw node, is kept and later
            // validated.
            OverrideProxyNode node = new OverrideProxyNode(name, type, server, port, enabled, password, cipher, uuid, alterId, username, flow, tls, sni, skipCertVerify, clientFingerprint, network, wsPath, wsHost, grpcServiceName, udp, dialerProxyEnabled, dialerProxy, state.groups.e().c);
            OverrideProxyNode normalized = node.normalized();
            nodesList.add(normalized);
        }

        androidx.compose.runtime.snapshots.o_2 snapshot4 = this.providers;
        ArrayList<OverrideRuleProvider> providersList = new ArrayList<>(kotlin.collections.p_2.b0(snapshot4));
        ListIterator providersIterator = snapshot4.listIterator();
        while (providersIterator.hasNext()) {
            OverrideRuleEditorState state = (OverrideRuleEditorState) providersIterator.next();
            // Each provider is built by its editor's own buildRule.
            OverrideRuleProvider provider = state.buildRule();
            providersList.add(provider);
        }

        String mode = (String) this.mode.getValue();
        String modeTrimmed = kotlin.text.n_2.L0(mode).toString();

        // The listen address is passed as stored, the default nameserver goes through L0, and the
        // four server texts go through x0.
        OverrideDns dns = new OverrideDns(
                ((Boolean) this.dnsEnabled.getValue()).booleanValue(),
                (String) this.dnsListen.getValue(),
                kotlin.text.n_2.L0((String) this.dnsDefaultNameserver.getValue()).toString(),
                kotlin.text.n_2.x0((String) this.dnsNameservers.getValue()),
                kotlin.text.n_2.x0((String) this.dnsFallback.getValue()),
                kotlin.text.n_2.x0((String) this.dnsProxyServers.getValue()),
                kotlin.text.n_2.x0((String) this.dnsDirectServers.getValue())
        );

        boolean enabled = ((Boolean) this.enabled.getValue()).booleanValue();
        // Built before validation, so the checks run on the normalized nodes exactly as they would
        // be saved.
        UserOverrides overrides = new UserOverrides(rules, groups, nodesList, providersList, modeTrimmed, dns, enabled);

        // Stop at the first node that is unnamed, duplicated, reserved or has an invalid field
        OverrideProxyNode.Companion companion = OverrideProxyNode.Companion;
        Iterable nodes = overrides.getProxyNodes();
        companion.getClass();

        // Names seen so far. Repeats are caught by exact string, so "Proxy" and "proxy" both pass
        // this check.
        HashSet nodeNames = new HashSet<>();
        Iterator nodeIterator = nodes.iterator();
        // Zero-based position of the current node, reported in any error.
        int nodeIndex = 0;
        validation.ProxyNodeError validationError;

        while (true) {
            boolean hasNext = nodeIterator.hasNext();
            // Reset before each step, so a loop that ends because the nodes ran out leaves
            // validationError null.
            validationError = null;
            if (!hasNext) {
                break;
            }
            Object nodeObj = nodeIterator.next();
            int newIndex = nodeIndex + 1;
            // Only a counter that had wrapped around could be negative, and that case ends in a
            // throw.
            if (nodeIndex < 0) {
                com.google.firebase.b_2.Y();
                throw null;
            }
            OverrideProxyNode node = (OverrideProxyNode) nodeObj;
            // Each node is checked in a fixed order: empty name, then repeated name, then reserved
            // name and field errors for enabled nodes only. Example: nodes named a, b, a give
            // DUPLICATE_NAME at index 2.
            if (node.getName().length() == 0) {
                validationError = new validation.ProxyNodeError(nodeIndex, node.getName(), OverrideProxyNodeError.Code.MISSING_NAME);
                break;
            }
            if (!nodeNames.add(node.getName())) {
                validationError = new validation.ProxyNodeError(nodeIndex, node.getName(), OverrideProxyNodeError.Code.DUPLICATE_NAME);
                break;
            }
            // Disabled nodes skip the reserved-name and field checks, but they still count toward
            // duplicates.
            if (node.getEnabled()) {
                OverrideProxyNode.Companion companion2 = OverrideProxyNode.Companion;
                String name2 = node.getName();
                companion2.getClass();
                Set reservedNames = OverrideProxyNode.Companion.getRESERVED_NAMES();
                String nameTrimmed = kotlin.text.n_2.L0(name2).toString();
                Locale locale = Locale.ROOT;
                // The reserved set is queried with the name after L0 and uppercasing in
                // Locale.ROOT, so the result does not depend on the device language.
                String nameUpperCase = nameTrimmed.toUpperCase(locale);
                nameUpperCase.getClass();
                if (reservedNames.contains(nameUpperCase)) {
                    validationError = new validation.ProxyNodeError(nodeIndex, node.getName(), OverrideProxyNodeError.Code.RESERVED_NAME);
                    break;
                }
                // A null from fieldError means the node's fields pass. Any code it returns is
                // reported as is.
                OverrideProxyNodeError.Code fieldError = node.fieldError();
                if (fieldError != null) {
                    validationError = new validation.ProxyNodeError(nodeIndex, node.getName(), fieldError);
                    break;
                }
            }
            nodeIndex = newIndex;
        }
        // Written even when null, which clears an error left by an earlier attempt.
        this.error.setValue(validationError);

        // Nothing is saved while an error stands, so the node must be fixed and invoke run again.
        if (validationError != null) {
            return kotlin.Unit.INSTANCE;
        }

        // onSave receives the same UserOverrides that was just validated.
        com.rendanex.v2.ui.vm.SaveOverrides action = new com.rendanex.v2.ui.vm.SaveOverrides(overrides);
        this.onSave.invoke(action);

        return kotlin.Unit.INSTANCE;
    }
}
