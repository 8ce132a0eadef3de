/*
 * Key selector that ignores its argument and always yields null.
 */
package com.rendanex.v2.ui.screen

internal val defaultItemKey: (Any) -> Nothing? = { null }
