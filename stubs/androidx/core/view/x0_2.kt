/*
 * Stand-in for the shrinker's name of AndroidX core's ViewCompat (androidx.core.view.x0_2): a is
 * its map of view property animators (ViewCompat.animate keeps one per view), j(view, payload) is
 * performReceiveContent, handed on to the served ViewCompat.
 */
package androidx.core.view

import android.view.View

import java.util.WeakHashMap

object x0_2 {
    @JvmField
    val a = WeakHashMap<View, ViewPropertyAnimatorCompat>()

    @JvmStatic
    fun j(view: View, payload: ContentInfoCompat): ContentInfoCompat? = ViewCompat.performReceiveContent(view, payload)
}
