/*
 * Stand-in for the shrinker's name of Firebase messaging's EnhancedIntentService
 * (com.google.firebase.messaging.f; Firebase is not served): a service that hands each intent it
 * is given to handleIntent.
 */
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class f : Service() {
    abstract fun handleIntent(intent: Intent)

    override fun onBind(intent: Intent?): IBinder? = null
}
