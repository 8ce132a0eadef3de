/*
 * The two events a string list picker sends (StringActionHandler variant 0): the picked value,
 * then the close of the picker.
 */
package com.rendanex.v2.ui.vm

/** The value picked from a list. */
data class SelectAction(val value: String) : ViewAction

/** The list picker closes. */
object DismissAction : ViewAction
