/*
 * Stand-in for media3's MediaItem: one playable item, equal to another for the same uri.
 */
package androidx.media3.common;

import android.net.Uri;

import java.util.Objects;

public final class MediaItem {
    public final Uri a;

    private MediaItem(final Uri uri) {
        this.a = uri;
    }

    public static MediaItem fromUri(final Uri uri) {
        return new MediaItem(uri);
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof MediaItem && Objects.equals(a, ((MediaItem) o).a);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(a);
    }
}
