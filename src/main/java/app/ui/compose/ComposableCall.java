/*
 * Packs the arguments for one of seven calls into shared Object fields, then casts them back and
 * makes that call, chosen by kind, when invoked with a composer. Each constructor decides which
 * field holds which argument, and invoke must read the same slots. The mapping therefore differs
 * per kind: kind 5 keeps its list in callback and its label in name, while kind 4 keeps its list
 * in first. Every call receives the composer and the stored changed value ORed with 1 through
 * d_2.Z.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.m1_2;
import androidx.compose.runtime.d_2;
import androidx.compose.runtime.k_2;
import androidx.compose.ui.graphics.vector.f;
import androidx.compose.ui.q_2;

import com.rendanex.app.AuthUiState;
import com.rendanex.app.MainUiState;
import com.rendanex.v2.ui.NinjaV2Kt;
import com.rendanex.v2.ui.screen.OverrideEditorKt;
import com.rendanex.v2.ui.screen.ScreenComposables;
import com.rendanex.v2.ui.vm.NinjaV2SurfState;

import functions.NoArgAction;
import functions.OneArgAction;
import functions.TwoArgAction;

import java.util.List;

import kotlin.Unit;

public final class ComposableCall implements TwoArgAction {
    /**
     * The typed constructors fix kind at 3, 4 or 5; the general one accepts any value, and values
     * outside 0 to 5 run ProxySelectionPage.
     */
    public final int kind;
    public final Object extra;
    public final int changed;
    public final Object first;
    public final Object name;
    public final Object callback;

    public ComposableCall(androidx.compose.runtime.snapshots.o_2 state, List items, String label, q_2 modifier, int changed) {
        this.kind = 5;
        this.first = state;
        this.callback = items;
        this.name = label;
        this.extra = modifier;
        this.changed = changed;
    }

    /**
     * Callers must pass objects that match the casts for the chosen kind, because invoke casts
     * without checks and a mismatch fails with ClassCastException only at invocation.
     */
    public ComposableCall(Object first, Object name, Object callback, kotlin.Function<Object> extra, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.name = name;
        this.callback = callback;
        this.extra = extra;
        this.changed = changed;
    }

    @Override // functions.TwoArgAction
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Object extra = this.extra;
        Object callback = this.callback;
        Object name = this.name;
        Object first = this.first;
        switch (kind) {
            // In every case changedArg is only cast and null-checked; the flags come from the
            // stored changed value.
            case 0:
                ((Integer) changedArg).getClass();
                com.bumptech.glide.d_2.l((f) first, (String) name, (String) callback, (NoArgAction) extra, (k_2) composerArg, d_2.Z(this.changed | 1));
                break;
            case 1:
                ((Integer) changedArg).getClass();
                NinjaV2Kt.NinjaV2Content((MainUiState) first, (NinjaV2SurfState) name, (OneArgAction) callback, (NoArgAction) extra, (k_2) composerArg, d_2.Z(this.changed | 1));
                break;
            case 2:
                ((Integer) changedArg).getClass();
                ScreenComposables.AppProxySelectionPage((MainUiState) first, (m1_2) name, (OneArgAction) callback, (OneArgAction) extra, (k_2) composerArg, d_2.Z(this.changed | 1));
                break;
            case 3:
                ((Integer) changedArg).getClass();
                // Kind 3 passes name fourth, after both actions, matching its constructor, which
                // stores the label in name and the actions in callback and extra.
                ScreenComposables.EmailPasswordForm((AuthUiState) first, (OneArgAction) callback, (OneArgAction) extra, (String) name, (k_2) composerArg, d_2.Z(this.changed | 1));
                break;
            case 4:
                ((Integer) changedArg).getClass();
                OverrideEditorKt.Dropdown((String) name, (List) first, (OneArgAction) callback, (q_2) extra, (k_2) composerArg, d_2.Z(this.changed | 1));
                break;
            case 5:
                ((Integer) changedArg).getClass();
                // The snapshot state goes first and the list second, read from callback, where the
                // kind-5 constructor put it.
                OverrideEditorKt.NodeSelector((androidx.compose.runtime.snapshots.o_2) first, (List) callback, (String) name, (q_2) extra, (k_2) composerArg, d_2.Z(this.changed | 1));
                break;
            default:
                ((Integer) changedArg).getClass();
                ScreenComposables.ProxySelectionPage((MainUiState) first, (NinjaV2SurfState) name, (m1_2) callback, (OneArgAction) extra, (k_2) composerArg, d_2.Z(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }

    public ComposableCall(AuthUiState state, OneArgAction firstAction, OneArgAction secondAction, String label, int changed) {
        this.kind = 3;
        this.first = state;
        this.callback = firstAction;
        this.extra = secondAction;
        this.name = label;
        this.changed = changed;
    }

    public ComposableCall(String label, List options, OneArgAction onSelect, q_2 modifier, int changed) {
        this.kind = 4;
        this.name = label;
        this.first = options;
        this.callback = onSelect;
        this.extra = modifier;
        this.changed = changed;
    }
}
