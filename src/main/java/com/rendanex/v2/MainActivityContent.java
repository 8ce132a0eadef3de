/*
 * Builds MainActivity's root content each time it is invoked. It reads the view model's UI state
 * and the context, and creates or reuses three effect objects tied to the activity, the context
 * and the resolved AppStage. It hands these to d_2.h and d_2.f. Finally it renders a new
 * MainScreenContent inside AppThemeColors.AppTheme, using the state's selected visual style.
 */
package com.rendanex.v2;

import android.content.Context;

import androidx.compose.runtime.internal.g_2;
import androidx.compose.runtime.j_2;
import androidx.compose.runtime.k_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.r2_2;
import androidx.compose.runtime.u0_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.theme.AppThemeColors;

import com.rendanex.app.AppStage;
import com.rendanex.app.MainUiState;
import com.rendanex.app.MainViewModel;

import java.util.List;

import functions.TwoArgAction;

import kotlin.Unit;

/** Root composable content of {@link MainActivity}: starts the effects and wraps the main screen in the app theme. */
public final class MainActivityContent implements TwoArgAction {
    /**
     * Provides the view models and the effect objects, and is passed to h in every cache check
     * below.
     */
    public final MainActivity activity;

    public MainActivityContent(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        k_2 composer = (k_2) p1;
        int changed = (Integer) p2;
        int stable = MainActivity.ZERO;
        Unit unit = Unit.INSTANCE;
        // When the low two bits of changed equal 2 (for example 2 or 6, but not 3) and z returns
        // true, M is called and the method returns Unit.INSTANCE without reading any state.
        if ((changed & 3) == 2) {
            o_2 composerImpl = (o_2) composer;
            if (composerImpl.z()) {
                composerImpl.M();
                return unit;
            }
        }
        MainActivity mainActivity = this.activity;
        MainUiState state = mainActivity.getMainViewModel().getUiState().getValue();
        r2_2 localContext = AndroidCompositionLocals_androidKt.b;
        o_2 composerImpl = (o_2) composer;
        Context context = (Context) composerImpl.k(localContext);
        MainViewModel mainViewModel = mainActivity.getMainViewModel();
        boolean invalid = composerImpl.h(mainActivity) | composerImpl.h(context);
        Object value = composerImpl.I();
        u0_2 empty = j_2.a;
        if (invalid || value == empty) {
            value = new MainActivity$onCreate$2$1$1(mainActivity, context, null);
            composerImpl.b0(value);
        }
        TwoArgAction effect = (TwoArgAction) value;
        androidx.compose.runtime.d_2.h(mainViewModel, context, effect, composerImpl);
        invalid = composerImpl.h(mainActivity);
        value = composerImpl.I();
        if (invalid || value == empty) {
            value = new MainActivity$onCreate$2$2$1(mainActivity, null);
            composerImpl.b0(value);
        }
        androidx.compose.runtime.d_2.f(composerImpl, unit, (TwoArgAction) value);
        // The stage is resolved once per invocation and its ordinal is part of the cache check. A
        // move to another stage therefore builds a new MainActivity$onCreate$2$3$1 that holds that
        // stage, and the same stage is passed to d_2.f.
        AppStage appStage = state.resolveStage();
        invalid = (composerImpl.d(appStage.ordinal()) | composerImpl.h(context)) | composerImpl.h(mainActivity);
        value = composerImpl.I();
        if (invalid || value == empty) {
            value = new MainActivity$onCreate$2$3$1(appStage, context, mainActivity, null);
            composerImpl.b0(value);
        }
        androidx.compose.runtime.d_2.f(composerImpl, appStage, (TwoArgAction) value);
        // MainScreenContent receives the state read at the top of this method; it does not read
        // the view model again.
        AppThemeColors.AppTheme(state.getSelectedVisualStyle(), false, g_2.b(-945417469, new MainScreenContent(state, mainActivity), composerImpl), composerImpl, 384);
        return unit;
    }
}
