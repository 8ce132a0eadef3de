/*
 * Stand-in for media3's BaseMediaSource: a media source for one item. The stand-in engine reads no
 * media, so the source only names its item.
 */
package p2;

import androidx.media3.common.MediaItem;

public class a_2 implements u {
    private final MediaItem item;

    public a_2(final MediaItem item) {
        this.item = item;
    }

    @Override
    public MediaItem c() {
        return item;
    }
}
