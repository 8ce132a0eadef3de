/*
 * Pushes the current value of a q2_2 state onto a graphics layer by calling f on it with that
 * value as a float, once per invocation.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.q2_2;
import androidx.compose.ui.graphics.h0_2;
import androidx.compose.ui.graphics.x0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GraphicsLayerUpdater implements Function1 {

	public final int mode;
    public final q2_2 state;

    public GraphicsLayerUpdater(q2_2 state, int mode) {
		this.mode = mode;

		this.state = state;
    }

    @Override
    public final Object invoke(Object layerArg) {

		// Both modes run the same steps. The state's value must be a Number, and layerArg must be
		// an x0_2, or the casts throw ClassCastException.
		switch (this.mode) {
			case 0: {
				h0_2 layer = (h0_2)layerArg;
				Object value = state.getValue();
				Number number = (Number)value;
				float floatValue = number.floatValue();
				x0_2 layerScope = (x0_2)layer;
				layerScope.f(floatValue);
				return Unit.INSTANCE;
			}
			default: {
				h0_2 layer = (h0_2)layerArg;
				float floatValue = ((Number)state.getValue()).floatValue();
				x0_2 layerScope = (x0_2)layer;
				layerScope.f(floatValue);
				return Unit.INSTANCE;
			}
		}

    }
}
