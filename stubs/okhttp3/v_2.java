/*
 * Stand-in for the shrinker's name of okhttp3.OkHttpClient (served by okhttp): it builds a served
 * client from the builder's interceptors and hands every call and web socket on to it. An
 * interceptor that answers null (no connectivity) fails the call with an IOException.
 */
package okhttp3;

import java.io.IOException;

public final class v_2 implements Call.Factory, WebSocket.Factory {
    private final OkHttpClient client;

    public v_2(u builder) {
        OkHttpClient.Builder served = new OkHttpClient.Builder();
        for (q_2 interceptor : builder.c) {
            served.addInterceptor(adapt(interceptor));
        }
        for (q_2 interceptor : builder.d) {
            served.addNetworkInterceptor(adapt(interceptor));
        }
        this.client = served.build();
    }

    private static Interceptor adapt(q_2 interceptor) {
        return chain -> {
            b0_2 response = interceptor.a(new va.f(chain));
            if (response == null) {
                throw new IOException("No network connectivity");
            }
            return response.toResponse();
        };
    }

    @Override
    public Call newCall(Request request) {
        return client.newCall(request);
    }

    @Override
    public WebSocket newWebSocket(Request request, WebSocketListener listener) {
        return client.newWebSocket(request, listener);
    }
}
