/*
 * Panel marker for auth failures; toString prints the label AuthFailure.
 */
package com.rendanex.panel

data class AuthFailure2(
    val message: String,
) : PanelMarker {
    override fun toString(): String = "AuthFailure(message=$message)"
}
