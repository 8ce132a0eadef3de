/*
 * Compose stand-in (stubs/): the composed-modifier factory behind navigationBarsPadding(), as
 * the compiled-form code names it. Materialized, it yields the navigation-bars padding element.
 */
package androidx.compose.foundation.layout;

import androidx.compose.ui.q_2;
import androidx.compose.ui.ModifierElement;

import kotlin.jvm.functions.Function3;

public final class WindowInsetsPadding_androidKt$navigationBarsPadding$$inlined$windowInsetsPadding$1
        implements Function3<Object, Object, Object, Object> {
    @Override
    public Object invoke(Object modifier, Object composer, Object changed) {
        return ((q_2) modifier).then(new ModifierElement("navigationBarsPadding"));
    }
}
