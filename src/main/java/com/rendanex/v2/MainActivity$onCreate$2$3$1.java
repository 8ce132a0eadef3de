/*
 * MainActivityContent's effect keyed on the app stage: on the login and home stages, warns when
 * the device has no network.
 */
package com.rendanex.v2;

import android.content.Context;

import com.rendanex.app.AppStage;

import functions.TwoArgAction;

import kotlin.coroutines.Continuation;

/** LaunchedEffect(appStage) block of {@link MainActivityContent}. */
public final class MainActivity$onCreate$2$3$1 implements TwoArgAction {
    public final AppStage stage;
    public final Context context;
    public final MainActivity activity;

    public MainActivity$onCreate$2$3$1(AppStage stage, Context context, MainActivity activity, Continuation<?> completion) {
        this.stage = stage;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        StageNetworkCheckKt.checkNetworkForStage(this.stage, this.context, this.activity);
        return kotlin.Unit.INSTANCE;
    }
}
