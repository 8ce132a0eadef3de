/*
 * Stand-in for the shrinker's name of appcompat's TooltipCompat (served by appcompat, which it
 * hands on to): sets the tooltip a long press shows on a view.
 */
package tooltip;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.TooltipCompat;

public final class TooltipHelper {

    private TooltipHelper() {
    }

    public static void setTooltipText(@NonNull final View view, @Nullable final CharSequence text) {
        TooltipCompat.setTooltipText(view, text);
    }
}
