/*
 * Holds a text, a long value and change flags, and on invocation passes them with the composer to
 * com.bumptech.glide.d_2.m when kind is 0, or to ComposeScreens.ColoredText for any other kind.
 */
package app.ui.compose;

import androidx.compose.runtime.d_2;
import androidx.compose.runtime.k_2;

import com.rendanex.v2.ui.screen.ComposeScreens;

import functions.TwoArgAction;

import kotlin.Unit;

public final class LongTextContent implements TwoArgAction {
    public final int kind;
    public final String text;
    public final long value;
    public final int changed;

    /**
     * Parameter order is changed, kind, value, text, which differs from the field order, so
     * callers must follow it.
     */
    public LongTextContent(int changed, int kind, long value, String text) {
        this.kind = kind;
        this.text = text;
        this.value = value;
        this.changed = changed;
    }

    @Override // functions.TwoArgAction
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                ((Integer) changedArg).intValue();
                // The changed value ORed with 1 goes through d_2.Z, while the incoming changedArg
                // is only unboxed.
                com.bumptech.glide.d_2.m(this.text, this.value, (k_2) composerArg, d_2.Z(this.changed | 1));
                break;
            default:
                ((Integer) changedArg).getClass();
                ComposeScreens.ColoredText(this.text, this.value, (k_2) composerArg, d_2.Z(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
