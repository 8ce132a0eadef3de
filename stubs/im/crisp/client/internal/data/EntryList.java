/*
 * Stand-in for the Crisp SDK's EntryList: entries of the session history; Entry is one of them (a
 * message or an event).
 */
package im.crisp.client.internal.data;

import androidx.annotation.NonNull;

public final class EntryList {

    public static final class Entry {
        @NonNull
        public final ChatMessage message;

        public Entry(@NonNull final ChatMessage message) {
            this.message = message;
        }
    }
}
