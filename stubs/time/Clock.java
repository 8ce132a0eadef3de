/*
 * Stand-in for datatransport's Clock (not served), under the package the code uses: a source of
 * the time in milliseconds, the wall clock or the monotonic one.
 */
package time;

public interface Clock {
    long getTime();
}
