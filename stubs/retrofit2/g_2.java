/*
 * Stand-in for the shrinker's name of retrofit2.Callback (served by retrofit): told of a call's
 * response, or of the failure that kept it from one.
 */
package retrofit2;

public interface g_2<T> {
    void onResponse(d_2<T> call, q0_2<T> response);

    void onFailure(d_2<T> call, Throwable t);
}
