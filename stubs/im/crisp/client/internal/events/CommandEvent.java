/*
 * Stand-in for the Crisp SDK's CommandEvent: a realtime event that asks the SDK to act (its name
 * and arguments).
 */
package im.crisp.client.internal.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

public final class CommandEvent extends Event {
    public static final String TYPE = "command";

    public CommandEvent(@NonNull final String name, @Nullable final JsonObject data) {
        super(name, data);
    }

    @NonNull
    @Override
    public String getType() {
        return TYPE;
    }
}
