/*
 * Stand-in for datatransport's TransportBackend (not served): a destination that batches of events
 * are sent to. The registry only builds and hands out backends; no member of one is called.
 */
package transport.backend;

public interface TransportBackend {
}
