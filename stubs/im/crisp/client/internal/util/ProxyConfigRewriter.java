/*
 * Stand-in for the Crisp SDK's default Logger (the facade keeps it until an app adds its own):
 * each line goes to Android's log under its tag and level.
 */
package im.crisp.client.internal.util;

import android.util.Log;

import androidx.annotation.NonNull;

import im.crisp.client.external.Logger;

public final class ProxyConfigRewriter implements Logger {

    @Override
    public void log(@NonNull final Level level, @NonNull final String tag, @NonNull final String message) {
        switch (level) {
            case VERBOSE:
                Log.v(tag, message);
                break;
            case DEBUG:
                Log.d(tag, message);
                break;
            case INFO:
                Log.i(tag, message);
                break;
            case WARN:
                Log.w(tag, message);
                break;
            default:
                Log.e(tag, message);
        }
    }

    @Override
    public void log(@NonNull final String reason, @NonNull final Throwable error) {
        Log.e(reason, String.valueOf(error.getMessage()), error);
    }
}
