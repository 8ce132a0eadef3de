/*
 * Compose stand-in (stubs/): the platform composition locals. LocalContext is the hosting view's
 * context (AndroidCompositionLocals_androidKt.b in the compiled-form code).
 */
package androidx.compose.ui.platform

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.compose.runtime.r2_2
import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext: r2_2<Context> = staticCompositionLocalOf { error("LocalContext not provided") }
val LocalView: r2_2<View> = staticCompositionLocalOf { error("LocalView not provided") }
val LocalConfiguration: r2_2<Configuration> = staticCompositionLocalOf { error("LocalConfiguration not provided") }

/** The compiled-form name of the file that holds LocalContext; `b` is LocalContext. */
object AndroidCompositionLocals_androidKt {
    @JvmField val b: r2_2<Context> = LocalContext
}
