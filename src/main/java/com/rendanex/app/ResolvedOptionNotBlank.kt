/*
 * Predicate that accepts resolved option strings containing a non-whitespace character.
 */
package com.rendanex.app

private val ResolvedOptionNotBlank: (String) -> Boolean = { it.isNotBlank() }
