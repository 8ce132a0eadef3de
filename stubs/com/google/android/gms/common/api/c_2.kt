/*
 * Stand-in for the shrinker's name of Play services' GoogleApiClient.ConnectionCallbacks
 * (com.google.android.gms.common.api.c_2; Play services are not served). The callers only pass it on.
 */
package com.google.android.gms.common.api

interface c_2
