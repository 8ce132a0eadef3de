/*
 * Stand-in for the shrinker's name of retrofit2.Response (served by retrofit): the raw response
 * (a) and, for a 2xx answer, its converted body (b).
 */
package retrofit2;

import okhttp3.b0_2;

public final class q0_2<T> {
    public final b0_2 a;
    public final T b;

    public q0_2(b0_2 rawResponse, T body) {
        this.a = rawResponse;
        this.b = body;
    }
}
