/*
 * Three composable bodies share one two-argument action, selected by kind, which each constructor
 * fixes. Kind 0 is a container built from onClick, label, color and content, kind 1 is a section
 * header, and any other kind is a country flag badge. onClick and content are typed as Object and
 * cast per branch. They hold a callback and a content wrapper for kinds 0 and 1, but a country
 * code and a modifier for the badge.
 */
package com.rendanex.v2.ui.screen;

public final class ScreenContentLambda4 implements functions.TwoArgAction {
    public final int kind;
    public final String label;
    public final Object onClick;
    public final Object content;
    public final long color;

    /**
     * This is the country-flag variant: the country code is stored in onClick and the modifier in
     * content, and kind is always set to 2 here.
     */
    public ScreenContentLambda4(String label, String countryCode, androidx.compose.ui.q_2 modifier, long color, int kind) {
        this.kind = 2;
        this.label = label;
        this.onClick = countryCode;
        this.content = modifier;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                functions.NoArgAction noArgAction = (functions.NoArgAction) this.onClick;
                androidx.compose.runtime.internal.a_2 bodyContent = (androidx.compose.runtime.internal.a_2) this.content;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
                androidx.compose.runtime.o_2 composerImpl;
                // Mask 3 equal to 2 together with z() returning true takes the M() path; for
                // example, flags of 2 qualify, while 3 or 0 do not.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.o_2) composer).z()) {
                    composerImpl.M();
                } else {
                    // The container gets a fixed color constant from w_2, while this.color goes
                    // only to BoxedContentLambda together with the body content.
                    long containerColor = androidx.compose.ui.graphics.w_2.g;
                    androidx.compose.material3.l5_2.a(null, androidx.compose.runtime.internal.g_2.b(534695555, new ScreenBlockContent(noArgAction, label, 4), composer), null, null, null, 0, containerColor, 0L, null, androidx.compose.runtime.internal.g_2.b(1700054936, new BoxedContentLambda(color, bodyContent), composer), composer, 806879280, 445);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                functions.NoArgAction noArgAction2 = (functions.NoArgAction) this.onClick;
                androidx.compose.runtime.internal.a_2 headerContent = (androidx.compose.runtime.internal.a_2) this.content;
                androidx.compose.runtime.k_2 composer2 = (androidx.compose.runtime.k_2) obj;
                ((Number) obj2).intValue();
                // The flags handed to SectionHeader come from the constant 3073, not from the
                // incoming value, which is read and dropped.
                int changed = androidx.compose.runtime.d_2.Z(3073);
                ScreenComposables.SectionHeader(label, noArgAction2, color, headerContent, composer2, changed);
                return kotlin.Unit.INSTANCE;
            default:
                String countryCode = (String) this.onClick;
                androidx.compose.ui.q_2 modifier = (androidx.compose.ui.q_2) this.content;
                androidx.compose.runtime.k_2 composer3 = (androidx.compose.runtime.k_2) obj;
                ((Number) obj2).intValue();
                // As in kind 1, the badge gets flags derived from 3073, with label, country code,
                // modifier and color passed as stored.
                int changed2 = androidx.compose.runtime.d_2.Z(3073);
                CountryFlagBadgeKt.CountryFlagBadge(label, countryCode, modifier, color, composer3, changed2);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * This is the section-header variant; kind is always set to 1 here.
     */
    public ScreenContentLambda4(String label, functions.NoArgAction noArgAction, long color, androidx.compose.runtime.internal.a_2 content, int kind) {
        this.kind = 1;
        this.label = label;
        this.onClick = noArgAction;
        this.color = color;
        this.content = content;
    }

    /**
     * This is the container variant with kind 0; it takes the callback first and has no kind
     * argument.
     */
    public ScreenContentLambda4(functions.NoArgAction noArgAction, String label, long color, androidx.compose.runtime.internal.a_2 content) {
        this.kind = 0;
        this.onClick = noArgAction;
        this.label = label;
        this.color = color;
        this.content = content;
    }
}
