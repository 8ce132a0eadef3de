/*
 * A single NoArgAction whose behaviour is chosen by kind, with target cast to whatever type that
 * kind expects. A target of the wrong type throws ClassCastException when invoke runs.
 */
package com.rendanex.core;

import android.content.SharedPreferences;

import functions.NoArgAction;

public final class DeferredAction implements NoArgAction {
    public final int kind;
    public final Object target;

    public DeferredAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                // Mode 0 is Context.MODE_PRIVATE, so the preferences file is private to the app.
                return ((RuntimeSelectionStore) this.target).appContext.getSharedPreferences("ninja_runtime_selection", 0);
            case 1:
                RuntimeSelectionStore store = (RuntimeSelectionStore) this.target;
                // The default runtime file is deleted and its preference key removed together,
                // which clears both records of the default selection.
                store.atomicFileFor("default").delete();
                ((SharedPreferences) store.prefs.getValue()).edit().remove(RuntimeSelectionStore.prefsKey("default")).apply();
                return kotlin.Unit.INSTANCE;
            default:
                return ((NinjaCoreBridge.JnaCoreLibrary) this.target).getCallbackRegistry();
        }
    }
}
