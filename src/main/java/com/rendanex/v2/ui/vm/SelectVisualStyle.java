/*
 * Action choosing the app visual style; the style alone decides equality by ==, the hash and the
 * printed "SelectVisualStyle(style=...)" form.
 */
package com.rendanex.v2.ui.vm;

import com.rendanex.app.AppVisualStyle;

public final class SelectVisualStyle implements ViewAction {
    public final AppVisualStyle style;

    public SelectVisualStyle(AppVisualStyle style) {
        // Throws NullPointerException on a null style, so equals and hashCode never meet a null
        // field.
        style.getClass();
        this.style = style;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SelectVisualStyle)) {
            return false;
        }
        return this.style == ((SelectVisualStyle) object).style;
    }

    public final int hashCode() {
        return this.style.hashCode();
    }

    public final String toString() {
        return "SelectVisualStyle(style=" + this.style + ")";
    }
}
