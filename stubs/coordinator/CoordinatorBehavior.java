/*
 * Stand-in for CoordinatorLayout.Behavior under the name the code uses: a behavior for a child
 * view of a CoordinatorLayout, handed on to the served coordinatorlayout library.
 */
package coordinator;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehavior extends CoordinatorLayout.Behavior<View> {
    public CoordinatorBehavior() {
    }
}
