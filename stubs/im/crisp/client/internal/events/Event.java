/*
 * Stand-in for the Crisp SDK's Event: a realtime event as the SDK keeps it, by its type (a command
 * or a stream of data) and name, with its data.
 */
package im.crisp.client.internal.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public abstract class Event {
    @SerializedName("name")
    @NonNull
    public final String name;
    @SerializedName("data")
    @Nullable
    public final JsonObject data;

    protected Event(@NonNull final String name, @Nullable final JsonObject data) {
        this.name = name;
        this.data = data;
    }

    /** "command" or "stream", as the JSON names the kind. */
    @NonNull
    public abstract String getType();
}
