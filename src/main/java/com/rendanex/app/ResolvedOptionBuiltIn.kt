/*
 * Predicate that tests a resolved option string by delegating to isBuiltinOutbound.
 */
package com.rendanex.app

private val ResolvedOptionBuiltIn: (String) -> Boolean = { isBuiltinOutbound(it) }
