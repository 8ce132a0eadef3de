/*
 * Stand-in for datatransport's backend factory (datatransport is not served; the shrinker merged
 * the BackendFactory interface into its one implementation, CctBackendFactory): builds the backend
 * for a creation context. The backend it builds sends nothing anywhere: the logging host it stands
 * for can't be reached from here.
 */
package com.google.android.datatransport.cct;

import transport.backend.ProxyEndpoint;
import transport.backend.TransportBackend;

public class CctBackendFactory {
    /** A backend that keeps the context it was built for and sends nothing. */
    public static final class LocalBackend implements TransportBackend {
        public final ProxyEndpoint endpoint;

        public LocalBackend(final ProxyEndpoint endpoint) {
            this.endpoint = endpoint;
        }
    }

    public TransportBackend create(final ProxyEndpoint endpoint) {
        return new LocalBackend(endpoint);
    }
}
