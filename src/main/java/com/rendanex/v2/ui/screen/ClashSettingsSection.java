/*
 * Renders one of two groups of settings rows, chosen by the variant given to the constructor.
 * Variant 0 shows a DNS mode selector, then switch rows for hijacking, strict routing, persistent
 * fake IP, pre-resolve, built-in DNS and leak guard. Any other variant shows switch rows for
 * system proxy, LAN access, traffic in notification, allow bypass and private-network bypass. Row
 * states are read on each invoke from RuntimePreferences, except built-in DNS and VPN status,
 * which come from MainUiState. Every row callback wraps the shared onAction, and the LAN row also
 * scans the device's network interfaces for an IPv4 address to show.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.R;
import com.rendanex.app.DnsEnhancedMode;
import com.rendanex.app.InstalledAppComparator;
import com.rendanex.app.MainUiState;
import com.rendanex.app.RuntimePreferences;

import icons.SettingsIcons;
import lambda.Lambda0;
import lambda.Lambda1;
import lambda.Lambda3;
import vectoricons.LeakGuardIcons;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import kotlin.Pair;
import results.Result;
import kotlin.collections.EmptyList;

/**
 * Captures a preferences object, an action sink, a UI state and a variant. On every call, invoke
 * rebuilds the whole row group from those fields and from the composer it is given.
 */
public final class ClashSettingsSection implements Lambda3 {
    /**
     * Only two values matter to invoke: 0 selects the DNS rows and every other value selects the
     * proxy and LAN rows. Nothing checks the range, so 1 and 7 behave the same.
     */
    public final int variant;
    public final RuntimePreferences preferences;
    /**
     * Each row callback is built from this object plus a per-row int. Whether a stored callback is
     * replaced depends on impl.f(onAction), which is checked separately for every row.
     */
    public final Lambda1 onAction;
    /**
     * Only two things are read from it: builtinDnsEnabled in variant 0, and whether the VPN
     * service runs as an input to the LAN address lookup.
     */
    public final MainUiState uiState;

