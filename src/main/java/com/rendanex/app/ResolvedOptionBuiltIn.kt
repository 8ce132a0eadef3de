/*
 * Predicate that tests a resolved option string by delegating to isBuiltInProxySelection.
 */
package com.rendanex.app

private val ResolvedOptionBuiltIn: (String) -> Boolean = { isBuiltInProxySelection(it) }
