/*
 * Thirteen pages that can be shown as overlays; ordinal() and getEntries follow declaration order,
 * so reordering constants changes every ordinal after the moved one.
 */
package com.rendanex.v2.ui.screen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OverlayPage {
    ProxySelection,
    AppSelection,
    ThemeSettings,
    ClashConfiguration,
    KeepAliveGuide,
    Diagnostics,
    Rewards,
    OverrideEnhancement,
    AIPlus,
    Vnet,
    KernelDetail,
    AccountSecurity,
    About;

    // Each page loads its own data when shown (RewardsPageCheckInOnLoad, DiagnosticsPageIntentLoop),
    // so opening an overlay sends nothing more through NinjaV2Content.
    public final Object getOnLegacyAction() {
        return null;
    }

    public final Object getOnEvent() {
        return null;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
