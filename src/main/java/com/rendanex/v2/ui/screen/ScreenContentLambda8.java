/*
 * Captures a context, the main and surf UI states and four long values, and on invoke renders
 * the surf traffic card (ScreenComposables.SurfTrafficCard) with them. It fits a three-argument callback: the first
 * argument is cast to an animation type, the second supplies the composer, and the third Integer
 * is only null-checked.
 */
package com.rendanex.v2.ui.screen;

import android.content.Context;

import com.rendanex.app.MainUiState;
import com.rendanex.v2.ui.vm.NinjaV2SurfState;

import functions.ThreeArgAction;

import kotlin.Unit;

public final class ScreenContentLambda8 implements ThreeArgAction {
    public final Context context;
    public final MainUiState mainUiState;
    public final NinjaV2SurfState surfState;
    public final long firstValue;
    public final long secondValue;
    public final long thirdValue;
    public final long fourthValue;

    public ScreenContentLambda8(Context context, MainUiState mainUiState, NinjaV2SurfState surfState, long firstValue, long secondValue, long thirdValue, long fourthValue) {
        this.context = context;
        this.mainUiState = mainUiState;
        this.surfState = surfState;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.animation.n_2 scope = (androidx.compose.animation.n_2) obj;
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj2;
        ((Integer) obj3).getClass();
        // Only the composer comes from the call; the flags are always the fixed 576, whatever
        // Integer the caller passes.
        ScreenComposables.SurfTrafficCard(this.context, this.mainUiState, this.surfState, this.firstValue, this.secondValue, this.thirdValue, this.fourthValue, composer, 576);
        return Unit.INSTANCE;
    }
}
