/*
 * Starts the app's services. The VPN and core services call startForeground as soon as they run,
 * so from Android O on they are started as foreground services, which the system allows while the
 * app is in the background too; older releases take a plain startService.
 */
package launcher

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build

object ServiceLauncher {
    @JvmStatic
    fun start(context: Context, intent: Intent): ComponentName? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
}
