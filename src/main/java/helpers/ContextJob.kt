/*
 * A unit of the view model's work bound to the application context, built once with the kind of
 * job it stands for; nothing reads it after construction.
 */
package helpers

import android.content.Context

class ContextJob(
    @JvmField val context: Context,
    @JvmField val kind: Int
)
