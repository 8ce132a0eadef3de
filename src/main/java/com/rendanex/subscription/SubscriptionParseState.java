/*
 * Groups a SnakeYAML parser with two linked maps, a list and an array list into one immutable
 * holder. Every reference is set once in the constructor; no method here reads or changes the
 * collections.
 */
package com.rendanex.subscription;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.yaml.snakeyaml.Yaml;

public final class SubscriptionParseState {
    public final Yaml yaml;
    public final LinkedHashMap<String, Object> config;
    public final List<Object> proxies;
    public final ArrayList<CidrRange> entries;
    public final LinkedHashMap<String, Integer> index;

    public SubscriptionParseState(Yaml yaml, LinkedHashMap linkedHashMap, List list, ArrayList arrayList, LinkedHashMap linkedHashMap2) {
        this.yaml = yaml;
        this.config = linkedHashMap;
        this.proxies = list;
        this.entries = arrayList;
        this.index = linkedHashMap2;
    }
}
