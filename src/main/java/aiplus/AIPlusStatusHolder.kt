/*
 * Keeps the latest AI Plus runtime status where the coordinator writes it and the VPN snapshot
 * reads it: null while AI Plus is off, an empty status while a session is being set up, then the
 * active session or the reason it failed.
 */
package aiplus

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.f
import com.rendanex.aiplus.AIPlusRuntimeStatus

object AIPlusStatusHolder {
    /** Written from the coordinator's coroutines and read from the service, hence volatile. */
    @Volatile
    @JvmStatic
    var status: AIPlusRuntimeStatus? = null

    val currentStatus: AIPlusRuntimeStatus?
        get() = status

    /** The settings row's icon of the account tab (the shrinker put it in this class). */
    @JvmStatic
    fun settings(): f = Icons.placeholder("Rounded.Settings")
}
