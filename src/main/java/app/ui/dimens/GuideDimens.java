/*
 * Spacing of the compiled-form section composables (SectionComposable), in dp.
 */
package app.ui.dimens;

public final class GuideDimens {
    /** The gap between a section's header and its body, in dp. */
    public static final float spacing = 8f;

    private GuideDimens() {
    }
}
