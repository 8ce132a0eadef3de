/*
 * Stand-in for the Crisp SDK's helper over the session data object that Crisp caches before a
 * session loads.
 */
package im.crisp.client.internal.util;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import java.util.ArrayList;

public final class SessionDataHelper {

    private SessionDataHelper() {
    }

    public static boolean isEmpty(@NonNull final JsonObject data) {
        return data.size() == 0;
    }

    /**
     * Empties the object in place, since the facade keeps it in a final field.
     */
    public static void clear(@NonNull final JsonObject data) {
        for (final String key : new ArrayList<>(data.keySet())) {
            data.remove(key);
        }
    }
}
