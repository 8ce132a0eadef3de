/*
 * Stand-in for the shrinker's name of AndroidX AppCompatActivity (e.k_2), the base of
 * MainActivity. It is the real AppCompatActivity; it only adds what the shrunk AppCompatDelegate
 * (e.q_2) did for per-app locales: while an activity lives it is known to q_2, and below API 33 the
 * requested locales are laid over its base context (from 33 on the platform's LocaleManager does it).
 */
package e

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

open class k_2 : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        val requested = q_2.c
        if (Build.VERSION.SDK_INT < 33 && requested != null && !requested.a.a.isEmpty) {
            val configuration = Configuration(newBase.resources.configuration)
            configuration.setLocales(requested.a.a)
            super.attachBaseContext(newBase.createConfigurationContext(configuration))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        q_2.add(this)
        super.onCreate(savedInstanceState)
        // A request made after this activity took its base context (before super.onCreate, as
        // MainActivity does) reaches it by one recreation; the recreated one already matches.
        val requested = q_2.c
        if (Build.VERSION.SDK_INT < 33 && requested != null && !requested.a.a.isEmpty &&
            resources.configuration.locales != requested.a.a
        ) {
            recreate()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        q_2.remove(this)
    }
}
