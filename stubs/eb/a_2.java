/*
 * Stand-in for the shrinker's name of okhttp3.logging.HttpLoggingInterceptor (served by
 * logging-interceptor), which the shrinker moved to this package: it logs each call at level b,
 * with the headers named in a redacted, by handing the chain on to the served interceptor.
 */
package eb;

import java.io.IOException;
import java.util.Collections;
import java.util.Set;

import okhttp3.b0_2;
import okhttp3.logging.HttpLoggingInterceptor;

public final class a_2 implements okhttp3.q_2 {
    /** Header names whose values are not logged. */
    @SuppressWarnings("rawtypes")
    public Set a = Collections.emptySet();
    /** How much is logged. */
    public HttpLoggingInterceptor.Level b = HttpLoggingInterceptor.Level.NONE;

    @Override
    public b0_2 a(va.f chain) throws IOException {
        HttpLoggingInterceptor served = new HttpLoggingInterceptor();
        served.setLevel(b);
        for (Object name : a) {
            served.redactHeader(String.valueOf(name));
        }
        return new b0_2(served.intercept(chain.toChain()));
    }
}
