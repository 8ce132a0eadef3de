/*
 * Stand-in for the shrinker's name of AndroidX core's ContentInfoCompat.BuilderCompat
 * (androidx.core.view.c_2): what a builder of a received-content payload offers; build() gives the
 * served ContentInfoCompat.
 */
package androidx.core.view

import android.net.Uri
import android.os.Bundle

interface c_2 {
    /** Sets the link URI. */
    fun d(linkUri: Uri?)

    fun setExtras(extras: Bundle?)

    fun build(): ContentInfoCompat
}
