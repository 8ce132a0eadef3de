/*
 * Stand-in for the Crisp SDK's public message Content: what Crisp.showMessage shows in the chat as
 * an operator's local message. Only text content is used by the app's path.
 */
package im.crisp.client.external.data.message.content;

import androidx.annotation.NonNull;

public class Content {
    @NonNull
    private final String text;

    public Content(@NonNull final String text) {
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
