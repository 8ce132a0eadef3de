/*
 * Action carrying the language the user picked; two actions with the same language are equal and
 * hash alike, and toString shows that language.
 */
package com.rendanex.v2.ui.vm;

import com.rendanex.app.AppLanguage;

public final class SelectLanguage implements ViewAction {
    public final AppLanguage language;

    public SelectLanguage(AppLanguage language) {
        // A null language throws NullPointerException here rather than later in hashCode.
        language.getClass();
        this.language = language;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SelectLanguage)) {
            return false;
        }
        return this.language == ((SelectLanguage) object).language;
    }

    public final int hashCode() {
        return this.language.hashCode();
    }

    public final String toString() {
        return "SelectLanguage(language=" + this.language + ")";
    }
}
