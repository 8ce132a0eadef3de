/*
 * Predicate that is true when a preferred proxy string has any non-whitespace character.
 */
package com.rendanex.app

private val PreferredProxyNotBlank: (String) -> Boolean = { it.isNotBlank() }
