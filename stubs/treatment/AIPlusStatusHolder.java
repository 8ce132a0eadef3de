/*
 * Stand-in for Material's CornerTreatment under the name the code gives it (the shrinker's
 * merge): draws one corner of a shape into a path. Material draws a corner through the served
 * CornerTreatment's getCornerPath(path, angle, interpolation, radius), which this hands to the
 * subclass's getCornerPath(path, angle, interpolation) when the path is one of this package's.
 */
package treatment;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

import material.shape.SortModeLambda;

public abstract class AIPlusStatusHolder extends CornerTreatment {
    public abstract void getCornerPath(SortModeLambda shapePath, float angle, float interpolation);

    @Override
    public void getCornerPath(final ShapePath shapePath, final float angle, final float interpolation, final float radius) {
        if (shapePath instanceof SortModeLambda) {
            getCornerPath((SortModeLambda) shapePath, angle, interpolation);
        } else {
            super.getCornerPath(shapePath, angle, interpolation, radius);
        }
    }
}
