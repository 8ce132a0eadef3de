/*
 * Toggles one string in a snapshot-backed selection. If the item was marked selected when this
 * action was built, it is removed. Otherwise it is added.
 */
package com.rendanex.v2.ui.screen;

public final class ToggleSetMembership implements kotlin.jvm.functions.Function0<Object> {
    public final String item;
    public final androidx.compose.runtime.snapshots.o_2 selection;

    public ToggleSetMembership(boolean selected, androidx.compose.runtime.snapshots.o_2 selection, String item) {
        this.selected = selected;
        this.selection = selection;
        this.item = item;
    }

    public final boolean selected;

    @Override
    public final Object invoke() {
        boolean isSelected = this.selected;
        androidx.compose.runtime.snapshots.o_2 selectionList = this.selection;
        String value = this.item;
        // The decision uses the selected flag captured at construction, not the current contents
        // of the list. A stale action therefore repeats its original add or remove.
        if (isSelected) {
            selectionList.remove(value);
            return kotlin.Unit.INSTANCE;
        }
        selectionList.add(value);
        return kotlin.Unit.INSTANCE;
    }
}
