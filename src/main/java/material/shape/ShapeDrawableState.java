/*
 * Holds the shared appearance settings of a shape drawable, so every drawable created from it
 * starts with the same shape, tints, stroke, scale, alpha, shadow and insets. The copy constructor
 * lets a drawable take its own state before changing settings. newDrawable builds a drawable
 * around this state with its paths marked for rebuilding.
 */
package material.shape;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.ui.elevation.ElevationOverlayProvider;

/** The {@link Drawable.ConstantState} for a {@link ShapeAppearanceDrawable}. */
public class ShapeDrawableState extends Drawable.ConstantState {

    public SubscriptionStore shapeAppearance;

    public ElevationOverlayProvider shadowHelper;

    public ColorStateList fillTint = null;

    public ColorStateList strokeTint = null;

    public ColorStateList tint = null;

    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public Rect padding = null;

    public float strokeWidth;
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public int alpha = 255;
    public float shadowRadius = 0;
    public float shadowDy = 0;
    public int insetX = 0;
    public int insetY = 0;
    public Paint.Style paintStyle = Paint.Style.FILL_AND_STROKE;

    public ShapeTreatment edgeTreatment;

    public ShapeDrawableState(SubscriptionStore shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        this.shadowHelper = null;
    }

    /**
     * Copies every setting. Object fields such as the shape, tints, shadow helper and treatment
     * are shared by reference. Padding gets its own Rect, so changing one copy's padding cannot
     * change the other's.
     */
    public ShapeDrawableState(ShapeDrawableState orig) {
        this.shapeAppearance = orig.shapeAppearance;
        this.edgeTreatment = orig.edgeTreatment;
        this.shadowHelper = orig.shadowHelper;
        this.strokeWidth = orig.strokeWidth;
        this.fillTint = orig.fillTint;
        this.strokeTint = orig.strokeTint;
        this.tintMode = orig.tintMode;
        this.tint = orig.tint;
        this.alpha = orig.alpha;
        this.scaleX = orig.scaleX;
        this.insetY = orig.insetY;
        this.scaleY = orig.scaleY;
        this.shadowRadius = orig.shadowRadius;
        this.shadowDy = orig.shadowDy;
        this.insetX = orig.insetX;
        this.paintStyle = orig.paintStyle;
        if (orig.padding != null) {
            this.padding = new Rect(orig.padding);
        }
    }

    @Override
    public final int getChangingConfigurations() {
        // Reports that no configuration change affects this state.
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        ShapeAppearanceDrawable drawable = new ShapeAppearanceDrawable(this);
        // Both flags are set so the new drawable rebuilds its fill and stroke paths from this
        // state instead of reusing any existing path.
        drawable.pathDirty = true;
        drawable.strokePathDirty = true;
        return drawable;
    }
}
