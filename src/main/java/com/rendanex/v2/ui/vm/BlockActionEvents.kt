/*
 * The events that BlockAction's list and text-field variants hand to a screen's onEvent: an empty
 * list (variant 1), a VNet network renamed (variant 7) and a typed list of numbers (variant 8).
 */
package com.rendanex.v2.ui.vm

/** The list shown was empty. */
object EmptyListEvent : ViewAction

/** The network with networkId is to be called name (already trimmed). */
data class RenameNetworkEvent(val networkId: String, val name: String) : ViewAction

/**
 * The numbers parsed from an input, in input order, with the text of the field beside it. key and
 * code are passed through as BlockAction gives them.
 */
data class NumberListEvent(val key: String?, val numbers: List<Int>, val text: String?, val code: Int) : ViewAction
