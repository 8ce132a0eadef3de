/*
 * Runs one of three settings-opening routines chosen by kind and falls back to onFailure when none
 * was shown. Kind 0 uses RuntimeVpnUtils, kind 1 starts the battery optimization settings intent,
 * and any other kind opens this app's details page. The intent branches wrap startActivity in a
 * Kotlin Result, so a Throwable becomes a false outcome instead of leaving invoke.
 */
package com.rendanex.v2.ui.screen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.rendanex.vpn.RuntimeVpnUtils;

import functions.NoArgAction;

import results.Result;
import kotlin.Unit;

// Opens a system settings screen and runs onFailure when it could not be opened.
public final class SettingsLaunchAction implements NoArgAction {
    public final Context context;
    public final NoArgAction onFailure;
    public final int kind;

    public SettingsLaunchAction(Context context, NoArgAction onFailure, int kind) {
        this.kind = kind;
        this.context = context;
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke() {
        Object runCatching;
        switch (this.kind) {
            case 0:
                Context context = this.context;
                // Short-circuit order matters here: the settings list is tried only when the
                // direct request returns false, and onFailure runs only when both calls return
                // false.
                if (!RuntimeVpnUtils.INSTANCE.requestIgnoreBatteryOptimizations(context) && !RuntimeVpnUtils.INSTANCE.openBatteryOptimizationSettings(context)) {
                    this.onFailure.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                Context context2 = this.context;
                Intent intentAddFlags = new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS").addFlags(268435456);
                try {
                    context2.startActivity(intentAddFlags);
                    runCatching = Result.constructor_impl(Boolean.TRUE);
                } catch (Throwable th) {
                    runCatching = androidx.compose.runtime.b_2.c(th);
                }
                // A failed Result is read as FALSE, so a throwing startActivity reaches onFailure,
                // while success yields TRUE and returns without calling it.
                if (((Boolean) (Result.isFailure_impl(runCatching) ? Boolean.FALSE : runCatching)).booleanValue()) {
                    return Unit.INSTANCE;
                }
                this.onFailure.invoke();
                return Unit.INSTANCE;
            default:
                Context context3 = this.context;
                // Uri.fromParts builds a package URI from this app's own package name, so the
                // details page opened is always for the running app.
                Intent intentAddFlags2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", context3.getPackageName(), null)).addFlags(268435456);
                try {
                    context3.startActivity(intentAddFlags2);
                    runCatching = Result.constructor_impl(Boolean.TRUE);
                } catch (Throwable th2) {
                    runCatching = androidx.compose.runtime.b_2.c(th2);
                }
                if (((Boolean) (Result.isFailure_impl(runCatching) ? Boolean.FALSE : runCatching)).booleanValue()) {
                    return Unit.INSTANCE;
                }
                this.onFailure.invoke();
                return Unit.INSTANCE;
        }
    }
}
