/*
 * Function value that trims surrounding whitespace from a resolved option string.
 */
package com.rendanex.app

private val ResolvedOptionTrim: (String) -> String = String::trim
