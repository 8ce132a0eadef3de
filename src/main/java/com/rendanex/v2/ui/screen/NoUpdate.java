/*
 * A stateless UiScreen value: every NoUpdate equals every other, and hashCode returns one
 * constant, so equal instances hash alike.
 */
package com.rendanex.v2.ui.screen;

public final class NoUpdate implements UiScreen {

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof NoUpdate);
    }

    @Override
    public final int hashCode() {
        return 536375441;
    }

    @Override
    public final String toString() {
        return "NoUpdate(message=已是最新版本)";
    }
}
