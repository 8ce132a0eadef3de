/*
 * Rewrites a YAML proxy subscription so that each proxy's server hostname is replaced by a
 * supplied IP address, while the original name is kept where TLS, plugin or WebSocket settings
 * need it. rewrite drives the flow. parseConfig loads the text with a SafeConstructor-backed Yaml
 * and collects the excluded CIDR ranges and the distinct non-literal server hosts. rewrite then
 * matches those hosts against the supplied map and drops addresses that fall in excluded ranges.
 * rewriteProxies copies and edits each matching proxy entry, then dumps the whole config with the
 * same Yaml instance. All methods are static and keep no state between calls.
 */
package com.rendanex.subscription;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import results.Result;
import kotlin.collections.EmptyList;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.representer.Representer;

import logging.AppLog;
import util.TextUtils;

public final class ProxyConfigRewriter {
    /**
     * Replaces proxy server hostnames in the config with the given pre-resolved addresses.
     * Returns null when nothing could be rewritten.
     */
    public static FetchResult rewrite(String yamlText, Map<String, ? extends InetAddress> targetIps) {
        List dohServers = ProxyNameFilter.dohServers;
        EmptyList extraRanges = EmptyList.INSTANCE;
        // An empty target map returns before any YAML parsing; every unsuccessful path falls
        // through to the single null return at the end.
        if (!targetIps.isEmpty()) {
            // extraRanges is empty, so the excluded ranges here are only
            // ProxyNameFilter.privateCidrs and the config's dns fake-ip-range.
            SubscriptionParseState parseResult = parseConfig(yamlText, extraRanges);
            if (parseResult != null) {
                LinkedHashMap servers = parseResult.index;
                if (!servers.isEmpty()) {
                    Map resolved = new LinkedHashMap();
                    outer:
                    for (String host : (Set<String>) servers.keySet()) {
                        // The exact host is tried first, then its Locale.ROOT lowercase form, so a
                        // key "a.example" also matches a server written "A.Example"; hosts
                        // matching neither stay out of resolved and end up counted as kept.
                        InetAddress address = targetIps.get(host);
                        if (address == null) {
                            String lowerCase = host.toLowerCase(Locale.ROOT);
                            address = targetIps.get(lowerCase);
                            if (address == null) {
                                List dohServerList = ProxyNameFilter.dohServers;
                                AtomicLong counter = AppLog.counter;
                                continue;
                            }
                        }
                        // Addresses inside excluded ranges are not used
                        ArrayList ranges = parseResult.entries;
                        if (!ranges.isEmpty()) {
                            Iterator iterator2 = ranges.iterator();
                            while (iterator2.hasNext()) {
                                Object element = iterator2.next();
                                if (((CidrRange) element).contains(address)) {
                                    AtomicLong counter = AppLog.counter;
                                    address.getHostAddress();
                                    continue outer;
                                }
                            }
                        }
                        // resolved keeps the host exactly as it appears in the config, because
                        // rewriteProxies looks addresses up by each entry's server value.
                        resolved.put(host, address);
                    }
                    if (!resolved.isEmpty()) {
                        // The third argument is the number of distinct hosts not rewritten: with 3
                        // hosts of which 2 matched outside excluded ranges, kept is 1.
                        FetchResult fetchResult = rewriteProxies(parseResult, resolved, servers.size() - resolved.size());
                        if (fetchResult != null) {
                            AtomicLong counter = AppLog.counter;
                            return fetchResult;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Strings are decided by n_2.v0; null counts as blank, and any other non-string value, such as
     * a number or a map, never does.
     */
    public static boolean isBlankValue(Object obj) {
        String str;
        if (obj instanceof String) {
            str = (String) obj;
        } else {
            str = null;
        }
        if (str != null) {
            return kotlin.text.n_2.v0(str);
        }
        return obj == null;
    }

    /** Parses an IPv4 or (optionally bracketed) IPv6 literal; returns null for anything else. */
    public static InetAddress parseIpLiteral(String host) {
        InetAddress inetAddress;
        String t = kotlin.text.n_2.A0(kotlin.text.n_2.z0(kotlin.text.n_2.L0(host).toString(), "["), "]");
        if (t.length() == 0) {
            return null;
        }
        // IPv4: only digits and dots, exactly three dots
        boolean allowIpv4 = true;
        for (int i = 0; i < t.length(); i++) {
            char first = t.charAt(i);
            if (!Character.isDigit(first) && first != '.') {
                allowIpv4 = false;
                break;
            }
        }
        if (allowIpv4) {
            int dots = 0;
            for (int i2 = 0; i2 < t.length(); i2++) {
                char c = t.charAt(i2);
                if (c == '.') {
                    dots++;
                }
            }
            allowIpv4 = dots == 3;
        }
        // IPv6: contains a colon, only letters, digits, colons and dots
        boolean ipv6 = false;
        if (kotlin.text.n_2.n0(t, ':')) {
            ipv6 = true;
            // Letters are accepted broadly, so this shape test only pre-filters; getByName does
            // the real validation.
            for (int i3 = 0; i3 < t.length(); i3++) {
                char p0 = t.charAt(i3);
                if (!Character.isLetterOrDigit(p0) && p0 != ':' && p0 != '.') {
                    ipv6 = false;
                    break;
                }
            }
        }
        // Only strings shaped like an IPv4 or IPv6 literal reach getByName, so an ordinary
        // hostname returns null here without any lookup.
        if (!allowIpv4 && !ipv6) {
            return null;
        }
        Object obj;
        // Exceptions from getByName are caught here rather than thrown to the caller.
        try {
            obj = Result.constructor_impl(InetAddress.getByName(t));
        } catch (Throwable e) {
            obj = androidx.compose.runtime.b_2.c(e);
        }
        if (!Result.isFailure_impl(obj)) {
            inetAddress = (InetAddress) obj;
        } else {
            inetAddress = null;
        }
        return inetAddress;
    }

    /**
     * Returns null when the text fails to load, is not a YAML mapping, or has no non-empty proxies
     * list; otherwise it gathers excluded ranges and server hosts. The list argument supplies
     * additional range strings.
     */
    public static SubscriptionParseState parseConfig(String text, List<String> list) {
        List list2;
        DumperOptions opts = new DumperOptions();
        // Block style is set on the options shared by the Representer and the Yaml, and the Yaml
        // is kept in the parse state, so rewriteProxies dumps with the same settings.
        opts.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // Subscription content is untrusted: only standard YAML types are constructed
        Yaml yaml = new Yaml(new SafeConstructor(new LoaderOptions()), new Representer(opts), opts);
        Object obj;
        try {
            Object loaded = yaml.load(text);
            obj = Result.constructor_impl(loaded instanceof Map ? (Map) loaded : null);
        } catch (Throwable e) {
            obj = androidx.compose.runtime.b_2.c(e);
        }
        Map mappings = (Map) (Result.isFailure_impl(obj) ? null : obj);
        if (mappings == null) {
            AtomicLong counter = AppLog.counter;
            return null;
        }
        // Top-level keys are turned into strings so that lookups by "proxies" and "dns" work
        // whatever key types the loader produced.
        LinkedHashMap config = toStringKeys(mappings);
        Object obj2 = config.get("proxies");
        if (obj2 instanceof List) {
            list2 = (List) obj2;
        } else {
            list2 = null;
        }
        if (list2 == null || list2.isEmpty()) {
            return null;
        }
        // Excluded ranges come from three sources in this order: ProxyNameFilter.privateCidrs, the
        // list argument, and dns.fake-ip-range; strings that CidrRange.parse gives null for are dropped.
        ArrayList cidrs = new ArrayList();
        Iterator iterator = ProxyNameFilter.privateCidrs.iterator();
        while (iterator.hasNext()) {
            String p0 = (String) iterator.next();
            CidrRange range = CidrRange.parse(p0);
            if (range != null) {
                cidrs.add(range);
            }
        }
        Iterator iterator2 = list.iterator();
        while (iterator2.hasNext()) {
            String p02 = (String) iterator2.next();
            CidrRange range2 = CidrRange.parse(p02);
            if (range2 != null) {
                cidrs.add(range2);
            }
        }
        Object obj3 = config.get("dns");
        Map map = null;
        if (obj3 instanceof Map) {
            map = (Map) obj3;
        }
        Object obj4 = null;
        if (map != null) {
            obj4 = map.get("fake-ip-range");
        }
        String str = obj4 instanceof String ? (String) obj4 : null;
        if (str != null) {
            CidrRange range3 = CidrRange.parse(str);
            if (range3 != null) {
                cidrs.add(range3);
            }
        }
        LinkedHashMap serverPorts = new LinkedHashMap();
        for (Object obj5 : list2) {
            Map proxy = null;
            if (obj5 instanceof Map) {
                proxy = (Map) obj5;
            }
            // Non-map entries and entries without a server string are skipped here but stay in
            // proxies, so rewriteProxies passes them through unchanged.
            if (proxy == null) {
                continue;
            }
            Object server = proxy.get("server");
            String serverRaw = server instanceof String ? (String) server : null;
            String s = null;
            if (serverRaw != null) {
                s = kotlin.text.n_2.L0(serverRaw).toString();
            }
            if (s == null) {
                s = "";
            }
            if (s.length() == 0) {
                continue;
            }
            List dohServers = ProxyNameFilter.dohServers;
            // IP literals need no resolving
            if (parseIpLiteral(s) != null || serverPorts.containsKey(s)) {
                continue;
            }
            Object portValue = proxy.get("port");
            Number portNum = portValue instanceof Number ? (Number) portValue : null;
            int port;
            // A numeric port is taken with intValue; a string port goes through u.j0, and when
            // that gives null, or the port is missing or of another type, the recorded port is 0.
            if (portNum != null) {
                port = portNum.intValue();
            } else {
                Object obj7 = proxy.get("port");
                String portStr = obj7 instanceof String ? (String) obj7 : null;
                Integer parsed = null;
                if (portStr != null) {
                    parsed = kotlin.text.u.j0(10, kotlin.text.n_2.L0(portStr).toString());
                }
                port = parsed != null ? parsed.intValue() : 0;
            }
            serverPorts.put(s, port);
        }
        return new SubscriptionParseState(yaml, config, list2, cidrs, serverPorts);
    }

    /**
     * Rebuilds the proxies list in its original order, editing copies of the entries whose server
     * appears in resolved, then replaces proxies in pr.config and dumps it. rewrote counts proxy
     * entries, so two entries sharing one host count 2, while kept counts hosts. Returns null when
     * dumping fails.
     */
    public static FetchResult rewriteProxies(SubscriptionParseState pr, Map<String, ? extends InetAddress> resolved, int kept) {
        int rewrote = 0;
        Iterable proxies = pr.proxies;
        Map config = pr.config;
        ArrayList rewritten = new ArrayList(kotlin.collections.p_2.b0(proxies));
        Iterator iterator = proxies.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            Map proxy = item instanceof Map ? (Map) item : null;
            if (proxy != null) {
                List dohServers = ProxyNameFilter.dohServers;
                // Each map entry is copied with toStringKeys and the copy goes into the new list,
                // so edits don't touch the maps held in pr.proxies; nested option maps are
                // likewise copied before they are edited.
                LinkedHashMap proxyCast = toStringKeys(proxy);
                item = proxyCast;
                Object serverValue = proxyCast.get("server");
                String serverRaw = serverValue instanceof String ? (String) serverValue : null;
                String serverHost = "";
                if (serverRaw != null) {
                    serverHost = kotlin.text.n_2.L0(serverRaw).toString();
                }
                InetAddress inetAddress = resolved.get(serverHost);
                if (inetAddress != null) {
                    rewrote++;
                    proxyCast.put("server", inetAddress.getHostAddress());
                    Object typeValue = proxyCast.get("type");
                    String typeRaw = typeValue instanceof String ? (String) typeValue : null;
                    String typeStr = "";
                    if (typeRaw != null) {
                        typeStr = kotlin.text.n_2.L0(typeRaw).toString().toLowerCase(Locale.ROOT);
                    }
                    Object tlsValue = proxyCast.get("tls");
                    // tls counts as enabled for a Boolean true or for a string equal to "true"
                    // ignoring case; any other value counts as off.
                    boolean isTls = tlsValue instanceof Boolean ? ((Boolean) tlsValue).booleanValue()
                            : tlsValue instanceof String ? ((String) tlsValue).equalsIgnoreCase("true") : false;
                    // Keep the original hostname for TLS / plugin handshakes
                    switch (typeStr) {
                        case "vless":
                        case "vmess":
                            // vless and vmess get servername only when TLS is enabled and
                            // isBlankValue holds for both servername and sni, so an existing value
                            // in either key is kept.
                            if (isTls && isBlankValue(proxyCast.get("servername")) && isBlankValue(proxyCast.get("sni"))) {
                                proxyCast.put("servername", serverHost);
                            }
                            break;
                        case "anytls":
                        case "trojan":
                        case "hysteria2":
                        case "hysteria":
                        case "tuic":
                            // These types get sni regardless of the tls field, under the same
                            // isBlankValue rule for both keys.
                            if (isBlankValue(proxyCast.get("sni")) && isBlankValue(proxyCast.get("servername"))) {
                                proxyCast.put("sni", serverHost);
                            }
                            break;
                        case "shadowsocks":
                        case "ss":
                            Object pluginValue = proxyCast.get("plugin");
                            String pluginName = pluginValue instanceof String ? (String) pluginValue : null;
                            // plugin-opts is written back only when host was added, so an entry
                            // whose host is already filled keeps its original nested map; a
                            // missing plugin-opts starts from an empty map.
                            if (kotlin.text.u.d0(pluginName, "v2ray-plugin")) {
                                Object optsValue = proxyCast.get("plugin-opts");
                                Map pluginOpts = optsValue instanceof Map ? (Map) optsValue : null;
                                LinkedHashMap pluginOptsCast = pluginOpts != null ? toStringKeys(pluginOpts) : new LinkedHashMap();
                                if (isBlankValue(pluginOptsCast.get("host"))) {
                                    pluginOptsCast.put("host", serverHost);
                                    proxyCast.put("plugin-opts", pluginOptsCast);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // The WebSocket check runs after the type switch for every rewritten entry,
                    // including types that hit default.
                    Object networkValue = proxyCast.get("network");
                    if (kotlin.text.u.d0(networkValue instanceof String ? (String) networkValue : null, "ws")) {
                        Object wsValue = proxyCast.get("ws-opts");
                        Map wsOpts = wsValue instanceof Map ? (Map) wsValue : null;
                        LinkedHashMap wsOptsCast = wsOpts != null ? toStringKeys(wsOpts) : new LinkedHashMap();
                        Object headersValue = wsOptsCast.get("headers");
                        Map headers = headersValue instanceof Map ? (Map) headersValue : null;
                        LinkedHashMap headersCast = headers != null ? toStringKeys(headers) : new LinkedHashMap();
                        // A non-blank Host header is left as it is
                        boolean hasHost = false;
                        // Header names match ignoring case, so "host" or "HOST" with a value
                        // counts; a blank one does not, and "Host" is then added next to it.
                        for (Map.Entry entry : (Set<Map.Entry>) headersCast.entrySet()) {
                            String name = (String) entry.getKey();
                            Object value = entry.getValue();
                            if (name.equalsIgnoreCase("host")) {
                                List dohServerList = ProxyNameFilter.dohServers;
                                if (!isBlankValue(value)) {
                                    hasHost = true;
                                    break;
                                }
                            }
                        }
                        if (!hasHost) {
                            headersCast.put("Host", serverHost);
                            wsOptsCast.put("headers", headersCast);
                            proxyCast.put("ws-opts", wsOptsCast);
                        }
                    }
                }
            }
            rewritten.add(item);
        }
        // This replaces proxies in pr.config in place, while pr.proxies still refers to the
        // original list.
        config.put("proxies", rewritten);
        Object obj;
        try {
            // Any exception from dump or TextUtils.normalize is caught here, and the failure leads
            // to a null FetchResult.
            String text = pr.yaml.dump(config);
            obj = Result.constructor_impl(TextUtils.normalize(text));
        } catch (Throwable e) {
            obj = androidx.compose.runtime.b_2.c(e);
        }
        Throwable failure = Result.exceptionOrNull_impl(obj);
        if (failure != null) {
            AtomicLong counter = AppLog.counter;
            failure.getMessage();
        }
        String dumped = (String) (Result.isFailure_impl(obj) ? null : obj);
        return dumped != null ? new FetchResult(dumped, rewrote, kept) : null;
    }

    /**
     * Makes a shallow copy that keeps the entry order and replaces each key with its toString;
     * null keys become "", and keys whose strings collide keep the later value, so 1 and "1" leave
     * a single "1" entry. Values are shared with the source map.
     */
    public static LinkedHashMap toStringKeys(Map map) {
        LinkedHashMap linkedHashMap = new LinkedHashMap(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Object key = entry.getKey();
            Object obj = entry.getValue();
            String name = key == null ? null : key.toString();
            linkedHashMap.put(name != null ? name : "", obj);
        }
        return linkedHashMap;
    }
}
