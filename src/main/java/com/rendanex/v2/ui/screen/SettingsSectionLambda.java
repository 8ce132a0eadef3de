/*
 * Groups the bodies of several settings and status list items in one class. The kind picks the
 * branch, and source and extra are the two captured values that branch casts to its own types.
 * Each branch first checks the change mask for an early return. It then draws its rows, caption
 * cards, chips or a detail row through ComposeScreens, KeepAliveVendorViews and
 * ProxyStatusComponents. Two branches keep their click handlers in the composer's remembered
 * slots, so each handler object is rebuilt only when its inputs change.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.R;
import com.rendanex.app.ControllerDiagnosticsUiState;
import com.rendanex.app.MainUiState;
import com.rendanex.v2.ui.vm.NinjaV2SurfState;

import java.util.Iterator;
import java.util.List;

public final class SettingsSectionLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    /**
     * 0 to 5 have their own bodies; every other value runs the action-chip branch.
     */
    public final int kind;
    /**
     * Primary captured value: a list, UI state, label or surf state, depending on kind.
     */
    public final Object source;
    /**
     * Secondary captured value, such as the selected vendor, a callback, a text or the
     * selected-set list.
     */
    public final Object extra;

    public SettingsSectionLambda(Object source, int kind, Object extra) {
        this.kind = kind;
        this.source = source;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function3<Object, Object, Object, Object>
    public final Object invoke(Object first, Object second, Object third) {
        int which = this.kind;
        androidx.compose.runtime.u0_2 empty = androidx.compose.runtime.j_2.a;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object extraValue = this.extra;
        Object sourceValue = this.source;
        switch (which) {
            case 0: {
                List list = (List) sourceValue;
                KeepAliveVendor selectedVendor = (KeepAliveVendor) extraValue;
                androidx.compose.foundation.layout.u columnScope = (androidx.compose.foundation.layout.u) first;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) second;
                int changed = ((Integer) third).intValue();
                columnScope.getClass();
                // Skip recomposition when nothing changed and the composer allows it
                if ((changed & 17) == 16) {
                    androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                    if (composerImpl.z()) {
                        composerImpl.M();
                        return unit;
                    }
                }
                // The counter is kept by hand next to the iterator so each vendor knows whether a
                // divider should follow it.
                Iterator iterator = list.iterator();
                int position = 0;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int nextPosition = position + 1;
                    // position can only go negative if the counter wraps past Integer.MAX_VALUE;
                    // in that case Y is called and the throw is reached.
                    if (position < 0) {
                        com.google.firebase.b_2.Y();
                        throw null;
                    }
                    KeepAliveVendor vendor = (KeepAliveVendor) next;
                    // Selection is tested by reference identity, so a vendor is marked only when
                    // it is the very same object as selectedVendor.
                    KeepAliveVendorViews.VendorRow(com.bumptech.glide.d_2.X(composer, vendor.getNameRes()), com.bumptech.glide.d_2.X(composer, vendor.getDescriptionRes()), vendor == selectedVendor, (androidx.compose.runtime.k_2) composer, 0);
                    // Divider between entries, none after the last one
                    if (position < list.size() - 1) {
                        // With three vendors, positions 0 and 1 get a divider after their row and
                        // position 2 does not.
                        androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                        composerImpl.S(-646981371);
                        com.bumptech.glide.d_2.f(0.0f, composerImpl, 0, 1);
                        composerImpl.q(false);
                    } else {
                        ((androidx.compose.runtime.o_2) composer).S(-654398369);
                        ((androidx.compose.runtime.o_2) composer).q(false);
                    }
                    position = nextPosition;
                }
                return unit;
            }
            case 1: {
                MainUiState mainUiState = (MainUiState) sourceValue;
                kotlin.jvm.functions.Function0<Object> onAction = (kotlin.jvm.functions.Function0<Object>) extraValue;
                androidx.compose.foundation.lazy.c_2 itemScope = (androidx.compose.foundation.lazy.c_2) first;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) second;
                int changed = ((Integer) third).intValue();
                itemScope.getClass();
                if ((changed & 17) == 16 && ((androidx.compose.runtime.o_2) composer).z()) {
                    ((androidx.compose.runtime.o_2) composer).M();
                    return unit;
                }
                // The keep-alive caption is always drawn directly above the battery optimization
                // card.
                ComposeScreens.Caption(com.bumptech.glide.d_2.X(composer, R.string.v2_clash_section_keep_alive), (androidx.compose.runtime.k_2) composer, 0);
                ComposeScreens.BatteryOptimizationCard(mainUiState, onAction, (androidx.compose.runtime.k_2) composer, 8);
                return unit;
            }
            case 2: {
                final MainUiState mainUiState = (MainUiState) sourceValue;
                final String text = (String) extraValue;
                androidx.compose.foundation.lazy.c_2 itemScope = (androidx.compose.foundation.lazy.c_2) first;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) second;
                int changed = ((Integer) third).intValue();
                itemScope.getClass();
                if ((changed & 17) == 16 && ((androidx.compose.runtime.o_2) composer).z()) {
                    ((androidx.compose.runtime.o_2) composer).M();
                    return unit;
                }
                ComposeScreens.Caption(com.bumptech.glide.d_2.X(composer, R.string.v2_clash_section_device_runtime), (androidx.compose.runtime.k_2) composer, 0);
                // ProxyStatusText gets both the state and the captured text, with a fixed flag of
                // 56.
                ComposeScreens.ProxyStatusText(mainUiState, text, (androidx.compose.runtime.k_2) composer, 56);
                return unit;
            }
            case 3: {
                ControllerDiagnosticsUiState controllerDiagnosticsUiState = (ControllerDiagnosticsUiState) sourceValue;
                kotlin.jvm.functions.Function1<Object, Object> onRefresh = (kotlin.jvm.functions.Function1<Object, Object>) extraValue;
                androidx.compose.foundation.layout.u columnScope = (androidx.compose.foundation.layout.u) first;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) second;
                int changed = ((Integer) third).intValue();
                columnScope.getClass();
                if ((changed & 17) == 16 && ((androidx.compose.runtime.o_2) composer).z()) {
                    ((androidx.compose.runtime.o_2) composer).M();
                    return unit;
                }
                ComposeScreens.IconWithLabels(com.bumptech.glide.d_2.L(), com.bumptech.glide.d_2.X(composer, R.string.v2_clash_controller_diagnostics), null, (androidx.compose.runtime.k_2) composer, 0, 4);
                String statusLabel = com.bumptech.glide.d_2.X(composer, R.string.v2_clash_status);
                androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                composerImpl.S(-207339621);
                String status = controllerDiagnosticsUiState.getStatusLine();
                // When v0 returns true for the status, the unavailable string is shown in its
                // place; otherwise the status text is used as it is.
                String statusText = kotlin.text.n_2.v0(status) ? com.bumptech.glide.d_2.X(composerImpl, R.string.v2_clash_controller_unavailable) : status;
                composerImpl.q(false);
                ComposeScreens.ShowTitleAndSubtitle(statusLabel, statusText, false, composerImpl, 0, 4);
                String refreshLabel = com.bumptech.glide.d_2.X(composerImpl, R.string.v2_clash_refresh_controller_diagnostics);
                // The handler is rebuilt when f reports a change for onRefresh, or when the slot
                // still holds the value in empty; otherwise the stored NavigationAction is reused.
                boolean refreshChanged = composerImpl.f(onRefresh);
                Object onClick = composerImpl.I();
                // Remember the click handler until the callback changes
                if (refreshChanged || onClick == empty) {
                    onClick = new NavigationAction(onRefresh, 1);
                    composerImpl.b0(onClick);
                }
                ComposeScreens.showActionButton(refreshLabel, (kotlin.jvm.functions.Function0<Object>) onClick, composerImpl, 0);
                return unit;
            }
            case 4: {
                Iterable<String> iterable = (List) sourceValue;
                androidx.compose.runtime.snapshots.o_2 selectedItems = (androidx.compose.runtime.snapshots.o_2) extraValue;
                androidx.compose.foundation.layout.u columnScope = (androidx.compose.foundation.layout.u) first;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) second;
                int changed = ((Integer) third).intValue();
                columnScope.getClass();
                if ((changed & 17) == 16 && ((androidx.compose.runtime.o_2) composer).z()) {
                    ((androidx.compose.runtime.o_2) composer).M();
                    return unit;
                }
                for (String item : iterable) {
                    // Membership is read from the live selection list on each pass, so the chip's
                    // look and its toggle follow the current state.
                    boolean contains = selectedItems.contains(item);
                    androidx.compose.runtime.internal.a_2 label = androidx.compose.runtime.internal.g_2.b(361490002, new ChipLabelContent(item, contains), (androidx.compose.runtime.k_2) composer);
                    androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                    // The non-short-circuit | makes all three checks run on every pass, whatever
                    // the earlier ones return.
                    boolean inputsChanged = composerImpl.g(contains) | composerImpl.f(selectedItems) | composerImpl.f(item);
                    Object onClick = composerImpl.I();
                    if (inputsChanged || onClick == empty) {
                        // The toggle captures the current contains value, so a change in selection
                        // also forces a new handler, and the old captured state is never reused.
                        onClick = new ToggleSetMembership(contains, selectedItems, item);
                        composerImpl.b0(onClick);
                    }
                    kotlin.jvm.functions.Function0<Object> toggle = (kotlin.jvm.functions.Function0<Object>) onClick;
                    androidx.compose.material3.f.b(label, toggle, null, null, null, false, null, null, null, (androidx.compose.runtime.k_2) composer, 6, 508);
                }
                return unit;
            }
            case 5: {
                NinjaV2SurfState ninjaV2SurfState = (NinjaV2SurfState) sourceValue;
                MainUiState mainUiState = (MainUiState) extraValue;
                androidx.compose.foundation.lazy.c_2 itemScope = (androidx.compose.foundation.lazy.c_2) first;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) second;
                int changed = ((Integer) third).intValue();
                itemScope.getClass();
                if ((changed & 17) == 16 && ((androidx.compose.runtime.o_2) composer).z()) {
                    ((androidx.compose.runtime.o_2) composer).M();
                    return unit;
                }
                // The country is derived from both nodeName and nodeServer, while the protocol
                // label comes from nodeName alone. showDetail comes from the main state, not the
                // surf state.
                ComposeScreens.ProxyDetailRow(ninjaV2SurfState.getActiveProxyName(), geo.CountryDetector.detectCountry(ninjaV2SurfState.getActiveProxyName(), ninjaV2SurfState.getActiveProxyServer()), ninjaV2SurfState.getActiveProxyServer(), ProxyStatusComponents.protocolLabel(ninjaV2SurfState.getActiveProxyName()), ninjaV2SurfState.getActiveGroupName(), mainUiState.getProfessionalModeEnabled(), (androidx.compose.runtime.k_2) composer, 1572864);
                return unit;
            }
            default: {
                String label = (String) sourceValue;
                kotlin.jvm.functions.Function1<Object, Object> onAction = (kotlin.jvm.functions.Function1<Object, Object>) extraValue;
                androidx.compose.foundation.lazy.c_2 itemScope = (androidx.compose.foundation.lazy.c_2) first;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) second;
                int changed = ((Integer) third).intValue();
                itemScope.getClass();
                if ((changed & 17) == 16 && ((androidx.compose.runtime.o_2) composer).z()) {
                    ((androidx.compose.runtime.o_2) composer).M();
                    return unit;
                }
                // Unknown kinds all draw an action chip, so source must be a String and extra a
                // k_2.
                ProxyStatusComponents.ActionChip(label, onAction, (androidx.compose.runtime.k_2) composer, 0);
                return unit;
            }
        }
    }
}
