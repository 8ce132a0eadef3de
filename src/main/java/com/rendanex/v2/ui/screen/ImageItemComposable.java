/*
 * Renders an icon either as a list item with a second text line or as a chip, depending on which
 * constructor built the instance. The first constructor fixes kind 1 and stores a modifier. The
 * second fixes kind 0 and stores a String label. invoke reads kind to choose IconListItem or
 * IconChip, then casts the shared field back to the type that constructor put there.
 */
package com.rendanex.v2.ui.screen;

public final class ImageItemComposable implements functions.TwoArgAction {
    /**
     * Set only by the constructors, 0 for the list item and 1 for the chip. invoke treats any
     * value other than 0 as a chip.
     */
    public final int kind;
    public final androidx.compose.ui.graphics.vector.f imageVector;
    public final String contentDescription;
    // Modifier for the chip, or the second text line for the list item
    public final Object modifierOrLabel;
    public final boolean enabled;
    public final functions.NoArgAction onClick;
    public final boolean selected;
    /**
     * changed and defaults are kept exactly as given. invoke passes changed with bit 0 forced on
     * through Z, and passes defaults unchanged.
     */
    public final int changed;
    public final int defaults;

    public ImageItemComposable(androidx.compose.ui.q_2 modifier, String contentDescription, boolean enabled, boolean selected, functions.NoArgAction onClick, androidx.compose.ui.graphics.vector.f imageVector, int changed, int defaults) {
        this.kind = 1;
        this.modifierOrLabel = modifier;
        this.contentDescription = contentDescription;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.imageVector = imageVector;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ImageItemComposable(androidx.compose.ui.graphics.vector.f imageVector, String contentDescription, String label, boolean enabled, functions.NoArgAction onClick, boolean selected, int changed, int defaults) {
        this.kind = 0;
        this.imageVector = imageVector;
        this.contentDescription = contentDescription;
        this.modifierOrLabel = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.selected = selected;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (kind) {
            case 0: {
                // This cast holds because only the kind 0 constructor stores a String here.
                // Neither branch reads the second invoke argument.
                String label = (String) this.modifierOrLabel;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) a;
                // Example: a stored changed of 6 becomes 6 | 1 = 7 before Z is applied.
                int changed = androidx.compose.runtime.d_2.Z(this.changed | 1);

                // The two calls pass the same values in different orders: here onClick comes
                // before selected, while the chip call puts selected before onClick.
                ComposeScreens.IconListItem(this.imageVector, this.contentDescription, label, this.enabled, this.onClick, this.selected, composer, changed, this.defaults);
                break;
            }
            default: {
                androidx.compose.ui.q_2 qVar = (androidx.compose.ui.q_2) this.modifierOrLabel;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) a;
                int changed = androidx.compose.runtime.d_2.Z(this.changed | 1);

                ScreenComposables.IconChip(qVar, this.contentDescription, this.enabled, this.selected, this.onClick, this.imageVector, composer, changed, this.defaults);
                break;
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
