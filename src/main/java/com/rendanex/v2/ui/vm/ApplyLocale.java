/*
 * UI effect telling the screen which language to apply; two events for the same language are equal
 * and hash alike.
 */
package com.rendanex.v2.ui.vm;

import com.rendanex.app.AppLanguage;

public final class ApplyLocale implements UiEvent2 {
    public final AppLanguage language;

    public ApplyLocale(AppLanguage language) {
        // Throws NullPointerException on a null language, so hashCode never meets null.
        language.getClass();
        this.language = language;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ApplyLocale)) {
            return false;
        }
        return this.language == ((ApplyLocale) object).language;
    }

    public final int hashCode() {
        return this.language.hashCode();
    }

    public final String toString() {
        return "ApplyLocale(language=" + this.language + ")";
    }
}
