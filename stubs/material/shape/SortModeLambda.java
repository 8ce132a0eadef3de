/*
 * Stand-in for Material's ShapePath under the name the code gives it (the shrinker's merge):
 * hands on to the served ShapePath; reset(y, startAngle, sweepAngle) starts a path at (0, y) with
 * that shadow arc.
 */
package material.shape;

import com.google.android.material.shape.ShapePath;

public class SortModeLambda extends ShapePath {
    public void reset(final float startY, final float shadowStartAngle, final float shadowSweepAngle) {
        reset(0f, startY, shadowStartAngle, shadowSweepAngle);
    }
}
