/*
 * Stand-in for a class into which the shrinker merged small library lambdas, chosen by id: 13 is
 * the HTTP logging interceptor's logger (to Android's log), 29 the analytics event "seek started".
 */
package d4;

import android.util.Log;

import j2.e_2;

import mediautil.ListenerEvent;

import okhttp3.logging.HttpLoggingInterceptor;

public final class a_2 implements ListenerEvent, HttpLoggingInterceptor.Logger {
    public final int id;

    public a_2(final int id) {
        this.id = id;
    }

    @Override
    public void log(final String message) {
        Log.d("OkHttp", message);
    }

    @Override
    public void invoke(final Object listener) {
        if (id == 29) {
            ((e_2.Listener) listener).onSeekStarted(new j2.a_2());
        }
    }
}
