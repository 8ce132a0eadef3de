/*
 * Shows a shimmer placeholder on an optional ShimmerFrameLayout while an image loads into an
 * AppCompatImageView, and leaves it to subclasses to clear the view and put a drawable in it
 * through clearView and setDrawable. beginLoading clears the view and starts the shimmer. A ready
 * drawable, a failed load or a cleared load all stop the shimmer, and the last two also clear the
 * view. Both views are held weakly, so every step first checks that its view still exists and does
 * nothing if it does not.
 */
package im.crisp.client.internal.image;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.transition.Transition;
import com.facebook.shimmer.ShimmerDrawable;
import com.facebook.shimmer.ShimmerFrameLayout;

import d5.b_2;

import im.crisp.client.internal.permission.ThemeRenderer;

import java.lang.ref.WeakReference;

public abstract class ShimmerImageTarget extends b_2 {
    /**
     * Held weakly so a pending load does not keep the view alive; once it is collected, clearing
     * or setting the image does nothing.
     */
    protected final WeakReference<AppCompatImageView> viewRef;
    /**
     * Null when built with the one-argument constructor, in which case startShimmer and
     * stopShimmer never touch a layout.
     */
    protected final WeakReference<ShimmerFrameLayout> layoutRef;

    public ShimmerImageTarget(AppCompatImageView view) {
        this(view, null);
    }

    public ShimmerImageTarget(
            AppCompatImageView view,
            ShimmerFrameLayout layout
    ) {
        viewRef = new WeakReference<>(view);
        layoutRef = new WeakReference<>(layout);
    }

    /**
     * The view is cleared before the shimmer starts, so an old image never shows under it; if the
     * view is gone, the shimmer is not started either.
     */
    private void updateView(boolean isLoading) {
        AppCompatImageView view = viewRef.get();
        if (view != null) {
            clearView(view);
            if (isLoading) {
                startShimmer();
            }
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        reset();
    }

    @Override
    public void onLoadCleared(Drawable placeholderDrawable) {
        reset();
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        onDrawableReady((Drawable) resource, transition);
    }

    /**
     * The shimmer stops even when the view is gone or ThemeRenderer.isValid rejects the drawable,
     * so a rejected image leaves the view as clearView left it.
     */
    public void onDrawableReady(Drawable drawable, Transition transition) {
        AppCompatImageView view = viewRef.get();
        if (view != null && ThemeRenderer.isValid(drawable)) {
            setDrawable(view, drawable);
        }
        stopShimmer();
    }

    public abstract void clearView(AppCompatImageView view);

    public abstract void setDrawable(AppCompatImageView view, Drawable resource);

    public final void reset() {
        updateView(false);
        stopShimmer();
    }

    public final void beginLoading() {
        updateView(true);
    }

    public void startShimmer() {
        ShimmerFrameLayout shimmerLayout = layoutRef.get();
        if (shimmerLayout != null) {
            // The mShowShimmer flag makes repeated calls no-ops; the animator is started only if
            // it is not already running and the drawable has a Drawable callback set.
            if (!shimmerLayout.mShowShimmer) {
                shimmerLayout.mShowShimmer = true;
                ShimmerDrawable skeleton = shimmerLayout.mShimmerDrawable;
                ValueAnimator animator = skeleton.mValueAnimator;
                if (animator != null) {
                    if (animator != null && animator.isStarted()) {
                        return;
                    }
                    if (skeleton.getCallback() != null) {
                        skeleton.mValueAnimator.start();
                    }
                }
            }
        }
    }

    public void stopShimmer() {
        ShimmerFrameLayout shimmerLayout = layoutRef.get();
        if (shimmerLayout != null) {
            if (shimmerLayout.mShowShimmer) {
                ShimmerDrawable skeleton = shimmerLayout.mShimmerDrawable;
                ValueAnimator animator = skeleton.mValueAnimator;
                // Only a running animator is cancelled; the flag is then cleared and the layout
                // invalidated so it redraws without the shimmer.
                if (animator != null && animator.isStarted()) {
                    skeleton.mValueAnimator.cancel();
                }
                shimmerLayout.mShowShimmer = false;
                shimmerLayout.invalidate();
            }
        }
    }
}
