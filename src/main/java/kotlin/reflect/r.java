/*
 * App helpers that the shrinker placed in a class of the Kotlin library's name. S parses one CIDR
 * string into a range (null when it does not parse) for the subscription rewriter and the core
 * bridge.
 */
package kotlin.reflect;

import com.rendanex.subscription.CidrRange;

public final class r {
    private r() {
    }

    public static CidrRange S(String cidr) {
        return cidr == null ? null : CidrRange.parse(cidr);
    }
}
