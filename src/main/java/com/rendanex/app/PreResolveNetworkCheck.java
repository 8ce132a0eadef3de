/*
 * Reads the settings first and only then the core runtime state. The connectivity query runs only
 * when the runtime is neither running nor core-ready, because either of those already counts as
 * active.
 */
package com.rendanex.app;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import functions.NoArgAction;

import com.rendanex.subscription.PreResolveContext;

/**
 * Builds the pre-resolve context when node pre-resolving is enabled; its flag tells whether
 * the runtime is active or the active network is a VPN. Returns null when pre-resolving is off.
 */
public final class PreResolveNetworkCheck implements NoArgAction {
    public final MainViewModel viewModel;
    public final Application application;

    public PreResolveNetworkCheck(MainViewModel viewModel, Application application) {
        this.viewModel = viewModel;
        this.application = application;
    }

    @Override
    public final Object invoke() {
        Context context = application;
        MainViewModel vm = viewModel;
        if (vm.getRuntimePreferencesStore().read().getPreResolveNodes()) {
            CoreRuntimeUiState coreState = vm.currentState().getRuntimeState();
            boolean isVpnActive;
            if (!coreState.isServiceActive() && !coreState.isCoreReady()) {
                try {
                    // Any failure here, such as a missing service or a failed cast, is treated as
                    // no VPN rather than passed on.
                    Object sysService = context.getApplicationContext().getSystemService("connectivity");
                    ConnectivityManager manager = (ConnectivityManager) sysService;
                    // With no active network, getActiveNetwork returns null and
                    // getNetworkCapabilities then returns null, which the next check treats as no
                    // VPN.
                    NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
                    if (capabilities != null) {
                        // Transport 4 is NetworkCapabilities.TRANSPORT_VPN.
                        isVpnActive = capabilities.hasTransport(4);
                    } else {
                        isVpnActive = false;
                    }
                } catch (Throwable th) {
                    isVpnActive = false;
                }
            } else {
                isVpnActive = true;
            }
            return new PreResolveContext(isVpnActive);
        }
        return null;
    }
}
