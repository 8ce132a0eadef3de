/*
 * Supplies five kinds of composable content through one invoke, selected by an integer fixed at
 * construction and backed by four untyped slots plus one OneArgAction. Type 1 picks the screen for
 * the resolved AppStage. Type 2 draws the runtime preferences' app list with its loading, error
 * and empty states. Types 0 and 3 and the default pass their slots straight to NinjaV2App,
 * renderHomeShell and StoreScreenKt.PriceBreakdown. Each constructor decides which object goes
 * into which slot, so any change to a slot's use in invoke must be matched in the constructor that
 * fills it.
 */
package com.rendanex.v2.ui;

import androidx.compose.foundation.layout.i_2;
import androidx.compose.foundation.layout.o1_2;
import androidx.compose.runtime.c1_2;
import androidx.compose.runtime.j_2;
import androidx.compose.runtime.k_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.u0_2;

import com.rendanex.R;
import com.rendanex.app.AppStage;
import com.rendanex.app.MainUiState;
import com.rendanex.app.MerchantPickerUiState;
import com.rendanex.app.RuntimePreferencesUiState;
import com.rendanex.app.ShopPlanUiState;
import com.rendanex.app.WalletUiState;
import com.rendanex.v2.ui.screen.ChromeState;
import com.rendanex.v2.ui.screen.ComposeScreens;
import com.rendanex.v2.ui.screen.LazyItemsBuilder;
import com.rendanex.v2.ui.screen.NavigationActions;
import com.rendanex.v2.ui.screen.ScreenComposables;
import com.rendanex.v2.ui.screen.StoreScreenKt;
import com.rendanex.v2.ui.vm.NinjaV2SurfState;
import com.rendanex.v2.ui.vm.NinjaV2ViewModel;

import java.util.List;

import functions.NoArgAction;
import functions.OneArgAction;
import functions.TwoArgAction;

import logging.AppLogger;

import kotlin.Unit;

