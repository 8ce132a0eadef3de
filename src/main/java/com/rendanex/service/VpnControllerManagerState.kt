/*
 * Two small pieces of VpnControllerManager's own state: the kind of a mutation it holds while a
 * runtime change is pending, and the toast text its toast state starts from (none yet, an empty
 * line; toasts themselves travel through toastFlow).
 */
package com.rendanex.service

import com.rendanex.app.RuntimeMode

data class PendingMutation(val mode: RuntimeMode, val requestedAtMs: Long)

fun appToastMessage(): String = ""
