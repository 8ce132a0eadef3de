/*
 * Lays out a CoordinatorLayout child through the parent's own layout pass, then records where the
 * child landed in a helper created on first use. It then re-applies vertical and horizontal
 * offsets relative to that recorded position. Both offsets are fixed at zero here, so the child
 * stays where layout put it.
 */
package ui.behavior;

import android.view.View;

import androidx.compose.animation.core.q1_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.x0_2;

import coordinator.CoordinatorBehavior;

import java.util.WeakHashMap;

public abstract class ViewOffsetBehavior extends CoordinatorBehavior {

    public q1_2 offsetHelper;

    public ViewOffsetBehavior() {}

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);

        if (this.offsetHelper == null) {
            // The helper wraps the child once, and every later layout pass reuses it, so it is
            // always tied to the first child laid out.
            this.offsetHelper = new q1_2(child);
        }

        // Remember the laid-out position, then re-apply the offsets relative to it.
        q1_2 offsetHelper = this.offsetHelper;
        View view = (View) offsetHelper.c;
        offsetHelper.a = view.getTop();
        offsetHelper.b = view.getLeft();

        int verticalOffset = 0;
        int horizontalOffset = 0;

        q1_2 verticalHelper = this.offsetHelper;
        View verticalView = (View) verticalHelper.c;
        // Field a was just set from getTop(), so with a top of 120 this is 0 - (120 - 120) = 0,
        // and the view does not move.
        int verticalDiff = verticalOffset - (verticalView.getTop() - verticalHelper.a);
        WeakHashMap weakHashMap = x0_2.a;
        verticalView.offsetTopAndBottom(verticalDiff);

        verticalView.offsetLeftAndRight(horizontalOffset - (verticalView.getLeft() - verticalHelper.b));
        // Returning true tells CoordinatorLayout that this behavior has already laid out the
        // child.
        return true;
    }
}
