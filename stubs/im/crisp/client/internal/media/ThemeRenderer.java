/*
 * Stand-in for the Crisp SDK's image shown in the gallery dialog when the visitor picks one in a
 * message (the shrinker's name kept by the chat host).
 */
package im.crisp.client.internal.media;

import androidx.annotation.NonNull;

public final class ThemeRenderer {
    @NonNull
    public final String url;

    public ThemeRenderer(@NonNull final String url) {
        this.url = url;
    }
}
