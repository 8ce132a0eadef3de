/*
 * Wraps normalizeFlagName as a function value that can be passed where a String transform is
 * expected.
 */
package com.rendanex.v2.ui.screen

private val flagNameNormalizer: (String) -> String = ::normalizeFlagName
