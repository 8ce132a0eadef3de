/*
 * Stand-in for the shrinker's name of okhttp3.internal.http.RealInterceptorChain (served by
 * okhttp), which the shrinker moved to this package: the chain an interceptor is handed. It holds
 * the served chain; e is its request and b(request) proceeds with it.
 */
package va;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.b0_2;

public final class f implements okhttp3.p_2 {
    private final Interceptor.Chain chain;
    /** The request on its way out. */
    public final Request e;

    public f(Interceptor.Chain chain) {
        this.chain = chain;
        this.e = chain.request();
    }

    /** The served chain. */
    public Interceptor.Chain toChain() {
        return chain;
    }

    /** proceed(request). */
    public b0_2 b(Request request) throws IOException {
        return new b0_2(chain.proceed(request));
    }
}
