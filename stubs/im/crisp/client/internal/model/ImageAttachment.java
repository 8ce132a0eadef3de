/*
 * Stand-in for the Crisp SDK's ImageAttachment: an image in a message, by its address and name.
 */
package im.crisp.client.internal.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ImageAttachment {
    @NonNull
    public final String url;
    @Nullable
    public final String name;

    public ImageAttachment(@NonNull final String url, @Nullable final String name) {
        this.url = url;
        this.name = name;
    }
}
