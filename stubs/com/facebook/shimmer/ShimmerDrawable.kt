/*
 * Stand-in for Facebook Shimmer's ShimmerDrawable (the library keeps the members the callers
 * reach into private): a drawable that, while mValueAnimator runs, sweeps one light band across
 * its bounds. The animator repeats and redraws the drawable on each frame.
 */
package com.facebook.shimmer

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class ShimmerDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x4DFFFFFF }

    @JvmField
    val mValueAnimator: ValueAnimator? =
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { invalidateSelf() }
        }

    override fun draw(canvas: Canvas) {
        val animator = mValueAnimator ?: return
        if (!animator.isStarted) return
        val width = bounds.width().toFloat()
        val bandWidth = width / 3f
        val left = bounds.left - bandWidth + (width + bandWidth) * (animator.animatedValue as Float)
        canvas.drawRect(left, bounds.top.toFloat(), left + bandWidth, bounds.bottom.toFloat(), paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
