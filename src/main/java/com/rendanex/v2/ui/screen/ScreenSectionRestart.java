/*
 * Stores the arguments of one of three composable calls in final fields, so that invoke can re-run
 * that call later with a composer and a change value. Each constructor fixes a variant and puts
 * its arguments into the shared slots, and invoke casts those slots back in the matching branch. A
 * slot is only filled by the constructor that also sets the variant, so the casts line up. The
 * stored changed bits, with the lowest bit set, go through d_2.Z before they are passed on.
 */
package com.rendanex.v2.ui.screen;

import java.util.List;

import com.rendanex.app.MainUiState;

import functions.NoArgAction;
import functions.OneArgAction;
import functions.TwoArgAction;

public final class ScreenSectionRestart implements TwoArgAction {

    /**
     * 0 selects StateListSection, 1 MainScreenContent and 2 DropdownSelector; it is set only by
     * whichever constructor overload the caller's argument types pick.
     */
    public final int variant;
    // The Object fields hold different argument types depending on the variant.
    public final Object subject;
    public final Object entries;
    public final Object extra;
    public final Object detail;
    public final OneArgAction callback;
    /**
     * Change bits captured from the original call; invoke forwards these rather than the value it
     * is handed.
     */
    public final int changed;

    public ScreenSectionRestart(MainUiState state, List items, NoArgAction onClick, OneArgAction onChange, String text, int changed) {
        this.variant = 0;
        this.subject = state;
        this.entries = items;
        this.extra = onClick;
        this.callback = onChange;
        this.detail = text;
        this.changed = changed;
    }

    public ScreenSectionRestart(MainUiState state, androidx.compose.foundation.layout.m1_2 padding, NoArgAction firstAction, NoArgAction secondAction, OneArgAction onChange, int changed) {
        this.variant = 1;
        this.subject = state;
        this.entries = padding;
        this.extra = firstAction;
        this.detail = secondAction;
        this.callback = onChange;
        this.changed = changed;
    }

    /**
     * Variant 2 fills the slots in a different order: title goes in detail, selected in subject
     * and modifier in extra.
     */
    public ScreenSectionRestart(String title, List options, OneArgAction onSelect, String selected, androidx.compose.ui.q_2 modifier, int changed) {
        this.variant = 2;
        this.detail = title;
        this.entries = options;
        this.callback = onSelect;
        this.subject = selected;
        this.extra = modifier;
        this.changed = changed;
    }

    @Override // functions.TwoArgAction
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                MainUiState state = (MainUiState) this.subject;
                List items = (List) this.entries;
                NoArgAction onClick = (NoArgAction) this.extra;
                String text = (String) this.detail;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                ((Integer) changedArg).intValue();
                // For example, changed 0b110 becomes 0b111 before d_2.Z; a value that already has
                // bit 0 set is left unchanged.
                int updated = androidx.compose.runtime.d_2.Z(this.changed | 1);
                ScreenComposables.StateListSection(state, items, onClick, callback, text, composer, updated);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                MainUiState state = (MainUiState) this.subject;
                androidx.compose.foundation.layout.m1_2 padding = (androidx.compose.foundation.layout.m1_2) this.entries;
                NoArgAction firstAction = (NoArgAction) this.extra;
                NoArgAction secondAction = (NoArgAction) this.detail;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                ((Integer) changedArg).intValue();
                int updated = androidx.compose.runtime.d_2.Z(this.changed | 1);
                ScreenComposables.MainScreenContent(state, padding, firstAction, secondAction, callback, composer, updated);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                String title = (String) this.detail;
                List options = (List) this.entries;
                String selected = (String) this.subject;
                androidx.compose.ui.q_2 modifier = (androidx.compose.ui.q_2) this.extra;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                ((Integer) changedArg).intValue();
                int updated = androidx.compose.runtime.d_2.Z(this.changed | 1);
                SelectorComposables.DropdownSelector(title, options, callback, selected, modifier, composer, updated);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
