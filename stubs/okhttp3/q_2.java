/*
 * Stand-in for the shrinker's name of okhttp3.Interceptor (served by okhttp): a step that sees each
 * request on its way out and may proceed with it. v_2 hands every one of these on to the served
 * client as a served Interceptor.
 */
package okhttp3;

import java.io.IOException;

public interface q_2 {
    /** intercept(chain): the response, or null to stop the call. */
    b0_2 a(va.f chain) throws IOException;
}
