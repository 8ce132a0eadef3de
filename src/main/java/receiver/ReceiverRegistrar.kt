/*
 * Registers the app's own broadcast receivers on Android 13 and later, where the system asks
 * whether a receiver is exported. The runtime-snapshot broadcast is sent only by the app's own
 * services, so the receiver is registered as not exported (the app's other processes share its
 * uid and still reach it).
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.annotation.RequiresApi

object ReceiverRegistrar {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter): Intent? =
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
}
