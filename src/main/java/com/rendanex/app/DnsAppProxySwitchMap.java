/*
 * Fills two lookup tables once, at class initialization: DnsEnhancedMode ordinals become case
 * numbers (Keep 1, RedirHost 2, FakeIp 3), and AppProxyMode ordinals do the same (AllApps 1,
 * AllowList 2, DenyList 3).
 */
package com.rendanex.app;

public abstract class DnsAppProxySwitchMap {
    public static final int[] $SwitchMap$com$rendanex$app$DnsEnhancedMode;
    public static final int[] $SwitchMap$com$rendanex$app$AppProxyMode;

    static {
        // Sized by values().length so every ordinal has a slot. A constant that cannot be resolved
        // raises NoSuchFieldError, which is caught, and its slot keeps 0.
        int[] is = new int[DnsEnhancedMode.values().length];
        try {
            is[DnsEnhancedMode.Keep.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DnsEnhancedMode.RedirHost.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[DnsEnhancedMode.FakeIp.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$rendanex$app$DnsEnhancedMode = is;
        int[] is1 = new int[AppProxyMode.values().length];
        try {
            is1[AppProxyMode.AllApps.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AppProxyMode.AllowList.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AppProxyMode.DenyList.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$rendanex$app$AppProxyMode = is1;
    }
}
