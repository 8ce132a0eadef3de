/*
 * Stand-in for the Crisp SDK's ChatEvent: a chat-state event of the realtime channel (its name),
 * such as the chat being opened or closed.
 */
package im.crisp.client.internal.events;

import androidx.annotation.NonNull;

public final class ChatEvent {
    @NonNull
    public final String name;

    public ChatEvent(@NonNull final String name) {
        this.name = name;
    }
}
