/*
 * Bundles the arguments of ScreenComposables.h0, including the onSelect and onDismiss callbacks,
 * so the call can be repeated later with identical inputs. Unlike its fixed-int siblings, it keeps
 * the constructor's int in flags and derives the int it passes from that value on each invoke.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.d_2;
import androidx.compose.runtime.k_2;
import com.rendanex.app.MainUiState;
import com.rendanex.auth.UserProfile;
import com.rendanex.v2.ui.vm.NinjaV2SurfState;
import functions.NoArgAction;
import functions.OneArgAction;
import functions.TwoArgAction;
import kotlin.Unit;

public final class UserProfileLambda implements TwoArgAction {
    public final NinjaV2SurfState viewModel;
    public final MainUiState navigator;
    public final UserProfile profile;
    public final boolean loggedIn;
    public final boolean busy;
    public final OneArgAction onSelect;
    public final NoArgAction onDismiss;
    public final int flags;

    public UserProfileLambda(NinjaV2SurfState viewModel, MainUiState navigator, UserProfile profile, boolean loggedIn, boolean busy, OneArgAction onSelect, NoArgAction onDismiss, int n) {
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.profile = profile;
        this.loggedIn = loggedIn;
        this.busy = busy;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.flags = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        k_2 composer = (k_2)object;
        ((Number)object2).intValue();
        // OR with 1 sets the low bit and keeps the others: flags 8 gives 9 before d_2.Z, and flags
        // 1 stays 1.
        int n = d_2.Z((int)(this.flags | 1));
        ScreenComposables.h0(this.viewModel, this.navigator, this.profile, this.loggedIn, this.busy, this.onSelect, this.onDismiss, composer, n);
        return Unit.INSTANCE;
    }
}
