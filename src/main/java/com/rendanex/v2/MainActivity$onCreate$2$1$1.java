/*
 * MainActivityContent's first effect, keyed on the main view model and the context: shows the view
 * model's one-shot messages for as long as the composition keeps the effect.
 */
package com.rendanex.v2;

import android.content.Context;

import functions.TwoArgAction;

import kotlin.coroutines.Continuation;

/** LaunchedEffect(mainViewModel, context) block of {@link MainActivityContent}. */
public final class MainActivity$onCreate$2$1$1 implements TwoArgAction {
    public final MainActivity activity;
    public final Context context;

    public MainActivity$onCreate$2$1$1(MainActivity activity, Context context, Continuation<?> completion) {
        this.activity = activity;
        this.context = context;
    }

    /** Called as a suspending block: the first argument is the effect's scope, the second its continuation. */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return SettingsFlowCollectorKt.collectSettingsFlow(this.activity, this.context, (Continuation) continuation);
    }
}
