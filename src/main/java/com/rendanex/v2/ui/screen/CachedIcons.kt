/*
 * Static slots of the icons that the compiled-form screens build path by path on first use.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.ui.graphics.vector.f

object CachedIcons {
    /** The "history" icon (ScreenContentLambda7 builds it). */
    @JvmField
    var historyIcon: f? = null
}
