/*
 * The user-overrides source that the view model and the runtime config builder read: m() gives
 * the overrides as OverrideStore keeps them. The shrinker put this app class under a library's
 * package name.
 */
package retrofit2

import android.content.Context
import clash.OverrideStore
import com.rendanex.override.UserOverrides

class n_2(context: Context) {
    private val store = OverrideStore(context)

    /** The stored overrides, or empty ones when none are saved. */
    fun m(): UserOverrides = store.load()
}
