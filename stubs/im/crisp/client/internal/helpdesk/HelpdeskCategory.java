/*
 * Stand-in for the Crisp SDK's HelpdeskCategory: a category of helpdesk articles.
 */
package im.crisp.client.internal.helpdesk;

import androidx.annotation.NonNull;

public final class HelpdeskCategory {
    @NonNull
    public final String id;
    @NonNull
    public final String name;

    public HelpdeskCategory(@NonNull final String id, @NonNull final String name) {
        this.id = id;
        this.name = name;
    }
}
