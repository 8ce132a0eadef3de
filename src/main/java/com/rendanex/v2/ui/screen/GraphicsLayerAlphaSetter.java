/*
 * Applies an alpha to the graphics layer passed in, using 0 whenever enabled is false.
 */
package com.rendanex.v2.ui.screen;

public final class GraphicsLayerAlphaSetter implements functions.OneArgAction {
    public final boolean enabled;
    public final float alpha;

    public GraphicsLayerAlphaSetter(float alpha, boolean enabled) {
        this.enabled = enabled;
        this.alpha = alpha;
    }

    @Override
    public final Object invoke(Object graphicsLayer) {
        // A null layer throws NullPointerException here. Example: with enabled true and alpha 0.6,
        // f receives 0.6; with enabled false it receives 0.
        graphicsLayer.getClass();
        float targetAlpha = enabled ? alpha : 0.0F;
        ((androidx.compose.ui.graphics.x0_2) graphicsLayer).f(targetAlpha);

        return kotlin.Unit.INSTANCE;
    }
}
