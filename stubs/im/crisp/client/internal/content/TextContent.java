/*
 * Stand-in for the Crisp SDK's internal TextContent: a text message's content, a bare string on
 * the wire (ChatMessageParser / ChatMessageAdapter).
 */
package im.crisp.client.internal.content;

import androidx.annotation.NonNull;

public final class TextContent extends MessageContent {
    @NonNull
    private final String text;

    public TextContent(@NonNull final String text) {
        this.text = text;
    }

    @NonNull
    public String getText() {
        return text;
    }

    @NonNull
    @Override
    public String toString() {
        return text;
    }
}
