/*
 * Stand-in for Play services cloud messaging's request failure (zzt; Play services are not
 * served): an exception carrying the failure's code.
 */
package com.google.android.gms.cloudmessaging

class zzt(@JvmField val code: Int, message: String?, cause: Throwable?) : Exception(message, cause)
