/*
 * Extends the material bottom-sheet behaviour for sheets holding several scrolling views. Each
 * layout pass gathers weak references to every visible nested-scrolling view in the sheet. Each
 * intercepted touch then uses reflection to point the base class's private nestedScrollingChildRef
 * at the scrolling view under the finger, before the base logic decides between dragging the sheet
 * and letting that view scroll.
 */
package im.crisp.client.internal.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import im.crisp.client.external.Crisp;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;

public final class BottomSheetNestedScrollBehavior extends BottomSheetBehavior<View> {

    /**
     * Rebuilt on every onLayoutChild. The references are weak so views dropped from the sheet can
     * be collected, which is why cleared references are skipped.
     */
    private ArrayList<WeakReference<View>> scrollChildRefs = new ArrayList<>();

    public BottomSheetNestedScrollBehavior() {
        super();
    }

    public BottomSheetNestedScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull final CoordinatorLayout parent, @NonNull final View child, @NonNull final MotionEvent event) {
        for (WeakReference<View> ref : scrollChildRefs) {
            final View scrollableChild = ref != null ? ref.get() : null;
            if (scrollableChild != null) {
                final int touchX = Math.round(event.getX());
                final int touchY = Math.round(event.getY());
                // Every match overwrites the field, so the last match wins. Collection is
                // depth-first with parents before their children, so when one scrolling view sits
                // inside another, the inner one under the touch is used.
                if (parent.isPointInChildBounds(scrollableChild, touchX, touchY)) {
                    try {
                        final Field nestedScrollingChildRef = BottomSheetBehavior.class.getDeclaredField("nestedScrollingChildRef");
                        nestedScrollingChildRef.setAccessible(true);
                        nestedScrollingChildRef.set(this, ref);
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // If the field can't be found or set, the error is logged and the touch
                        // goes to the base logic unchanged.
                        Crisp.logError("Crisp", e);
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onLayoutChild(@NonNull final CoordinatorLayout parent, @NonNull final View child, final int layoutDirection) {
        super.onLayoutChild(parent, child, layoutDirection);
        scrollChildRefs.clear();
        collectScrollChildren(child);
        // Returns true whatever the base returned. Scroll children are collected after the base
        // layout so that views laid out in this pass are included.
        return true;
    }

    private void collectScrollChildren(@NonNull final View view) {
        // A view that isn't VISIBLE is skipped along with its whole subtree, even descendants that
        // are themselves visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (ViewCompat.isNestedScrollingEnabled(view)) {
            final WeakReference<View> ref = new WeakReference<>(view);
            scrollChildRefs.add(ref);
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                collectScrollChildren(group.getChildAt(i));
            }
        }
    }
}
