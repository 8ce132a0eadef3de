/*
 * Computes per-item offsets so that neighbouring list items are separated by a fixed gap along one
 * axis. The gap is converted from dp to pixels once, in the constructor. Each item gets that gap
 * on both sides along the axis, except the outer side of the first and last items. Two neighbours
 * are therefore separated by twice the gap. For example, with 8 dp, a middle item gets 8 dp on
 * each side, leaving 16 dp between items and no gap at the list ends.
 */
package im.crisp.client.internal.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.c1_2;
import androidx.recyclerview.widget.l0_2;

import im.crisp.client.internal.permission.DisplayUtils;

/**
 * Adds spacing between items, either horizontal or vertical.
 */
public final class SpacingItemDecoration extends l0_2 {
    /**
     * Already in pixels; the constructor's spacing argument is in dp.
     */
    private final int spacing;
    private final int orientation;

    /**
     * Only LinearLayout.VERTICAL selects the vertical branch; any other orientation value is laid
     * out as horizontal.
     */
    public SpacingItemDecoration(@NonNull Context context, int orientation, int spacing) {
        this.orientation = orientation;
        this.spacing = DisplayUtils.dpToPx(context, spacing);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull c1_2 state) {
        int viewPosition = parent.getChildAdapterPosition(view);
        int adapterSize = parent.getAdapter().getItemCount();

        boolean isFirst = viewPosition == 0;
        // With a single item both flags are true, so every side gets 0 and the item has no offset
        // at all.
        boolean isLast = viewPosition == adapterSize - 1;

        boolean isRtl = DisplayUtils.isRtl(view.getContext());

        if (orientation == LinearLayout.VERTICAL) {
            // Left and right are forced to 0 so a reused Rect never keeps offsets from the other
            // orientation.
            outRect.top = isFirst ? 0 : spacing;
            outRect.bottom = isLast ? 0 : spacing;
            outRect.left = 0;
            outRect.right = 0;
        } else {
            outRect.top = 0;
            outRect.bottom = 0;
            // Left-to-right alignment: first item has spacing to the right
            // Right-to-left alignment: first item has spacing to the left
            if (isRtl) {
                // Mirror of the left-to-right branch: the first item's right side and the last
                // item's left side get 0.
                outRect.right = isFirst ? 0 : spacing;
                outRect.left = isLast ? 0 : spacing;
            } else {
                outRect.left = isFirst ? 0 : spacing;
                outRect.right = isLast ? 0 : spacing;
            }
        }
    }
}
