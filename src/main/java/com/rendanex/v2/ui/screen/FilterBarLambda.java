/*
 * Replays a ScreenWidgets.FilterBar call. The constructor stores the query text, key set, entry
 * map, active flag and two action/change callback pairs, and invoke passes all eight to FilterBar
 * in the same order together with the composer cast from its first argument.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.Composer;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FilterBarLambda implements Function2 {
    public final String query;
    public final Set keys;
    public final Map entries;
    public final boolean active;
    public final Function0 onAction;
    public final Function1 onChange;
    public final Function0 onOtherAction;
    public final Function1 onOtherChange;

    public FilterBarLambda(
        String query, Set keys, Map entries, boolean active, Function0 onAction, Function1 onChange, Function0
        onOtherAction, Function1 onOtherChange, int changed
    ) {
        // The four callbacks must keep their positions. FilterBar receives onAction, onChange,
        // onOtherAction and onOtherChange strictly by order, and swapping two of the same type
        // would still compile.
        this.query = query;
        this.keys = keys;
        this.entries = entries;
        this.active = active;
        this.onAction = onAction;
        this.onChange = onChange;
        this.onOtherAction = onOtherAction;
        this.onOtherChange = onOtherChange;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The flags are computed from the constant 1 on each call rather than from the stored
        // inputs.
        int flags = androidx.compose.runtime.d_2.Z(1);
        ScreenWidgets.FilterBar(this.query, this.keys, this.entries, this.active, this.onAction, this.onChange, this.onOtherAction, this.onOtherChange, composer, flags);
        return Unit.INSTANCE;
    }
}
