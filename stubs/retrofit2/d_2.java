/*
 * Stand-in for the shrinker's name of retrofit2.Call (served by retrofit): one HTTP call that a
 * service method returns; a(callback) runs it in the background (enqueue).
 */
package retrofit2;

public interface d_2<T> {
    /** enqueue(callback). */
    void a(g_2<T> callback);
}
