/*
 * Stand-in for the Crisp SDK's public SessionEvent: a named event (with a colour) that
 * Crisp.pushSessionEvent(s) caches and ChatController pushes into the session's timeline.
 */
package im.crisp.client.external.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public final class SessionEvent {

    public enum Color {
        @SerializedName("red") RED,
        @SerializedName("orange") ORANGE,
        @SerializedName("yellow") YELLOW,
        @SerializedName("green") GREEN,
        @SerializedName("blue") BLUE,
        @SerializedName("purple") PURPLE,
        @SerializedName("pink") PINK,
        @SerializedName("brown") BROWN,
        @SerializedName("grey") GREY,
        @SerializedName("black") BLACK
    }

    @SerializedName("text")
    @NonNull
    public final String name;
    @SerializedName("color")
    @NonNull
    public final Color color;

    public SessionEvent(@NonNull final String name, @NonNull final Color color) {
        this.name = name;
        this.color = color;
    }

    @NonNull
    @Override
    public String toString() {
        return "SessionEvent{name=" + name + ", color=" + color + "}";
    }
}
