/*
 * Reusable function value that strips leading and trailing whitespace from preferred proxy
 * strings.
 */
package com.rendanex.app

private val PreferredProxyTrim: (String) -> String = String::trim
