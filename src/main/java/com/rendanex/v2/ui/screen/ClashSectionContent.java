/*
 * Draws one Clash settings section per kind as a three-argument item callback, giving the shared
 * MainUiState and onChange callback to the matching ComposeScreens section. Kinds 0 and 1 draw
 * their section alone, kinds 2 to 4 put a SectionTitle from a string resource above it, and any
 * other kind draws two toggles, one for offline startup and one for professional mode. Each branch
 * first tests changed against mask 17 together with composer.z(); when both hold it calls M() and
 * draws nothing. Every branch returns kotlin.Unit.INSTANCE.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.R;
import com.rendanex.app.MainUiState;

import functions.NoArgAction;
import functions.OneArgAction;
import functions.ThreeArgAction;

/** Lazy-list item content for the Clash settings sections; {@link #kind} selects the section. */
public final class ClashSectionContent implements ThreeArgAction {
    public final int kind;
    public final MainUiState settings;
    public final OneArgAction onChange;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The scope is never used except for getClass(), which throws NullPointerException if it
        // is null.
        Object scope = obj;
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj2;
        // Unboxed from the Integer argument, so a null third argument throws NullPointerException.
        int changed = (Integer) obj3;
        int section = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        OneArgAction onChange = this.onChange;
        MainUiState settings = this.settings;
        switch (section) {
            case 0:
                scope.getClass();
                // The M() path needs bit 16 set and bit 1 clear: changed = 16 gives 16 & 17 = 16,
                // so z() decides; changed = 17 gives 17 and changed = 0 gives 0, so both draw the
                // section.
                if ((changed & 17) == 16 && ((androidx.compose.runtime.o_2) composer).z()) {
                    ((androidx.compose.runtime.o_2) composer).M();
                } else {
                    // The trailing 8 is passed the same way to every section call in this class.
                    ComposeScreens.ClashOverviewSection(settings, onChange, composer, 8);
                    return unit;
                }
                return unit;
            case 1:
                scope.getClass();
                if ((changed & 17) == 16 && ((androidx.compose.runtime.o_2) composer).z()) {
                    ((androidx.compose.runtime.o_2) composer).M();
                } else {
                    ComposeScreens.ClashGeneralSection(settings, onChange, composer, 8);
                    return unit;
                }
                return unit;
            case 2:
                scope.getClass();
                if ((changed & 17) == 16 && ((androidx.compose.runtime.o_2) composer).z()) {
                    ((androidx.compose.runtime.o_2) composer).M();
                } else {
                    // Kinds 2, 3 and 4 differ only in the string resource and the section
                    // composable; the title is drawn before the section body.
                    String title = com.bumptech.glide.d_2.X(composer, R.string.v2_clash_section_startup);
                    ComposeScreens.SectionTitle(title, composer, 0);
                    ComposeScreens.ClashStartupSection(settings, onChange, composer, 8);
                    return unit;
                }
                return unit;
            case 3:
                scope.getClass();
                if ((changed & 17) == 16 && ((androidx.compose.runtime.o_2) composer).z()) {
                    ((androidx.compose.runtime.o_2) composer).M();
                } else {
                    String title2 = com.bumptech.glide.d_2.X(composer, R.string.v2_clash_section_network_access);
                    ComposeScreens.SectionTitle(title2, composer, 0);
                    ComposeScreens.ClashNetworkAccessSection(settings, onChange, composer, 8);
                    return unit;
                }
                return unit;
            case 4:
                scope.getClass();
                if ((changed & 17) == 16 && ((androidx.compose.runtime.o_2) composer).z()) {
                    ((androidx.compose.runtime.o_2) composer).M();
                } else {
                    String title3 = com.bumptech.glide.d_2.X(composer, R.string.v2_clash_section_dns_routing);
                    ComposeScreens.SectionTitle(title3, composer, 0);
                    ComposeScreens.ClashDnsRoutingSection(settings, onChange, composer, 8);
                    return unit;
                }
                return unit;
            default:
                scope.getClass();
                if ((changed & 17) == 16 && ((androidx.compose.runtime.o_2) composer).z()) {
                    ((androidx.compose.runtime.o_2) composer).M();
                } else {
                    String offlineTitle = com.bumptech.glide.d_2.X(composer, R.string.v2_clash_offline_startup_title);
                    String offlineDesc = com.bumptech.glide.d_2.X(composer, R.string.v2_clash_offline_startup_desc);
                    // Read from settings on each call, so the toggle always shows the current
                    // offlineStartupMode value.
                    boolean offlineStartup = settings.getOfflineStartupMode();
                    androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                    boolean offlineInvalid = composerImpl.f(onChange);
                    Object offlineToggle = composerImpl.I();
                    androidx.compose.runtime.u0_2 empty = androidx.compose.runtime.j_2.a;
                    // Remembered click callbacks are recreated only when onChange changes.
                    if (offlineInvalid || offlineToggle == empty) {
                        // The offline callback is a NavigationActions with selector 29 around
                        // onChange; the professional one at the next toggle is a NavigationAction
                        // with selector 0.
                        offlineToggle = new NavigationActions(onChange, 29);
                        composerImpl.b0(offlineToggle);
                    }
                    // The two toggle calls differ only in text, current value, callback and the
                    // sixth argument, which is true here and false for the professional toggle.
                    ComposeScreens.SettingsToggleItem(offlineTitle, offlineDesc, offlineStartup, (NoArgAction) offlineToggle, null, true, false, composerImpl, 196608, 80);
                    String professionalTitle = com.bumptech.glide.d_2.X(composerImpl, R.string.v2_clash_professional_mode_title);
                    String professionalDesc = com.bumptech.glide.d_2.X(composerImpl, R.string.v2_clash_professional_mode_desc);
                    boolean professionalMode = settings.getProfessionalModeEnabled();
                    // The check is repeated for the professional toggle, with its own I() read and
                    // its own b0 store.
                    boolean professionalInvalid = composerImpl.f(onChange);
                    Object professionalToggle = composerImpl.I();
                    if (professionalInvalid || professionalToggle == empty) {
                        professionalToggle = new NavigationAction(onChange, 0);
                        composerImpl.b0(professionalToggle);
                    }
                    ComposeScreens.SettingsToggleItem(professionalTitle, professionalDesc, professionalMode, (NoArgAction) professionalToggle, null, false, false, composerImpl, 196608, 80);
                    return unit;
                }
                return unit;
        }
    }

    /**
     * Kind is the last parameter; settings and onChange are shared by all sections.
     */
    public ClashSectionContent(MainUiState mainUiState, OneArgAction oneArgAction, int i) {
        this.kind = i;
        this.settings = mainUiState;
        this.onChange = oneArgAction;
    }
}
