/*
 * Stand-in for Facebook Shimmer's ShimmerFrameLayout (the library keeps mShowShimmer and
 * mShimmerDrawable private, and the callers set them directly): a FrameLayout that draws its
 * ShimmerDrawable over its children while mShowShimmer is set.
 */
package com.facebook.shimmer

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

class ShimmerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    @JvmField
    val mShimmerDrawable = ShimmerDrawable()

    @JvmField
    var mShowShimmer = false

    init {
        setWillNotDraw(false)
        mShimmerDrawable.callback = this
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        mShimmerDrawable.setBounds(0, 0, width, height)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (mShowShimmer) {
            mShimmerDrawable.draw(canvas)
        }
    }

    override fun verifyDrawable(who: android.graphics.drawable.Drawable): Boolean =
        super.verifyDrawable(who) || who === mShimmerDrawable
}
