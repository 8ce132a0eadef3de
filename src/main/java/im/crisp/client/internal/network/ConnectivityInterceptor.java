/*
 * Network interceptor hook that passes every chain to ConnectivityUtils.intercept, which proceeds
 * only while connected and otherwise fails the call with an IOException.
 */
package im.crisp.client.internal.network;

import java.io.IOException;

import okhttp3.b0_2;
import okhttp3.q_2;

import va.f;

/**
 * Intercepts HTTP requests, ensuring that they are only
 * executed if the device is connected to the Internet.
 */
public final class ConnectivityInterceptor implements q_2 {
    @Override public b0_2 a(f chain) throws IOException {
        return ConnectivityUtils.intercept(chain);
    }
}
