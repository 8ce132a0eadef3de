/*
 * Removes one element from a snapshot list when invoked, at a position fixed when the action is
 * built. Every kind value runs the same removal and returns Unit.
 */
package com.rendanex.v2.ui.screen;

public final class RemoveAtAction implements kotlin.jvm.functions.Function0<Object> {
    public final androidx.compose.runtime.snapshots.o_2 list;
    /**
     * Captured once, so it must still point at the intended element when invoke runs, even if the
     * list has changed since.
     */
    public final int index;
    public final int kind;

    public RemoveAtAction(androidx.compose.runtime.snapshots.o_2 list, int index, int kind) {
        this.kind = kind;
        this.list = list;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0<Object>
    public final Object invoke() {
        // All four branches are identical, so kind has no effect on the result.
        switch (this.kind) {
            case 0:
                this.list.remove(this.index);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.list.remove(this.index);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.list.remove(this.index);
                return kotlin.Unit.INSTANCE;
            default:
                this.list.remove(this.index);
                return kotlin.Unit.INSTANCE;
        }
    }
}
