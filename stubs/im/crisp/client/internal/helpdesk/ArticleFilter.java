/*
 * Stand-in for the Crisp SDK's ArticleFilter: the category the helpdesk list is narrowed to (none
 * for all).
 */
package im.crisp.client.internal.helpdesk;

import androidx.annotation.Nullable;

public final class ArticleFilter {
    @Nullable
    public final String category;

    public ArticleFilter(@Nullable final String category) {
        this.category = category;
    }
}
