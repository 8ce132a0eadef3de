/*
 * Stand-in for the shrinker's name of AndroidX RecyclerView.ItemDecoration
 * (androidx.recyclerview.widget.l0_2): the served ItemDecoration, whose getItemOffsets hands the
 * RecyclerView's state on as a c1_2 to the subclass's override.
 */
package androidx.recyclerview.widget

import android.graphics.Rect
import android.view.View

abstract class l0_2 : RecyclerView.ItemDecoration() {

    open fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: c1_2) {
        outRect.set(0, 0, 0, 0)
    }

    final override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        getItemOffsets(outRect, view, parent, c1_2(state))
    }
}
