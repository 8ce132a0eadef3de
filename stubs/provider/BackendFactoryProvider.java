/*
 * Stand-in for datatransport's MetadataBackendRegistry.BackendFactoryProvider, under the name the
 * code uses: finds the factory for a backend name from the app's manifest. The discovery service
 * (TransportBackendDiscovery) carries one meta-data entry "backend:<factory class>" per backend,
 * whose value is the backend's name; the factory class is made by reflection. With no such
 * service or entry, a name has no factory (null).
 */
package provider;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.util.Log;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;
import java.util.Map;

public final class BackendFactoryProvider {
    private static final String DISCOVERY_SERVICE = "com.google.android.datatransport.runtime.backends.TransportBackendDiscovery";
    private static final String BACKEND_KEY_PREFIX = "backend:";

    private final Context context;
    private Map<String, String> backendProviders;

    /** The second argument is a marker the shrinker's merge left in the call; it selects nothing. */
    public BackendFactoryProvider(final Context applicationContext, final int marker) {
        this.context = applicationContext;
    }

    public CctBackendFactory getFactory(final String name) {
        final String className = providers().get(name);
        if (className == null) {
            return null;
        }
        try {
            return (CctBackendFactory) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (final ReflectiveOperationException | ClassCastException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e);
            return null;
        }
    }

    private Map<String, String> providers() {
        if (backendProviders == null) {
            backendProviders = readProviders();
        }
        return backendProviders;
    }

    private Map<String, String> readProviders() {
        final Map<String, String> result = new HashMap<>();
        final PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) return result;
        final ServiceInfo info;
        try {
            info = packageManager.getServiceInfo(new ComponentName(context, DISCOVERY_SERVICE), PackageManager.GET_META_DATA);
        } catch (final PackageManager.NameNotFoundException e) {
            return result;
        }
        final Bundle metadata = info.metaData;
        if (metadata == null) return result;
        for (final String key : metadata.keySet()) {
            final Object value = metadata.get(key);
            if (value instanceof String && key.startsWith(BACKEND_KEY_PREFIX)) {
                for (final String backendName : ((String) value).split(",", -1)) {
                    final String trimmed = backendName.trim();
                    if (!trimmed.isEmpty()) {
                        result.put(trimmed, key.substring(BACKEND_KEY_PREFIX.length()));
                    }
                }
            }
        }
        return result;
    }
}
