/*
 * Stand-in for the static part of AndroidX AppCompatDelegate that the shrinker named e.q_2: the
 * per-app locales (AppCompat 1.6's setApplicationLocales), which the served AppCompat 1.3 lacks.
 * c holds the requested locales (below API 33), h is the lock around them, c() finds the
 * platform LocaleManager through a living activity, b() applies a new request to the living
 * activities by recreating them (k_2 lays the locales over their base context).
 */
package e

import android.app.Activity
import android.content.Context

import androidx.core.os.e_2

import java.lang.ref.WeakReference

class q_2 private constructor() {
    companion object {
        /** The locales requested below API 33; null until one is requested. */
        @JvmField
        var c: e_2? = null

        /** Lock held while c changes and b() runs. */
        @JvmField
        val h = Any()

        private val active = ArrayList<WeakReference<Activity>>()

        @JvmStatic
        fun add(activity: Activity) {
            synchronized(active) {
                active.removeAll { it.get() == null || it.get() === activity }
                active.add(WeakReference(activity))
            }
        }

        @JvmStatic
        fun remove(activity: Activity) {
            synchronized(active) { active.removeAll { it.get() == null || it.get() === activity } }
        }

        private fun living(): List<Activity> =
            synchronized(active) { active.mapNotNull { it.get() }.filter { !it.isFinishing && !it.isDestroyed } }

        /** The platform LocaleManager (API 33+), reached through the first living activity; null when none lives. */
        @JvmStatic
        fun c(): Any? {
            val activity = living().firstOrNull() ?: return null
            return activity.applicationContext.getSystemService(Context.LOCALE_SERVICE)
        }

        /** Applies the requested locales to every living activity. */
        @JvmStatic
        fun b() {
            for (activity in living()) {
                activity.recreate()
            }
        }
    }
}