    public ClashSettingsSection(RuntimePreferences preferences, Lambda1 onAction, MainUiState uiState, int variant) {
        this.variant = variant;
        this.preferences = preferences;
        this.onAction = onAction;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        int variant = this.variant;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Compared by identity with what impl.I() returns. Only this exact object makes a branch
        // build a fresh callback without an impl.f result of true.
        androidx.compose.runtime.u0_2 emptySlot = androidx.compose.runtime.j_2.a;
        MainUiState uiState = this.uiState;
        Lambda1 onAction = this.onAction;
        RuntimePreferences preferences = this.preferences;
        switch (variant) {
            case 0:
                {
                    androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                    // The two low bits tested below come from this unboxed value.
                    int changed = (Integer) changedArg;
                    // Early exit only when changed masked with 0x11 equals exactly 16 and
                    // skipComposer.z() returns true. For example, changed = 16 may skip, while
                    // changed = 17 or 0 always renders all rows.
                    if ((changed & 0x11) == 16) {
                        androidx.compose.runtime.o_2 skipComposer = (androidx.compose.runtime.o_2) composer;
                        if (skipComposer.z()) {
                            skipComposer.M();
                            return unit;
                        }
                    }
                    SettingsWidgets.SectionSubheader(SettingsIcons.dnsIcon(),
                            com.bumptech.glide.d_2.X(composer, R.string.v2_clash_dns_enhanced_mode), null, composer, 0, 4);
                    // Read on each invoke rather than stored, so a later invoke shows whatever the
                    // preferences object returns at that time.
                    DnsEnhancedMode dnsEnhancedMode = preferences.getDnsEnhancedMode();
                    // Same object as composer, cast once so the calls below can use its methods.
                    androidx.compose.runtime.o_2 impl = (androidx.compose.runtime.o_2) composer;
                    // Same steps for every row below, always in this order: call impl.f(onAction),
                    // read impl.I(), and build a new callback and pass it to impl.b0 only if f
                    // returned true or the read value is emptySlot. Otherwise the object read back
                    // is used unchanged.
                    boolean actionChanged = impl.f(onAction);
                    Object onDnsModeChange = impl.I();
                    if (actionChanged || onDnsModeChange == emptySlot) {
                        // Cast to Lambda1 at the call below, unlike the Lambda0 toggles that
                        // follow. The selector's callback therefore takes one argument.
                        onDnsModeChange = new ValueCallbackLambda(onAction, 12);
                        impl.b0(onDnsModeChange);
                    }
                    SettingsWidgets.DnsModeSelector(dnsEnhancedMode, (Lambda1) onDnsModeChange, impl, 0);
                    androidx.compose.foundation.layout.b_2.d(impl,
                            androidx.compose.foundation.layout.z1_2.c(androidx.compose.ui.n_2.a, 8));
                    androidx.compose.ui.graphics.vector.f hijackIcon = com.bumptech.glide.c_2.v();
                    String hijackTitle = com.bumptech.glide.d_2.X(impl, R.string.v2_clash_dns_hijacking_title);
                    String hijackDesc = com.bumptech.glide.d_2.X(impl, R.string.v2_clash_dns_hijacking_desc);
                    boolean dnsHijackEnabled = preferences.getDnsHijackEnabled();
                    boolean hijackChanged = impl.f(onAction);
                    Object onHijackToggle = impl.I();
                    if (hijackChanged || onHijackToggle == emptySlot) {
                        // Within this branch the six toggle callbacks differ only in their int, 21
                        // through 26, all wrapping the same onAction.
                        onHijackToggle = new ToggleCallbackLambda(onAction, 21);
                        impl.b0(onHijackToggle);
                    }
                    SettingsWidgets.SwitchRow(hijackTitle, hijackDesc, dnsHijackEnabled, (Lambda0) onHijackToggle, hijackIcon,
                            false, false, impl, 0, 96);
                    androidx.compose.ui.graphics.vector.f strictRouteIcon = SettingsIcons.strictRoutingIcon();
                    String strictRouteTitle = com.bumptech.glide.d_2.X(impl, R.string.v2_clash_strict_routing_title);
                    String strictRouteDesc = com.bumptech.glide.d_2.X(impl, R.string.v2_clash_strict_routing_desc);
                    boolean strictRouteEnabled = preferences.getStrictRouteEnabled();
                    boolean strictRouteChanged = impl.f(onAction);
                    Object onStrictRouteToggle = impl.I();
                    if (strictRouteChanged || onStrictRouteToggle == emptySlot) {
                        onStrictRouteToggle = new ToggleCallbackLambda(onAction, 22);
                        impl.b0(onStrictRouteToggle);
                    }
                    SettingsWidgets.SwitchRow(strictRouteTitle, strictRouteDesc, strictRouteEnabled, (Lambda0) onStrictRouteToggle,
                            strictRouteIcon, false, false, impl, 0, 96);
                    // The icon vector is built once and cached in a static field
                    androidx.compose.ui.graphics.vector.f settingsSuggestIcon = kotlin.reflect.r.g;
                    // A null field sends control into the one-time build. Every later invoke, in
                    // any instance, uses the stored vector directly.
                    if (settingsSuggestIcon == null) {
                        // Declares a 24 by 24 vector named Rounded.SettingsSuggest. The path
                        // commands that follow are fixed shape data and are never read elsewhere.
                        androidx.compose.ui.graphics.vector.e_2 builder = new androidx.compose.ui.graphics.vector.e_2("Rounded.SettingsSuggest",
                                24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        EmptyList emptyPathData = androidx.compose.ui.graphics.vector.g0_2.a;
                        androidx.compose.ui.graphics.c1_2 fill = new androidx.compose.ui.graphics.c1_2(androidx.compose.ui.graphics.w_2.b);
                        androidx.compose.animation.core.i1_2 path = new androidx.compose.animation.core.i1_2(1);
                        path.s(18.04f, 7.99f);
                        path.r(-0.63f, -1.4f);
                        path.r(-1.4f, -0.63f);
                        path.m(-0.39f, -0.18f, -0.39f, -0.73f, 0.0f, -0.91f);
                        path.r(1.4f, -0.63f);
                        path.r(0.63f, -1.4f);
                        path.m(0.18f, -0.39f, 0.73f, -0.39f, 0.91f, 0.0f);
                        path.r(0.63f, 1.4f);
                        path.r(1.4f, 0.63f);
                        path.m(0.39f, 0.18f, 0.39f, 0.73f, 0.0f, 0.91f);
                        path.r(-1.4f, 0.63f);
                        path.r(-0.63f, 1.4f);
                        path.l(18.78f, 8.38f, 18.22f, 8.38f, 18.04f, 7.99f);
                        path.k();
                        path.s(21.28f, 12.72f);
                        path.q(20.96f, 12.0f);
                        path.m(-0.18f, -0.39f, -0.73f, -0.39f, -0.91f, 0.0f);
                        path.r(-0.32f, 0.72f);
                        path.q(19.0f, 13.04f);
                        path.m(-0.39f, 0.18f, -0.39f, 0.73f, 0.0f, 0.91f);
                        path.r(0.72f, 0.32f);
                        path.q(20.04f, 15.0f);
                        path.m(0.18f, 0.39f, 0.73f, 0.39f, 0.91f, 0.0f);
                        path.r(0.32f, -0.72f);
                        path.q(22.0f, 13.96f);
                        path.m(0.39f, -0.18f, 0.39f, -0.73f, 0.0f, -0.91f);
                        path.q(21.28f, 12.72f);
                        path.k();
                        path.s(16.24f, 14.37f);
                        path.r(1.23f, 0.93f);
                        path.m(0.4f, 0.3f, 0.51f, 0.86f, 0.26f, 1.3f);
                        path.r(-1.62f, 2.8f);
                        path.m(-0.25f, 0.44f, -0.79f, 0.62f, -1.25f, 0.42f);
                        path.r(-1.43f, -0.6f);
                        path.m(-0.2f, 0.13f, -0.42f, 0.26f, -0.64f, 0.37f);
                        path.r(-0.19f, 1.54f);
                        path.m(-0.06f, 0.5f, -0.49f, 0.88f, -0.99f, 0.88f);
                        path.o(8.38f);
                        path.m(-0.5f, 0.0f, -0.93f, -0.38f, -0.99f, -0.88f);
                        path.q(7.2f, 19.59f);
                        path.m(-0.22f, -0.11f, -0.43f, -0.23f, -0.64f, -0.37f);
                        path.r(-1.43f, 0.6f);
                        path.m(-0.46f, 0.2f, -1.0f, 0.02f, -1.25f, -0.42f);
                        path.r(-1.62f, -2.8f);
                        path.m(-0.25f, -0.44f, -0.14f, -0.99f, 0.26f, -1.3f);
                        path.r(1.23f, -0.93f);
                        path.l(3.75f, 14.25f, 3.75f, 14.12f, 3.75f, 14.0f);
                        path.u(0.0f, -0.25f, 0.01f, -0.37f);
                        path.q(2.53f, 12.7f);
                        path.m(-0.4f, -0.3f, -0.51f, -0.86f, -0.26f, -1.3f);
                        path.r(1.62f, -2.8f);
                        path.m(0.25f, -0.44f, 0.79f, -0.62f, 1.25f, -0.42f);
                        path.r(1.43f, 0.6f);
                        path.m(0.2f, -0.13f, 0.42f, -0.26f, 0.64f, -0.37f);
                        path.r(0.19f, -1.54f);
                        path.l(7.45f, 6.38f, 7.88f, 6.0f, 8.38f, 6.0f);
                        path.p(3.23f);
                        path.m(0.5f, 0.0f, 0.93f, 0.38f, 0.99f, 0.88f);
                        path.r(0.19f, 1.54f);
                        path.m(0.22f, 0.11f, 0.43f, 0.23f, 0.64f, 0.37f);
                        path.r(1.43f, -0.6f);
                        path.m(0.46f, -0.2f, 1.0f, -0.02f, 1.25f, 0.42f);
                        path.r(1.62f, 2.8f);
                        path.m(0.25f, 0.44f, 0.14f, 0.99f, -0.26f, 1.3f);
                        path.r(-1.23f, 0.93f);
                        path.m(0.01f, 0.12f, 0.01f, 0.24f, 0.01f, 0.37f);
                        path.t(16.25f, 14.25f, 16.24f, 14.37f);
                        path.k();
                        path.s(13.0f, 14.0f);
                        path.m(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f);
                        path.u(-3.0f, 1.34f, -3.0f, 3.0f);
                        path.u(1.34f, 3.0f, 3.0f, 3.0f);
                        path.t(13.0f, 15.66f, 13.0f, 14.0f);
                        path.k();
                        // The path is attached with the c1_2 fill before builder.b() turns the
                        // builder into the finished vector.
                        androidx.compose.ui.graphics.vector.e_2.a(builder, path.a_5, fill);
                        settingsSuggestIcon = builder.b();
                        // The field is assigned only after builder.b() returns, so on a single
                        // thread it never holds a partly built icon.
                        kotlin.reflect.r.g = settingsSuggestIcon;
                    }
                    String fakeIpTitle = com.bumptech.glide.d_2.X(impl, R.string.v2_clash_persistent_fake_ip_title);
                    String fakeIpDesc = com.bumptech.glide.d_2.X(impl, R.string.v2_clash_persistent_fake_ip_desc);
                    boolean storeFakeIp = preferences.getStoreFakeIp();
                    boolean fakeIpChanged = impl.f(onAction);
                    Object onFakeIpToggle = impl.I();
                    if (fakeIpChanged || onFakeIpToggle == emptySlot) {
                        onFakeIpToggle = new ToggleCallbackLambda(onAction, 23);
                        impl.b0(onFakeIpToggle);
                    }
                    // This row is the only user of the cached settings-suggest vector. The other
                    // rows get their icons from SettingsIcons or LeakGuardIcons.
                    SettingsWidgets.SwitchRow(fakeIpTitle, fakeIpDesc, storeFakeIp, (Lambda0) onFakeIpToggle, settingsSuggestIcon,
                            false, false, impl, 0, 96);
                    androidx.compose.ui.graphics.vector.f preResolveIcon = SettingsIcons.preResolveIcon();
                    String preResolveTitle = com.bumptech.glide.d_2.X(impl, R.string.v2_clash_pre_resolve_title);
                    String preResolveDesc = com.bumptech.glide.d_2.X(impl, R.string.v2_clash_pre_resolve_desc);
                    boolean preResolveNodes = preferences.getPreResolveNodes();
                    boolean preResolveChanged = impl.f(onAction);
                    Object onPreResolveToggle = impl.I();
                    if (preResolveChanged || onPreResolveToggle == emptySlot) {
                        onPreResolveToggle = new ToggleCallbackLambda(onAction, 24);
                        impl.b0(onPreResolveToggle);
                    }
                    SettingsWidgets.SwitchRow(preResolveTitle, preResolveDesc, preResolveNodes, (Lambda0) onPreResolveToggle,
                            preResolveIcon, false, false, impl, 0, 96);
                    androidx.compose.ui.graphics.vector.f builtinDnsIcon = SettingsIcons.dnsIcon();
                    String builtinDnsTitle = com.bumptech.glide.d_2.X(impl, R.string.v2_clash_builtin_dns_title);
                    String builtinDnsDesc = com.bumptech.glide.d_2.X(impl, R.string.v2_clash_builtin_dns_desc);
                    // The only switch in this branch whose state comes from uiState instead of a
                    // preferences getter.
                    boolean builtinDnsEnabled = uiState.getBuiltinDnsEnabled();
                    boolean builtinDnsChanged = impl.f(onAction);
                    Object onBuiltinDnsToggle = impl.I();
                    if (builtinDnsChanged || onBuiltinDnsToggle == emptySlot) {
                        onBuiltinDnsToggle = new ToggleCallbackLambda(onAction, 25);
                        impl.b0(onBuiltinDnsToggle);
                    }
                    SettingsWidgets.SwitchRow(builtinDnsTitle, builtinDnsDesc, builtinDnsEnabled, (Lambda0) onBuiltinDnsToggle,
                            builtinDnsIcon, false, false, impl, 0, 96);
                    androidx.compose.ui.graphics.vector.f leakGuardIcon = LeakGuardIcons.leakGuardIcon();
                    String leakGuardTitle = com.bumptech.glide.d_2.X(impl, R.string.v2_clash_dns_leak_guard_title);
                    String leakGuardDesc = com.bumptech.glide.d_2.X(impl, R.string.v2_clash_dns_leak_guard_desc);
                    boolean dnsLeakGuard = preferences.getDnsLeakGuard();
                    boolean leakGuardChanged = impl.f(onAction);
                    Object onLeakGuardToggle = impl.I();
                    if (leakGuardChanged || onLeakGuardToggle == emptySlot) {
                        onLeakGuardToggle = new ToggleCallbackLambda(onAction, 26);
                        impl.b0(onLeakGuardToggle);
                    }
                    SettingsWidgets.SwitchRow(leakGuardTitle, leakGuardDesc, dnsLeakGuard, (Lambda0) onLeakGuardToggle, leakGuardIcon,
                            false, false, impl, 196608, 64);
                    return unit;
                }
            // Reached for every variant except 0.
            default:
                {
                    // Same skip test as in variant 0: changed & 0x11 must equal 16 and z() must
                    // return true.
                    androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                    int changed = (Integer) changedArg;
                    if ((changed & 0x11) == 16) {
                        androidx.compose.runtime.o_2 skipComposer = (androidx.compose.runtime.o_2) composer;
                        if (skipComposer.z()) {
                            skipComposer.M();
                            return unit;
                        }
                    }
                    String systemProxyTitle = com.bumptech.glide.d_2.X(composer, R.string.v2_clash_system_proxy_title);
                    String systemProxyDesc = com.bumptech.glide.d_2.X(composer, R.string.v2_clash_system_proxy_desc);
                    boolean useSystemProxy = preferences.getUseSystemProxy();
                    androidx.compose.runtime.o_2 impl = (androidx.compose.runtime.o_2) composer;
                    boolean systemProxyChanged = impl.f(onAction);
                    Object onSystemProxyToggle = impl.I();
                    if (systemProxyChanged || onSystemProxyToggle == emptySlot) {
                        // The five callbacks in this branch differ only in their int, 2 through 6.
                        onSystemProxyToggle = new ProxyToggleCallbackLambda(onAction, 2);
                        impl.b0(onSystemProxyToggle);
                    }
                    // Every row in this branch passes null where the variant 0 rows pass an icon
                    // vector.
                    SettingsWidgets.SwitchRow(systemProxyTitle, systemProxyDesc, useSystemProxy, (Lambda0) onSystemProxyToggle, null,
                            false, false, impl, 0, 112);
                    // Null unless LAN access is on. It is joined to the LAN row description
                    // further down.
                    String lanAddressText;
                    // The LAN address scan runs only inside this branch. With LAN access off, no
                    // network interface is touched.
                    if (preferences.getAllowLanAccess()) {
                        impl.S(1492711746);
                        boolean allowLanAccess = preferences.getAllowLanAccess();
                        boolean vpnEnabled = uiState.getRuntimeState().isServiceActive();
                        // The non-short-circuit | makes impl.g run for both inputs on every pass.
                        // The scan then reruns whenever either call returns true or the stored
                        // value is emptySlot.
                        boolean inputsChanged = impl.g(allowLanAccess) | impl.g(vpnEnabled);
                        Object lanAddress = impl.I();
                        if (inputsChanged || lanAddress == emptySlot) {
                            // Find a local IPv4 address other devices on the LAN can reach
                            Object interfacesResult;
                            // If listing interfaces throws, interfacesResult comes from b_2.c(e).
                            // When Result.isFailure_impl reports a failure, the loop below
                            // iterates an empty list instead.
                            try {
                                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                                Object interfaces;
                                // A null enumeration is mapped to EmptyList, so interfaceList is
                                // never null when the loop starts.
                                if (networkInterfaces != null) {
                                    interfaces = Collections.list(networkInterfaces);
                                } else {
                                    interfaces = null;
                                }
                                interfacesResult = Result.constructor_impl(interfaces == null ? EmptyList.INSTANCE : interfaces);
                            } catch (Throwable e) {
                                interfacesResult = androidx.compose.runtime.b_2.c(e);
                            }
                            EmptyList emptyList = EmptyList.INSTANCE;
                            Iterable interfaceList = (Iterable) (Result.isFailure_impl(interfacesResult) ? emptyList : interfacesResult);
                            ArrayList usableInterfaces = new ArrayList<>();
                            for (Object item : interfaceList) {
                                NetworkInterface networkInterface = (NetworkInterface) item;
                                Object usableResult;
                                try {
                                    // An interface is usable only if it is up, not loopback and
                                    // not point-to-point. If any of these checks throws, the FALSE
                                    // fallback drops that interface instead of ending the scan.
                                    usableResult = Result.constructor_impl(networkInterface.isUp() && !networkInterface.isLoopback()
                                            && !networkInterface.isPointToPoint());
                                } catch (Throwable e) {
                                    usableResult = androidx.compose.runtime.b_2.c(e);
                                }
                                Boolean fallback = Boolean.FALSE;
                                if (Result.isFailure_impl(usableResult)) {
                                    usableResult = fallback;
                                }
                                if ((Boolean) usableResult) {
                                    String name = networkInterface.getName();
                                    // Only interfaces that passed the flag checks reach these name
                                    // checks. Each must get false from kotlin.text.u.i0 for both
                                    // "tun" and "ppp".
                                    if (!kotlin.text.u.i0(name, "tun", false)) {
                                        String name1 = networkInterface.getName();
                                        if (!kotlin.text.u.i0(name1, "ppp", false)) {
                                            usableInterfaces.add(item);
                                        }
                                    }
                                }
                            }
                            ArrayList namedAddresses = new ArrayList<>();
                            int interfaceCount = usableInterfaces.size();
                            int interfaceIndex = 0;
                            while (interfaceIndex < interfaceCount) {
                                Object item = usableInterfaces.get(interfaceIndex);
                                interfaceIndex++;
                                NetworkInterface networkInterface = (NetworkInterface) item;
                                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                                ArrayList allAddresses = Collections.list(inetAddresses);
                                ArrayList ipv4Addresses = new ArrayList<>();
                                int allCount = allAddresses.size();
                                int allIndex = 0;
                                while (allIndex < allCount) {
                                    Object address = allAddresses.get(allIndex);
                                    allIndex++;
                                    // Only Inet4Address entries go on. IPv6 addresses on the same
                                    // interface are never shown.
                                    if (address instanceof Inet4Address) {
                                        ipv4Addresses.add(address);
                                    }
                                }
                                ArrayList routableAddresses = new ArrayList<>();
                                int ipv4Count = ipv4Addresses.size();
                                int ipv4Index = 0;
                                while (ipv4Index < ipv4Count) {
                                    Object item4 = ipv4Addresses.get(ipv4Index);
                                    ipv4Index++;
                                    Inet4Address address = (Inet4Address) item4;
                                    if (!address.isLoopbackAddress() && !address.isLinkLocalAddress()
                                            && !address.isAnyLocalAddress()) {
                                        routableAddresses.add(item4);
                                    }
                                }
                                ArrayList interfaceAddresses = new ArrayList<>(kotlin.collections.p_2.b0(routableAddresses));
                                int routableCount = routableAddresses.size();
                                int routableIndex = 0;
                                while (routableIndex < routableCount) {
                                    Object item4 = routableAddresses.get(routableIndex);
                                    routableIndex++;
                                    Inet4Address address = (Inet4Address) item4;
                                    String name = networkInterface.getName();
                                    String hostAddress = address.getHostAddress();
                                    // A null host string becomes empty, so every Pair holds a
                                    // non-null String for the checks below.
                                    if (hostAddress == null) {
                                        hostAddress = "";
                                    }
                                    interfaceAddresses.add(new Pair(name, hostAddress));
                                }
                                kotlin.collections.t.f0(namedAddresses, interfaceAddresses);
                            }
                            ArrayList candidates = new ArrayList<>();
                            int namedCount = namedAddresses.size();
                            int namedIndex = 0;
                            while (namedIndex < namedCount) {
                                Object item = namedAddresses.get(namedIndex);
                                namedIndex++;
                                String hostAddress = (String) ((Pair) item).component2();
                                // This filter reads only the address half of each pair, never the
                                // interface name.
                                if (!kotlin.text.n_2.v0(hostAddress) && !kotlin.text.u.i0(hostAddress, "172.19.0.", false)) {
                                    candidates.add(item);
                                }
                            }
                            // This prefix list, in exactly this order, is given with 2 to the
                            // InstalledAppComparator used in the y0 call.
                            List interfacePrefixes = com.google.firebase.b_2.I(new String[]{"wlan", "ap", "swlan", "eth", "rndis",
                                    "usb"});
                            Pair best = (Pair) kotlin.collections.o_2.o0(kotlin.collections.o_2.y0(candidates,
                                    new InstalledAppComparator(interfacePrefixes, 2)));
                            String bestAddress;
                            // When no candidate remains, best is null and bestAddress stays null,
                            // which later selects the unknown-address text.
                            if (best != null) {
                                bestAddress = (String) best.getSecond();
                            } else {
                                bestAddress = null;
                            }
                            // Stored through impl.b0 even when null, and also used directly for
                            // this pass.
                            impl.b0(bestAddress);
                            lanAddress = bestAddress;
                        }
                        String address = (String) lanAddress;
                        if (address != null) {
                            // Every path in this block pairs each impl.S call with an
                            // impl.q(false). The outer S above closes with the q(false) after this
                            // if/else.
                            impl.S(1492902241);
                            lanAddressText = com.bumptech.glide.d_2.W(R.string.v2_clash_allow_lan_address,
                                    new Object[]{address.concat(":17890")}, impl);
                            impl.q(false);
                        } else {
                            impl.S(1493042981);
                            lanAddressText = com.bumptech.glide.d_2.W(R.string.v2_clash_allow_lan_address_unknown,
                                    new Object[]{17890}, impl);
                            impl.q(false);
                        }
                        impl.q(false);
                    } else {
                        // With LAN access off, this branch still makes one S and q(false) pair,
                        // but it skips the scan and leaves lanAddressText null.
                        impl.S(1493186573);
                        impl.q(false);
                        lanAddressText = null;
                    }
                    String allowLanTitle = com.bumptech.glide.d_2.X(impl, R.string.v2_clash_allow_lan_title);
                    // The base description and lanAddressText pass through m_2.n0 and then o_2.s0
                    // with a newline separator. lanAddressText is null whenever LAN access is off.
                    String allowLanDesc = kotlin.collections.o_2.s0(kotlin.collections.m_2.n0(new String[]{com.bumptech.glide.d_2.X(impl,
                            R.string.v2_clash_allow_lan_desc), lanAddressText}), "\n", null, null, null, 62);
                    // Read again for the switch state, after the address block has already
                    // branched on the same getter.
                    boolean allowLanAccess = preferences.getAllowLanAccess();
                    boolean allowLanChanged = impl.f(onAction);
                    Object onAllowLanToggle = impl.I();
                    if (allowLanChanged || onAllowLanToggle == emptySlot) {
                        onAllowLanToggle = new ProxyToggleCallbackLambda(onAction, 3);
                        impl.b0(onAllowLanToggle);
                    }
                    SettingsWidgets.SwitchRow(allowLanTitle, allowLanDesc, allowLanAccess, (Lambda0) onAllowLanToggle, null,
                            false, false, impl, 0, 112);
                    String speedTitle = com.bumptech.glide.d_2.X(impl, R.string.v2_clash_status_bar_speed_title);
                    String speedDesc = com.bumptech.glide.d_2.X(impl, R.string.v2_clash_status_bar_speed_desc);
                    boolean showTrafficInNotification = preferences.getShowTrafficInNotification();
                    boolean speedChanged = impl.f(onAction);
                    Object onSpeedToggle = impl.I();
                    if (speedChanged || onSpeedToggle == emptySlot) {
                        // The traffic row follows the same reuse steps as every other row and
                        // wraps the same onAction.
                        onSpeedToggle = new ProxyToggleCallbackLambda(onAction, 4);
                        impl.b0(onSpeedToggle);
                    }
                    SettingsWidgets.SwitchRow(speedTitle, speedDesc, showTrafficInNotification, (Lambda0) onSpeedToggle, null,
                            false, false, impl, 0, 112);
                    String allowBypassTitle = com.bumptech.glide.d_2.X(impl, R.string.v2_clash_allow_bypass_title);
                    String allowBypassDesc = com.bumptech.glide.d_2.X(impl, R.string.v2_clash_allow_bypass_desc);
                    boolean allowBypass = preferences.getAllowBypass();
                    boolean allowBypassChanged = impl.f(onAction);
                    Object onAllowBypassToggle = impl.I();
                    if (allowBypassChanged || onAllowBypassToggle == emptySlot) {
                        onAllowBypassToggle = new ProxyToggleCallbackLambda(onAction, 5);
                        impl.b0(onAllowBypassToggle);
                    }
                    SettingsWidgets.SwitchRow(allowBypassTitle, allowBypassDesc, allowBypass, (Lambda0) onAllowBypassToggle, null,
                            false, false, impl, 0, 112);
                    String privateNetworkTitle = com.bumptech.glide.d_2.X(impl, R.string.v2_clash_bypass_private_network_title);
                    String privateNetworkDesc = com.bumptech.glide.d_2.X(impl, R.string.v2_clash_bypass_private_network_desc);
                    boolean bypassPrivateNetwork = preferences.getBypassPrivateNetwork();
                    boolean privateNetworkChanged = impl.f(onAction);
                    Object onPrivateNetworkToggle = impl.I();
                    if (privateNetworkChanged || onPrivateNetworkToggle == emptySlot) {
                        onPrivateNetworkToggle = new ProxyToggleCallbackLambda(onAction, 6);
                        impl.b0(onPrivateNetworkToggle);
                    }
                    // Like the last row of variant 0, the final row here passes 196608 as its
                    // second-to-last argument, where earlier rows pass 0.
                    SettingsWidgets.SwitchRow(privateNetworkTitle, privateNetworkDesc, bypassPrivateNetwork,
                            (Lambda0) onPrivateNetworkToggle, null, false, false, impl, 196608, 80);
                    return unit;
                }
        }
    }
}
