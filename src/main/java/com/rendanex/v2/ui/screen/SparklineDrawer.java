/*
 * Draws a sparkline of the values into a draw scope: a filled area in fillColor under a stroked
 * line in lineColor. Values are scaled against their maximum and placed right-aligned in a 32-slot
 * horizontal grid, so a short list ends at the right edge.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.ui.graphics.g0_2;
import androidx.compose.ui.graphics.j_2;
import androidx.compose.ui.graphics.drawscope.e_2;
import androidx.compose.ui.graphics.drawscope.i_2;

import com.google.firebase.b_2;

import functions.OneArgAction;

import geometry.Sizes;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import org.bouncycastle.jce.provider.c_2;

public final class SparklineDrawer implements OneArgAction {
    public final long fillColor;
    public final long lineColor;
    public final List values;

    public SparklineDrawer(long fillColor, long lineColor, List list) {
        this.values = list;
        this.fillColor = fillColor;
        this.lineColor = lineColor;
    }

    @Override
    public final Object invoke(Object obj) {
        e_2 drawScope = (e_2) obj;
        drawScope.getClass();
        List list = this.values;
        // With fewer than two values, nothing is drawn, and Unit is still returned.
        if (list.size() >= 2) {
            Iterator it = list.iterator();
            if (!it.hasNext()) {
                c_2.a();
                return null;
            }
            float maxValue = ((Number) it.next()).floatValue();
            while (it.hasNext()) {
                maxValue = Math.max(maxValue, ((Number) it.next()).floatValue());
            }
            // The floor of 1 keeps the division below finite when all values are zero and stops
            // small values from filling the height; all zeros give maxValue 1 and put every y at
            // height.
            if (maxValue < 1.0f) {
                maxValue = 1.0f;
            }
            // Dividing by 31 puts slot 0 at x 0 and slot 31 at the full width.
            float stepX = Sizes.width(drawScope.j()) / 31;
            float height = Sizes.height(drawScope.j());
            // Right-align the samples in a 32-slot window
            int offset = 32 - list.size();
            // For example, 10 values give offset 22 and occupy slots 22 to 31; more than 32 values
            // give a negative offset, clamped here to 0, so the later samples land past the width.
            if (offset < 0) {
                offset = 0;
            }
            j_2 path = g0_2.i();
            j_2 fillPath = g0_2.i();
            Iterator it2 = list.iterator();
            int i = 0;
            while (it2.hasNext()) {
                float value = ((Number) it2.next()).floatValue();
                int next = i + 1;
                if (i < 0) {
                    b_2.Y();
                    throw null;
                }
                float x = (i + offset) * stepX;
                // The tallest value reaches 92% of the height: with height 100 and value equal to
                // maxValue, y is 8, and a zero value maps to y = height.
                float y = height - ((Sizes.height(drawScope.j()) * 0.92f) * (value / maxValue));
                if (i == 0) {
                    path.g(x, y);
                    // The fill outline starts at the bottom under the first point and then rises
                    // to it.
                    fillPath.g(x, height);
                    fillPath.f(x, y);
                } else {
                    path.f(x, y);
                    fillPath.f(x, y);
                }
                i = next;
            }
            float lastX = ((list.size() + offset) - 1) * stepX;
            // Ending the fill at the bottom under the last point makes the area reach the baseline
            // at both ends.
            fillPath.f(lastX, height);
            fillPath.d();
            // The fill is drawn first, so the line drawn next sits on top of it.
            e_2.p(drawScope, fillPath, this.fillColor, 0.0f, null, 60);
            // The line width comes from 1.5 passed through g0 on the draw scope.
            i_2 stroke = new i_2(drawScope.g0((float) 1.5), 0.0f, 1, 0, 26);
            e_2.p(drawScope, path, this.lineColor, 0.0f, stroke, 52);
        }
        return Unit.INSTANCE;
    }
}
