/*
 * Stand-in for media3's ListenerSet.Event (media3 is not served on Maven Central): one callback to
 * run on each registered listener.
 */
package mediautil;

public interface ListenerEvent {
    void invoke(Object listener);
}
