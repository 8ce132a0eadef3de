/*
 * Lazily creates and caches one transport backend per backend name. The first request for a name
 * looks up a factory and builds the backend from the shared creation parameters. Later requests
 * for that name get the cached instance back.
 */
package transport.backend;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import params.CreationParams;

import provider.BackendFactoryProvider;

import time.Clock;

import java.util.HashMap;

public final class BackendRegistry {
    public final BackendFactoryProvider factories;
    public final HashMap backends;
    public final CreationParams creationParams;

    /**
     * Synchronized, so two threads asking for the same name cannot both build and store a backend.
     * When no factory exists for the name it returns null and caches nothing, so a later call
     * looks the name up again.
     */
    public synchronized TransportBackend getBackend(String str) {
        if (this.backends.containsKey(str)) {
            return (TransportBackend) this.backends.get(str);
        }
        CctBackendFactory factory = this.factories.getFactory(str);
        if (factory == null) {
            return null;
        }
        CreationParams params = this.creationParams;
        // Each backend gets the context, the wall clock and the monotonic clock from the creation
        // parameters, plus its own name.
        TransportBackend backend = factory.create(new ProxyEndpoint(
                (Context) params.context,
                (Clock) params.wallClock,
                (Clock) params.monotonicClock,
                str));
        this.backends.put(str, backend);
        return backend;
    }

    public BackendRegistry(Context applicationContext, CreationParams creationParams) {
        this.factories = new BackendFactoryProvider(applicationContext, 19);
        this.backends = new HashMap();
        this.creationParams = creationParams;
    }

}
