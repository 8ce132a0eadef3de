/*
 * Stand-in for the shrinker's name of Play services' OnConnectionFailedListener
 * (com.google.android.gms.common.api.d_2; Play services are not served). The callers only pass it on.
 */
package com.google.android.gms.common.api

interface d_2
