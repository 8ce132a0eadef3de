/*
 * Stand-in for the Crisp SDK's StreamEvent: a realtime event that carries data as it comes (its
 * name and payload).
 */
package im.crisp.client.internal.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

public final class StreamEvent extends Event {
    public static final String TYPE = "stream";

    public StreamEvent(@NonNull final String name, @Nullable final JsonObject data) {
        super(name, data);
    }

    @NonNull
    @Override
    public String getType() {
        return TYPE;
    }
}
