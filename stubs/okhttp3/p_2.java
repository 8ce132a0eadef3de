/*
 * Stand-in for the shrinker's name of okhttp3.Interceptor.Chain (served by okhttp); va.f is the
 * chain that interceptors are handed.
 */
package okhttp3;

public interface p_2 {
}
