/*
 * Rewrites the dns section of a parsed config map in place. applyDnsOverrides removes fallback and
 * direct-nameserver keys, forces fake-ip mode with fixed nameserver lists and merges
 * fake-ip-filter entries. createYaml is separate and returns a new SnakeYAML instance set up for
 * large block-style documents on every call.
 */
package com.rendanex.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Pair;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.representer.Representer;

/**
 * Normalizes the DNS section of a runtime Clash config: fake-ip mode with fixed DoH nameservers,
 * keeping the configured ipv6 choice and any extra fake-ip-filter entries.
 */
public abstract class DnsConfigDefaults {

    /**
     * Built-in fake-ip-filter entries, which always come first in the merged list, ahead of any
     * entries from the config.
     */
    public static final List fakeIpFilter = com.google.firebase.b_2.I(new String[]{"*.lan", "localhost.ptlogin2.qq.com"});
    public static final List defaultNameservers = com.google.firebase.b_2.H("https://1.1.1.1/dns-query");
    public static final List proxyServerNameservers = com.google.firebase.b_2.H("https://223.5.5.5/dns-query");
    public static final List chinaNameservers = com.google.firebase.b_2.I(new String[]{"https://dns.alidns.com/dns-query#ecs=114.114.114.114/24&ecs-override=true", "https://doh.pub/dns-query#ecs=114.114.114.114/24&ecs-override=true"});
    /**
     * These keys are removed before the defaults are written, so no fallback or direct-nameserver
     * setting survives the rewrite.
     */
    public static final List directNameserverKeys = com.google.firebase.b_2.I(new String[]{"fallback", "fallback-filter", "direct-nameserver", "direct-nameserver-follow-policy"});

    public static void applyDnsOverrides(LinkedHashMap configRoot) {
        Object dnsValue = configRoot.get("dns");
        Map dnsMap = dnsValue instanceof Map ? (Map) dnsValue : null;
        // A copy is edited, leaving the original dns map object unchanged; a missing or non-map
        // dns value starts from an empty map.
        LinkedHashMap dnsOver = dnsMap != null ? new LinkedHashMap(dnsMap) : new LinkedHashMap();
        Object ipv6Top = configRoot.get("ipv6");
        Boolean ipv6ValTop = ipv6Top instanceof Boolean ? (Boolean) ipv6Top : null;
        // The top-level ipv6 flag wins, then the dns section's flag, else ipv6 stays on.
        boolean ipv6Enable;
        // For example, ipv6: false at the top level with dns ipv6: true gives false, and with
        // neither flag present ipv6 is written as true.
        if (ipv6ValTop != null) {
            ipv6Enable = ipv6ValTop.booleanValue();
        } else {
            Object ipv6Dns = dnsOver.get("ipv6");
            Boolean ipv6ValDns = ipv6Dns instanceof Boolean ? (Boolean) ipv6Dns : null;
            ipv6Enable = ipv6ValDns != null ? ipv6ValDns.booleanValue() : true;
        }
        Iterator it = directNameserverKeys.iterator();
        while (it.hasNext()) {
            dnsOver.remove((String) it.next());
        }
        Boolean enable = Boolean.TRUE;
        dnsOver.put("enable", enable);
        dnsOver.put("ipv6", Boolean.valueOf(ipv6Enable));
        dnsOver.put("respect-rules", enable);
        dnsOver.put("enhanced-mode", "fake-ip");
        dnsOver.put("nameserver", kotlin.collections.o_2.E0(defaultNameservers));
        dnsOver.put("proxy-server-nameserver", kotlin.collections.o_2.E0(proxyServerNameservers));
        dnsOver.put("nameserver-policy", kotlin.collections.z_2.H(new Pair[]{new Pair("geosite:cn", kotlin.collections.o_2.E0(chinaNameservers))}));
        // The merged list holds the defaults first, then each config string in order, skipping
        // non-strings, strings for which v0 returns true, and repeats. For config entries [*.lan,
        // foo.local, foo.local], only one foo.local is appended.
        Object existingObj = dnsOver.get("fake-ip-filter");
        ArrayList merged = kotlin.collections.o_2.E0(fakeIpFilter);
        Set<String> seen = kotlin.collections.o_2.G0(fakeIpFilter);
        Iterable iterable = existingObj instanceof List ? (List) existingObj : null;
        if (iterable != null) {
            for (Object obj : iterable) {
                String str = obj instanceof String ? (String) obj : null;
                if (str != null) {
                    String s = kotlin.text.n_2.v0(str) ? null : str;
                    // seen.add returns false for a string already present, which drops copies of
                    // both defaults and earlier config entries.
                    if (s != null && seen.add(s)) {
                        merged.add(s);
                    }
                }
            }
        }
        dnsOver.put("fake-ip-filter", merged);
        configRoot.put("dns", dnsOver);
        AtomicLong logCounter = logging.AppLog.counter;
        Objects.toString(dnsOver.get("enhanced-mode"));
    }

    public static Yaml createYaml() {
        LoaderOptions loaderOptions = new LoaderOptions();
        // Repeated keys are accepted instead of raising an error, and SnakeYAML keeps the last
        // value given for such a key.
        loaderOptions.setAllowDuplicateKeys(true);
        loaderOptions.setCodePointLimit(33554432);
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        dumperOptions.setPrettyFlow(true);
        dumperOptions.setIndent(2);
        // The large width keeps long scalars, such as nameserver strings with query parts, on one
        // line instead of folding them.
        dumperOptions.setWidth(4096);
        // SafeConstructor builds only standard types such as maps, lists, strings and numbers, not
        // arbitrary Java classes named by tags.
        return new Yaml(new SafeConstructor(loaderOptions), new Representer(dumperOptions), dumperOptions, loaderOptions);
    }
}
