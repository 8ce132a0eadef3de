/*
 * Stand-in for the Crisp SDK's HelpdeskQuery: a search typed in the helpdesk.
 */
package im.crisp.client.internal.helpdesk;

import androidx.annotation.NonNull;

public final class HelpdeskQuery {
    @NonNull
    public final String text;

    public HelpdeskQuery(@NonNull final String text) {
        this.text = text;
    }
}
