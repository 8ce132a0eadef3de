/*
 * Stand-in for the Crisp SDK's internal ArticleCollection: the helpdesk's articles. Its
 * HelpdeskArticle is the article request that Crisp.openHelpdeskArticle queues (url, assets,
 * colour of its text, search query) and ChatController opens.
 */
package im.crisp.client.internal.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ArticleCollection {

    public static final class HelpdeskArticle {
        @NonNull
        public final String url;
        @Nullable
        public final String assets;
        @Nullable
        public final String colorText;
        @Nullable
        public final String query;

        public HelpdeskArticle(@NonNull final String url, @Nullable final String assets,
                               @Nullable final String colorText, @Nullable final String query) {
            this.url = url;
            this.assets = assets;
            this.colorText = colorText;
            this.query = query;
        }

        @NonNull
        @Override
        public String toString() {
            return "HelpdeskArticle{url=" + url + ", query=" + query + "}";
        }
    }

    @NonNull
    public final List<HelpdeskArticle> articles = new ArrayList<>();
}
