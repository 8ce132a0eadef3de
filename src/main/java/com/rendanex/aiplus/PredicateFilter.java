/*
 * Tests one value against a fixed set, the test chosen by kind, and returns the answer as a
 * Boolean for callers that take a OneArgAction. Kinds 0 and 2 both check that the value is a
 * String contained in the set, kind 1 hands the test to VnetConfigApplier.containsString, and any
 * other kind looks at a map's "name" entry.
 */
package com.rendanex.aiplus;

import com.rendanex.vnet.VnetConfigApplier;

import java.util.Map;
import java.util.Set;

import functions.OneArgAction;
import kotlin.collections.o_2;

public final class PredicateFilter implements OneArgAction {
    public final int kind;
    public final Set values;

    public PredicateFilter(int kind, Set values) {
        this.kind = kind;
        this.values = values;
    }

    @Override // functions.OneArgAction
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf((obj instanceof String) && this.values.contains(obj));
            case 1:
                return VnetConfigApplier.containsString(this.values, obj);
            case 2:
                return Boolean.valueOf((obj instanceof String) && this.values.contains(obj));
            default:
                // Any non-Map value, null included, stays false; a "name" that is not a String
                // reaches o_2.k0 as null, together with the set.
                boolean matches = false;
                if (obj instanceof Map) {
                    Object name = ((Map) obj).get("name");
                    if (o_2.k0(name instanceof String ? (String) name : null, (Iterable) this.values)) {
                        matches = true;
                    }
                }
                return Boolean.valueOf(matches);
        }
    }
}
