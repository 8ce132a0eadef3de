/*
 * Stand-in for the shrinker's name of AndroidX core's ContentInfoCompat.BuilderCompatImpl
 * (androidx.core.view.d_2): the clip in b and the source in c, set by the caller; build() hands
 * them on to the served ContentInfoCompat.Builder.
 */
package androidx.core.view

import android.content.ClipData
import android.net.Uri
import android.os.Bundle

class d_2 : c_2 {
    @JvmField
    var b: ClipData? = null

    @JvmField
    var c: Int = 0

    private var linkUri: Uri? = null
    private var extras: Bundle? = null

    override fun d(linkUri: Uri?) {
        this.linkUri = linkUri
    }

    override fun setExtras(extras: Bundle?) {
        this.extras = extras
    }

    override fun build(): ContentInfoCompat =
        ContentInfoCompat.Builder(requireNotNull(b) { "clip" }, c).setLinkUri(linkUri).setExtras(extras).build()
}
