/*
 * Stand-in for the shrinker's name of AndroidX core's ContextCompat/ActivityCompat permission
 * helpers (d1.c_2): a is checkSelfPermission, h is shouldShowRequestPermissionRationale, both
 * handed on to the served core.
 */
package d1

import android.app.Activity
import android.content.Context

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object c_2 {
    @JvmStatic
    fun a(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)

    @JvmStatic
    fun h(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
