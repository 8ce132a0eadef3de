/*
 * Stand-in for the Crisp SDK's DisplayUtils: density-independent sizes in pixels, and whether the
 * layout runs right to left.
 */
package im.crisp.client.internal.permission;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(@NonNull final Context context, final int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
            context.getResources().getDisplayMetrics()));
    }

    public static boolean isRtl(@NonNull final Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
