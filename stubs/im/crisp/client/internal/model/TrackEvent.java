/*
 * Stand-in for the Crisp SDK's TrackEvent: a tracking event the chat reports (its name and data).
 */
package im.crisp.client.internal.model;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

public final class TrackEvent {
    @NonNull
    public final String name;
    @NonNull
    public final JsonObject data;

    public TrackEvent(@NonNull final String name, @NonNull final JsonObject data) {
        this.name = name;
        this.data = data;
    }
}
