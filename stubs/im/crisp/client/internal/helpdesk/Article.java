/*
 * Stand-in for the Crisp SDK's helpdesk Article: one article of the helpdesk list (id, title,
 * category).
 */
package im.crisp.client.internal.helpdesk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Article {
    @NonNull
    public final String id;
    @NonNull
    public final String title;
    @Nullable
    public final String category;

    public Article(@NonNull final String id, @NonNull final String title, @Nullable final String category) {
        this.id = id;
        this.title = title;
        this.category = category;
    }
}
