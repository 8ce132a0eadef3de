/*
 * The older bridge entry that hands out the address ranges no resolved node address may fall in,
 * one CIDR per line. The list is the subscription catalog's reserved ranges.
 */
package app.core;

import com.rendanex.subscription.SubscriptionCatalog;

public final class NinjaCoreBridge {
    private NinjaCoreBridge() {
    }

    public static String getBlockedRangesLegacy() {
        return String.join("\n", SubscriptionCatalog.rawEntries);
    }
}
