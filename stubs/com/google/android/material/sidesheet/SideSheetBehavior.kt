/*
 * Stand-in for Material's SideSheetBehavior (Material 1.8 on; the served Material 1.4, the last
 * whose resources Debian's aapt links, lacks it): a CoordinatorLayout behavior that keeps the side
 * sheet's state (expanded, collapsed or hidden) and shows or hides the sheet's view to match.
 */
package com.google.android.material.sidesheet

import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import java.lang.ref.WeakReference

class SideSheetBehavior<V : View> : CoordinatorLayout.Behavior<V>() {
    private var sheet: WeakReference<V>? = null

    var state: Int = STATE_HIDDEN
        set(value) {
            require(value == STATE_EXPANDED || value == STATE_HIDDEN || value == STATE_COLLAPSED) { "Invalid state: $value" }
            field = value
            sheet?.get()?.visibility = if (value == STATE_HIDDEN) View.GONE else View.VISIBLE
        }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        sheet = WeakReference(child)
        child.visibility = if (state == STATE_HIDDEN) View.GONE else View.VISIBLE
        return false
    }

    companion object {
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4
        const val STATE_HIDDEN = 5
    }
}
