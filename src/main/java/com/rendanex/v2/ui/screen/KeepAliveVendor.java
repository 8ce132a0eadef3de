/*
 * Lists the vendor choices for the keep-alive guide, each pairing a name string resource with a
 * description string resource read through getNameRes and getDescriptionRes; the enum is
 * package-private.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum KeepAliveVendor {
    Miui(R.string.v2_keep_alive_guide_vendor_miui_name, R.string.v2_keep_alive_guide_vendor_miui_desc),
    Emui(R.string.v2_keep_alive_guide_vendor_emui_name, R.string.v2_keep_alive_guide_vendor_emui_desc),
    Oppo(R.string.v2_keep_alive_guide_vendor_oppo_name, R.string.v2_keep_alive_guide_vendor_oppo_desc),
    Vivo(R.string.v2_keep_alive_guide_vendor_vivo_name, R.string.v2_keep_alive_guide_vendor_vivo_desc),
    Samsung(R.string.v2_keep_alive_guide_vendor_samsung_name, R.string.v2_keep_alive_guide_vendor_samsung_desc),
    Other(R.string.v2_keep_alive_guide_vendor_other_name, R.string.v2_keep_alive_guide_vendor_other_desc);

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getDescriptionRes() {
        return descriptionRes;
    }

    public final int getNameRes() {
        return nameRes;
    }

    private final int nameRes;
    private final int descriptionRes;
    /**
     * Built once from values() after the constants exist, so entries follow declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Argument order is name then description, matching each constant's list; swapping them would
     * show the description where the name belongs.
     */
    KeepAliveVendor(int nameRes, int descriptionRes) {
        this.nameRes = nameRes;
        this.descriptionRes = descriptionRes;
    }
}