/** Composable screen content; the variant is chosen by {@code $processingType}. */
public final class ScreenContent implements TwoArgAction {
    /**
     * Chooses the branch of invoke; the first two constructors fix it at 1 and 2, and the third
     * takes it from its caller.
     */
    public final int $processingType;
    /**
     * Slots whose types depend on the branch; invoke casts them, so a mismatch fails with
     * ClassCastException at the cast.
     */
    public final Object first;
    public final OneArgAction action;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Type-1 constructor: the state goes to first, the no-argument action to second, the surf
     * state to third and the chrome holder to fourth, matching the casts in case 1.
     */
    public ScreenContent(MainUiState mainUiState, NoArgAction noArgAction, OneArgAction action, NinjaV2SurfState ninjaV2SurfState, c1_2 chromeState) {
        this.$processingType = 1;
        this.first = mainUiState;
        this.second = noArgAction;
        this.action = action;
        this.third = ninjaV2SurfState;
        this.fourth = chromeState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final int $processingType = this.$processingType;
        u0_2 empty = j_2.a;
        Unit unit = Unit.INSTANCE;
        final Object first = this.first;
        final Object second = this.second;
        final Object third = this.third;
        final OneArgAction action = this.action;
        final Object fourth = this.fourth;

        switch ($processingType) {
            case 0: {
                MainUiState finalState = (MainUiState) first;
                NinjaV2ViewModel ninjaV2ViewModel = (NinjaV2ViewModel) second;
                NoArgAction noArgAction = (NoArgAction) third;
                NoArgAction noArgAction2 = (NoArgAction) fourth;
                k_2 kComposer = (k_2) p1;
                ((Integer) p2).getClass();
                // p2 is only checked for null; the flags passed on come from d_2.Z(73), not from
                // the caller.
                int changed = androidx.compose.runtime.d_2.Z(73);
                NinjaV2Kt.NinjaV2App(finalState, ninjaV2ViewModel, noArgAction, action, noArgAction2, kComposer, changed);
                return unit;
            }
            case 1: {
                final MainUiState uiStateSnapshot = (MainUiState) first;
                NoArgAction clearPendingOtpResult = (NoArgAction) second;
                NinjaV2SurfState ninjaV2SurfState = (NinjaV2SurfState) third;
                c1_2 chromeState = (c1_2) fourth;
                k_2 kComposer = (k_2) p1;
                // When the low two bits of p2 equal 2 and z returns true, M is called and unit is
                // returned without drawing anything.
                if ((((Integer) p2).intValue() & 3) == 2) {
                    o_2 composer = (o_2) kComposer;
                    if (composer.z()) {
                        composer.M();
                        return unit;
                    }
                }
                AppStage stage = uiStateSnapshot.resolveStage();
                MerchantPickerUiState merchantPicker = uiStateSnapshot.getMerchantPickerState();
                o_2 composer = (o_2) kComposer;
                // Each stage branch opens with S and closes with q(false), one q per S. Case 5
                // calls S twice and q(false) twice, so both sides of its visibility test stay
                // balanced.
                switch (stage.ordinal()) {
                    case 0:
                        composer.S(-597509088);
                        ComposeScreens.LoadingScreen(uiStateSnapshot.getSecurityCheckInProgress(), uiStateSnapshot.getSecurityCheckFailed(), clearPendingOtpResult, composer, 0);
                        composer.q(false);
                        break;
                    case 1:
                        composer.S(-597501533);
                        ComposeScreens.OutlineScreen(uiStateSnapshot, composer, 8);
                        composer.q(false);
                        break;
                    case 2:
                        composer.S(-597499761);
                        ComposeScreens.SocialRequiredScreen(uiStateSnapshot, action, composer, 8);
                        composer.q(false);
                        break;
                    case 3:
                        composer.S(-597497330);
                        ComposeScreens.MerchantPickerScreen(uiStateSnapshot, composer, 8);
                        composer.q(false);
                        break;
                    case 4:
                        composer.S(-597495128);
                        ComposeScreens.OtpScreen(uiStateSnapshot, composer, 8);
                        composer.q(false);
                        break;
                    case 5:
                        composer.S(-1342414155);
                        ScreenComposables.authScreen(uiStateSnapshot, action, composer, 8);
                        // The matches sheet is drawn after the auth screen only while the merchant
                        // picker's isVisible is true; otherwise only the balancing S call is made.
                        if (merchantPicker.isVisible()) {
                            composer.S(-1342311762);
                            ComposeScreens.MerchantMatchesSheet(merchantPicker.getMatches(), action, composer, 0);
                        } else {
                            composer.S(-1345642092);
                        }
                        composer.q(false);
                        composer.q(false);
                        break;
                    case 6: {
                        composer.S(-597481853);
                        // The holder's current value is read here and passed as a value, while the
                        // StateSetter built below is given the holder itself.
                        ChromeState chromeState2 = (ChromeState) chromeState.getValue();
                        boolean changed = composer.f(chromeState);
                        Object remembered = composer.I();
                        if (changed || remembered == empty) {
                            remembered = new StateSetter(chromeState, 0);
                            composer.b0(remembered);
                        }
                        ScreenComposables.renderHomeShell(uiStateSnapshot, ninjaV2SurfState, chromeState2, (OneArgAction) remembered, action, composer, 72);
                        composer.q(false);
                        break;
                    }
                    default:
                        composer.S(-597510022);
                        composer.q(false);
                        // An ordinal outside 0 to 6 draws nothing, calls
                        // AppLogger.reportUnexpectedBranch and makes invoke return null instead of
                        // Unit.INSTANCE.
                        AppLogger.reportUnexpectedBranch();
                        unit = null;
                        break;
                }
                return unit;
            }
            case 2: {
                k_2 kComposer = (k_2) p1;
                // In type 2, third holds the full app list and second holds the filtered one,
                // matching the order in which the type-2 constructor stores them.
                c1_2 filteredApps = (c1_2) fourth;
                RuntimePreferencesUiState preferencesState = (RuntimePreferencesUiState) first;
                OneArgAction handlePreferenceAction = action;
                List appsInternal = (List) third;
                List filteredAppsList = (List) second;
                if ((((Integer) p2).intValue() & 3) == 2) {
                    o_2 composer = (o_2) kComposer;
                    if (composer.z()) {
                        composer.M();
                        return unit;
                    }
                }
                // The checks run in a fixed priority: loading, then error, then no apps at all,
                // then no matches, then the list. For example, loading false, no error, five apps
                // and an empty filtered list shows the no-matching-apps message.
                boolean isLoadingApps = preferencesState.isLoadingApps();
                String appLoadError = preferencesState.getAppLoadError();
                o_2 composer = (o_2) kComposer;
                if (isLoadingApps) {
                    composer.S(-1022122545);
                    ComposeScreens.AppListLoading(composer, 0);
                    composer.q(false);
                } else if (appLoadError != null) {
                    composer.S(-1021998235);
                    boolean changed = composer.f(handlePreferenceAction);
                    Object t = composer.I();
                    if (changed || t == empty) {
                        t = new NavigationActions(handlePreferenceAction, 11);
                        composer.b0(t);
                    }
                    ComposeScreens.AppListError(appLoadError, (NoArgAction) t, composer, 0);
                    composer.q(false);
                } else if (appsInternal.isEmpty()) {
                    composer.S(-1021727946);
                    String str = com.bumptech.glide.d_2.X(composer, R.string.text_no_installed_apps);
                    ComposeScreens.AppListMessage(str, composer, 0);
                    composer.q(false);
                } else if (filteredAppsList.isEmpty()) {
                    composer.S(-1021568265);
                    String str = com.bumptech.glide.d_2.X(composer, R.string.text_no_matching_apps);
                    ComposeScreens.AppListMessage(str, composer, 0);
                    composer.q(false);
                } else {
                    composer.S(-1021400090);
                    // The content padding is built from 12, 10, 12, 10, and k_2.g spaces the items
                    // 8 apart.
                    float f2 = 12;
                    float f_2 = 10;
                    final o1_2 m2 = new o1_2(f2, f_2, f2, f_2);
                    final i_2 spacing = androidx.compose.foundation.layout.k_2.g(8);
                    // The item builder is rebuilt when h reports true for the filtered list, and
                    // receives that list, 0 and the filteredApps holder.
                    boolean changed = composer.h(filteredAppsList);
                    Object t = composer.I();
                    if (changed || t == empty) {
                        t = new LazyItemsBuilder(filteredAppsList, 0, filteredApps);
                        composer.b0(t);
                    }
                    androidx.compose.foundation.lazy.b_2.a(null, null, m2, false, spacing, null, null, false, (OneArgAction) t, composer, 24960, 235);
                    composer.q(false);
                }
                return unit;
            }
            case 3: {
                MainUiState uiStateSnapshotCopy = (MainUiState) first;
                NinjaV2SurfState ninjaV2SurfStateCopy = (NinjaV2SurfState) second;
                ChromeState chromeStateCopy = (ChromeState) third;
                OneArgAction fourthAction = (OneArgAction) fourth;
                k_2 kComposer = (k_2) p1;
                ((Integer) p2).getClass();
                int changed = androidx.compose.runtime.d_2.Z(73);
                // Here action fills the argument that case 1 gives its StateSetter, and fourth
                // fills the one that case 1 gives action, so callers of this type must supply them
                // in that order.
                ScreenComposables.renderHomeShell(uiStateSnapshotCopy, ninjaV2SurfStateCopy, chromeStateCopy, action, fourthAction, kComposer, changed);
                return unit;
            }
            default: {
                // The default covers every type not listed, including any value passed through the
                // third constructor. It casts first to ShopPlanUiState, second to WalletUiState,
                // third to NoArgAction and fourth to OneArgAction, then calls PriceBreakdown with
                // flags from d_2.Z(25025).
                ShopPlanUiState currentShopPlan = (ShopPlanUiState) first;
                WalletUiState shopWalletState = (WalletUiState) second;
                NoArgAction clickHandler = (NoArgAction) third;
                OneArgAction orderActionDispatcher = action;
                OneArgAction pickerActionDispatcher = (OneArgAction) fourth;
                k_2 screenComposer = (k_2) p1;
                ((Integer) p2).getClass();
                int changed = androidx.compose.runtime.d_2.Z(25025);
                StoreScreenKt.PriceBreakdown(currentShopPlan, shopWalletState, clickHandler, orderActionDispatcher, pickerActionDispatcher, screenComposer, changed);
                return unit;
            }
        }
    }

    /**
     * Type-2 constructor: list goes to third and list2 to second, the reverse of the parameter
     * order.
     */
    public ScreenContent(RuntimePreferencesUiState runtimepreferencesuistate, OneArgAction handlepreferenceaction, List list, List list2, c1_2 filteredApps) {
        this.$processingType = 2;
        this.first = runtimepreferencesuistate;
        this.action = handlepreferenceaction;
        this.third = list;
        this.second = list2;
        this.fourth = filteredApps;
    }

    /**
     * General constructor: the caller's type selects the branch and b2 is stored in fourth. For
     * types 0 and 3 and the default, b2 must therefore also be the NoArgAction or OneArgAction
     * that the branch casts it to.
     */
    public ScreenContent(Object obj, Object obj2, Object obj3, OneArgAction oneargaction, kotlin.Function<Object> b2, int mask, int type) {
        this.$processingType = type;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.action = oneargaction;
        this.fourth = b2;
    }
}
