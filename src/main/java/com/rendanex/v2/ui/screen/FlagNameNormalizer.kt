/*
 * Wraps normalizeCountryName (the flag name normalizer) as a function value that can be passed
 * where a String transform is expected.
 */
package com.rendanex.v2.ui.screen

private val flagNameNormalizer: (String) -> String = ::normalizeCountryName
