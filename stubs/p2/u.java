/*
 * Stand-in for media3's MediaSource: where a media item's data comes from (c gives the item).
 */
package p2;

import androidx.media3.common.MediaItem;

public interface u {
    MediaItem c();
}
