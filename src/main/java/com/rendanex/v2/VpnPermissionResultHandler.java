/*
 * Handles the result of the VPN permission request for MainActivity. On the accepted path it
 * starts NinjaVpnService for the pending request's mode and reports any launch failure back to the
 * activity. On every other result it drops the pending request, deletes the stored built-in DNS
 * map file, clears the controller's pending flags and publishes a permission-denied status into
 * the shared runtime state flow. Both paths leave pendingVpnRequest null, so a later result cannot
 * replay an old request.
 */
package com.rendanex.v2;

import android.content.Context;
import android.util.AtomicFile;

import com.rendanex.R;
import com.rendanex.app.CoreRuntimeUiState;
import com.rendanex.app.RuntimeDelegate;
import com.rendanex.app.RuntimeMode;
import com.rendanex.app.RuntimeStartRequest;
import com.rendanex.service.VpnControllerManager;
import com.rendanex.vpn.NinjaVpnService;
import com.rendanex.vpn.VpnIntentFactory;

import launcher.ServiceLauncher;

import logging.AppLog;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

import results.Result;
import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

/** Handles the result of the VPN permission request: starts the pending runtime or reports the denial. */
public final class VpnPermissionResultHandler implements androidx.activity.result.b_2 {
    public final MainActivity activity;

    public VpnPermissionResultHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(Object obj) {
        MainActivity activity = this.activity;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        int i = MainActivity.ZERO;
        // Only a result.a of -1 takes the start path; every other code goes to the denial handling
        // below.
        if (result.a == -1) {
            RuntimeStartRequest request = activity.pendingVpnRequest;
            if (request != null) {
                Object constructor_impl;
                // Any Throwable from building the intent or starting the service is caught and
                // wrapped, so a failed launch reaches reportStartFailure instead of escaping the
                // callback.
                try {
                    RuntimeMode target = request.mode;
                    Context context = activity;
                    target.getClass();
                    AtomicLong atomicLong = AppLog.counter;
                    target.toString();
                    NinjaVpnService.Companion.getClass();
                    ServiceLauncher.start(context, VpnIntentFactory.createVpnStartIntent(context, target, "default"));
                    constructor_impl = Result.constructor_impl(Unit.INSTANCE);
                } catch (Throwable th) {
                    constructor_impl = androidx.compose.runtime.b_2.c(th);
                }
                Throwable exceptionOrNull_impl = Result.exceptionOrNull_impl(constructor_impl);
                if (exceptionOrNull_impl != null) {
                    activity.reportStartFailure(exceptionOrNull_impl);
                }
                Result.box_impl(constructor_impl);
            }
            // The request is cleared even when none was pending or the launch failed, so each
            // accepted result starts at most one runtime.
            activity.pendingVpnRequest = null;
            return;
        }
        activity.pendingVpnRequest = null;
        RuntimeDelegate runtimeDelegate = activity.getMainViewModel().getRuntimeDelegate();
        runtimeDelegate.getClass();
        AtomicLong atomicLong2 = AppLog.counter;
        Context context = runtimeDelegate.getViewModel().getApp();
        context.getClass();
        // The file sits under runtime/ in the application's no-backup files directory.
        // AtomicFile.delete also removes the backup copy that AtomicFile keeps beside it.
        new AtomicFile(new File(context.getApplicationContext().getNoBackupFilesDir(), "runtime/builtin-dns-map.json")).delete();
        VpnControllerManager settings = VpnControllerManager.INSTANCE;
        settings.setStartRequested(false);
        settings.setServiceStartRequested(false);
        MutableStateFlow expectedMode = settings.getRuntimeStateFlow();
        Object temp;
        CoreRuntimeUiState copy;
        // Each pass rebuilds the copy from a fresh read of the runtime state, and the loop repeats
        // while compareAndSet returns false, so every attempt starts from the value read just before it.
        do {
            temp = expectedMode.getValue();
            CoreRuntimeUiState coreRuntimeUiState = (CoreRuntimeUiState) temp;
            coreRuntimeUiState.getClass();
            VpnControllerManager settings2 = VpnControllerManager.INSTANCE;
            copy = CoreRuntimeUiState.copy$default(coreRuntimeUiState, false, settings2.getString(R.string.status_vpn_permission_required), settings2.getString(R.string.error_vpn_permission_denied), 7340014);
        } while (!expectedMode.compareAndSet(temp, copy));
    }
}
