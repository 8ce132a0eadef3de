/*
 * Applies a float to an h0_2 when invoked: alphaState's current value if enabled is true,
 * otherwise 0. The value is passed to f after casting to x0_2.
 */
package app.ui.compose;

import androidx.compose.runtime.q2_2;
import androidx.compose.ui.graphics.h0_2;
import androidx.compose.ui.graphics.x0_2;

import functions.OneArgAction;

public final class GraphicsAlphaLambda implements OneArgAction {
    public final int kind;

    public final boolean enabled;
    public final q2_2 alphaState;

    public GraphicsAlphaLambda(final boolean enabled, final q2_2 value, final int kind) {
        // kind is stored as given, and every branch of invoke does the same work, so any value
        // behaves alike.
        this.kind = kind;
        this.enabled = enabled;
        this.alphaState = value;
    }

    @Override
    public final Object invoke(Object object) {
        float enabled;
        switch (this.kind) {
            // getClass on the argument throws NullPointerException for null before any value is
            // read.
            case 0:
                ((h0_2) object).getClass();
                if (this.enabled) {
                    // alphaState must hold a Number, because its value is cast and read with
                    // floatValue; when disabled, it is never read.
                    enabled = ((Number) this.alphaState.getValue()).floatValue();
                } else {
                    enabled = 0.0f;
                }
                ((x0_2) ((h0_2) object)).f(enabled);
                break;
            case 1:
                ((h0_2) object).getClass();
                if (this.enabled) {
                    enabled = ((Number) this.alphaState.getValue()).floatValue();
                } else {
                    enabled = 0.0f;
                }
                ((x0_2) ((h0_2) object)).f(enabled);
                break;
            default:
                ((h0_2) object).getClass();
                if (this.enabled) {
                    enabled = ((Number) this.alphaState.getValue()).floatValue();
                } else {
                    enabled = 0.0f;
                }
                ((x0_2) ((h0_2) object)).f(enabled);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
