/*
 * Renders the main screen inside the theme set up by MainActivityContent. It first applies the
 * skip check, then creates or reuses three callbacks tied to the activity: the VPN permission
 * request, an ActionDispatcher that applies a chosen language, and a MainActivityAction of type 2
 * that finishes the activity's task. It passes these, together with the state snapshot and the
 * NinjaV2ViewModel from uiViewModel, into NinjaV2App.
 */
package com.rendanex.v2;

import androidx.compose.runtime.j_2;
import androidx.compose.runtime.k_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.u0_2;

import com.rendanex.app.MainUiState;
import com.rendanex.panel.ActionDispatcher;
import com.rendanex.v2.ui.NinjaV2Kt;
import com.rendanex.v2.ui.vm.NinjaV2ViewModel;

import functions.NoArgAction;
import functions.OneArgAction;
import functions.TwoArgAction;

import kotlin.Unit;

/** Themed content of {@link MainActivity}: renders the main app screen with its callbacks. */
public final class MainScreenContent implements TwoArgAction {
    /**
     * Snapshot taken by MainActivityContent when it created this object; it is passed unchanged to
     * NinjaV2App.
     */
    public final MainUiState state;
    public final MainActivity activity;

    public MainScreenContent(MainUiState mainUiState, MainActivity mainActivity) {
        this.state = mainUiState;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        k_2 composer = (k_2) p1;
        // Same skip rule as the enclosing content: when the low two bits equal 2 and z returns
        // true, the method returns early after M.
        if ((((Integer) p2).intValue() & 3) == 2) {
            int stable = MainActivity.ZERO;
            o_2 composerImpl = (o_2) composer;
            if (composerImpl.z()) {
                composerImpl.M();
                return Unit.INSTANCE;
            }
        }
        MainActivity activity = this.activity;
        NinjaV2ViewModel ninjaVm = (NinjaV2ViewModel) activity.uiViewModel.getValue();
        o_2 composerImpl = (o_2) composer;
        boolean invalid = composerImpl.h(activity);
        Object value = composerImpl.I();
        u0_2 empty = j_2.a;
        if (invalid || value == empty) {
            value = new MainActivity$onCreate$2$4$1$1(activity);
            composerImpl.b0(value);
        }
        NoArgAction onBack = (NoArgAction) ((kotlin.reflect.d_2) value);
        invalid = composerImpl.h(activity);
        value = composerImpl.I();
        if (invalid || value == empty) {
            value = new ActionDispatcher(activity);
            composerImpl.b0(value);
        }
        OneArgAction dispatcher = (OneArgAction) value;
        invalid = composerImpl.h(activity);
        value = composerImpl.I();
        if (invalid || value == empty) {
            // Type 2 falls into MainActivityAction's default branch, which calls finishAffinity.
            value = new MainActivityAction(activity, 2);
            composerImpl.b0(value);
        }
        NinjaV2Kt.NinjaV2App(this.state, ninjaVm, onBack, dispatcher, (NoArgAction) value, composerImpl, 72);
        return Unit.INSTANCE;
    }
}
