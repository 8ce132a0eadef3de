/*
 * Keeps one SharedPreferences file per instance, chosen by the constructor's kind: the token file
 * holds a StoredAuthState as Gson JSON, and the device file holds a generated device id. backing
 * is an Object holding a Gson for kind 1 and the application Context otherwise. So the state
 * methods only work on a token store, and generateDeviceId only on a device store. getDeviceId
 * returns the cached id and generates one under the shared lock only when none is stored.
 */
package com.rendanex.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.google.gson.Gson;

import java.util.UUID;

import results.Result;
import kotlin.text.u;

public final class AuthStorage {
    /**
     * Static, so every AuthStorage instance shares this one monitor.
     */
    public static final Object lock = new Object();
    public final Object backing;
    public final SharedPreferences prefs;

    // kind 1 stores tokens (backed by Gson), any other kind stores the device id (backed by the application context).
    public AuthStorage(Context context, int kind) {
        switch (kind) {
            case 1: {
                Gson gson = new Gson();
                context.getClass();
                this.backing = gson;
                this.prefs = context.getSharedPreferences("ninja_token_store", 0);
                return;
            }
            default: {
                context.getClass();
                this.backing = context.getApplicationContext();
                this.prefs = context.getSharedPreferences("ninja_device_id", 0);
                return;
            }
        }
    }

    public final String generateDeviceId() {
        String string = Settings.Secure.getString(((Context) this.backing).getContentResolver(), "android_id");
        // Falls back to a random id when the Android id is missing, blank or this fixed value.
        if (string != null && !kotlin.text.n_2.v0(string)) {
            if (string.equals("9774d56d682e549c")) {
                string = UUID.randomUUID().toString();
                string.getClass();
                string = u.g0(string, "-", "");
            }
        } else {
            string = UUID.randomUUID().toString();
            string.getClass();
            string = u.g0(string, "-", "");
        }
        String str = "android_" + string;
        // commit writes synchronously, so the id is stored before the lock in getDeviceId is
        // released.
        this.prefs.edit().putString("device_id", str).commit();
        return str;
    }

    public final String getDeviceId() {
        String store = null;
        String string = this.prefs.getString("device_id", null);
        if (string == null || kotlin.text.n_2.v0(string)) {
            string = null;
        }
        if (string != null) {
            return string;
        }
        // Checked again under the lock so that concurrent callers generate the id only once.
        synchronized (lock) {
            String stored = this.prefs.getString("device_id", null);
            if (stored != null && !kotlin.text.n_2.v0(stored)) {
                store = stored;
            }
            if (store == null) {
                store = generateDeviceId();
            }
        }
        return store;
    }

    public final StoredAuthState loadAuthState() {
        String string = this.prefs.getString("stored_auth_state", null);
        if (string == null) {
            return null;
        }
        Object result;
        try {
            result = Result.constructor_impl((StoredAuthState) ((Gson) this.backing).fromJson(string, StoredAuthState.class));
        } catch (Throwable throwable) {
            result = androidx.compose.runtime.b_2.c(throwable);
        }
        // A missing key, or any throwable while decoding, gives null rather than an exception;
        // that includes a failed cast when backing is not a Gson.
        return (StoredAuthState) (!Result.isFailure_impl(result) ? result : null);
    }

    public final void saveAuthState(StoredAuthState storedAuthState) {
        storedAuthState.getClass();
        // apply writes to disk asynchronously, unlike the commit used for the device id. backing
        // must be the Gson of a kind 1 store.
        this.prefs.edit().putString("stored_auth_state", ((Gson) this.backing).toJson(storedAuthState)).apply();
    }
}
