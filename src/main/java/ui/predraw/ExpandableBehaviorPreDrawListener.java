/*
 * Acts as a one-shot pre-draw hook. On its first pre-draw callback it unregisters itself. If the
 * behavior's field b equals the stored id hint, it calls the behavior's a method with the expanded
 * component, the view and a value read from the component as a FloatingActionButton.
 */
package ui.predraw;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import expandable.ExpandableComponent;

public final class ExpandableBehaviorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final ExpandableBehavior behavior;
    public final View view;
    public final int expandedIdHint;
    public final ExpandableComponent expandedComponent;

    public ExpandableBehaviorPreDrawListener(
            ExpandableBehavior behavior,
            View view,
            int expandedIdHint,
            ExpandableComponent expandedComponent) {
        this.behavior = behavior;
        this.view = view;
        this.expandedIdHint = expandedIdHint;
        this.expandedComponent = expandedComponent;
    }

    @Override
    public boolean onPreDraw() {
        // Removing the listener first makes this run only once, even if the branch below throws.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        if (behavior.b == expandedIdHint) {
            // expandedComponent must be a FloatingActionButton, or this cast throws
            // ClassCastException.
            FloatingActionButton fab = (FloatingActionButton) expandedComponent;
            behavior.a((View) expandedComponent, view, fab.o.b, false);
        }

        // Returning false cancels the current drawing pass.
        return false;
    }
}
