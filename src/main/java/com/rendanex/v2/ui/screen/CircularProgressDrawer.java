/*
 * Draws a ring into the e_2 draw scope passed to invoke. The ring is a full circle in trackColor
 * at 0.45 alpha, with a fixed arc in progressColor drawn over it. The two colors are the only
 * state.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.ui.graphics.drawscope.e_2;
import androidx.compose.ui.graphics.drawscope.i_2;
import androidx.compose.ui.graphics.w_2;

import functions.OneArgAction;
import geometry.Sizes;
import kotlin.Unit;
import sizing.SizePacker;

public final class CircularProgressDrawer implements OneArgAction {

    public final long progressColor;
    public final long trackColor;

    public CircularProgressDrawer(long trackColor, long progressColor) {
        this.trackColor = trackColor;
        this.progressColor = progressColor;
    }

    @Override
    public final Object invoke(Object object) {
        e_2 drawScope = (e_2) object;
        drawScope.getClass();
        // The stroke width comes from drawScope.g0(3), and halfStroke is half of it. Both calls
        // below use these values for the offset, the size and the i_2 stroke.
        float strokeWidth = drawScope.g0(3);
        // Both calls offset by halfStroke on each axis and shrink the size by a full strokeWidth.
        // For a 48 by 48 scope with strokeWidth 6, the offset is (3, 3) and the size 42 by 42.
        float halfStroke = strokeWidth / (float) 2;
        // Faded full-circle track, then a 110 degree arc starting at the top.
        e_2.X(drawScope, w_2.b(0.45f, this.trackColor), 0.0f, 360.0f, kotlin.reflect.r.k(halfStroke, halfStroke), SizePacker.pack(Sizes.width(drawScope.j()) - strokeWidth, Sizes.height(drawScope.j()) - strokeWidth), 0.0f, new i_2(strokeWidth, 0.0f, 1, 0, 26), 832);
        // Start and sweep are constants, so the arc never changes between draws. It is drawn after
        // the track, in progressColor with no alpha applied.
        e_2.X(drawScope, this.progressColor, -90.0f, 110.0f, kotlin.reflect.r.k(halfStroke, halfStroke), SizePacker.pack(Sizes.width(drawScope.j()) - strokeWidth, Sizes.height(drawScope.j()) - strokeWidth), 0.0f, new i_2(strokeWidth, 0.0f, 1, 0, 26), 832);
        return Unit.INSTANCE;
    }
}
