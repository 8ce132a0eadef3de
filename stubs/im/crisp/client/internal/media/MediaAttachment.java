/*
 * Stand-in for the Crisp SDK's MediaAttachment: a file the visitor attached, by its address and
 * type.
 */
package im.crisp.client.internal.media;

import android.net.Uri;

import androidx.annotation.NonNull;

public final class MediaAttachment {
    @NonNull
    public final Uri uri;
    @NonNull
    public final String mimeType;

    public MediaAttachment(@NonNull final Uri uri, @NonNull final String mimeType) {
        this.uri = uri;
        this.mimeType = mimeType;
    }
}
