/*
 * Stand-in for the Crisp SDK's DataEvents: events of the session's timeline that the realtime
 * channel reports (their kind and text).
 */
package im.crisp.client.internal.data;

import androidx.annotation.NonNull;

public final class DataEvents {

    public static final class SessionEvent {
        @NonNull
        public final String name;
        @NonNull
        public final String text;

        public SessionEvent(@NonNull final String name, @NonNull final String text) {
            this.name = name;
            this.text = text;
        }
    }
}
