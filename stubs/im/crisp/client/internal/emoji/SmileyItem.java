/*
 * Stand-in for the Crisp SDK's SmileyItem: a smiley the visitor can send, with the drawable the
 * smiley row shows and the text it is sent as.
 */
package im.crisp.client.internal.emoji;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public final class SmileyItem {
    @NonNull
    public final String code;
    @DrawableRes
    private final int drawableResId;

    public SmileyItem(@NonNull final String code, @DrawableRes final int drawableResId) {
        this.code = code;
        this.drawableResId = drawableResId;
    }

    @DrawableRes
    public int getDrawableResId(@NonNull final Context context) {
        return drawableResId;
    }
}
