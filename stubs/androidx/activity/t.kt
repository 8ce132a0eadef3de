/*
 * Stand-in for the shrinker's name of AndroidX activity's EdgeToEdge holder (androidx.activity.t):
 * a(activity) is enableEdgeToEdge, which the served activity 1.3 lacks. The content is laid out
 * behind the system bars, the bars turn transparent, and their icons follow the night mode (dark
 * icons on a light theme), through the served core's WindowCompat.
 */
package androidx.activity

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color

import androidx.core.view.WindowCompat

object t {
    @JvmStatic
    fun a(activity: Activity) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        val night =
            (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        WindowCompat.getInsetsController(window, window.decorView)?.let { controller ->
            controller.isAppearanceLightStatusBars = !night
            controller.isAppearanceLightNavigationBars = !night
        }
    }
}
