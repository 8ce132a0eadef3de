/*
 * Turns a per-item key selector into a lookup by index; an index out of range throws.
 */
package com.rendanex.v2.ui.screen

internal fun <T> keyedItemAt(
    key: (T) -> Any,
    items: List<T>
): (Int) -> Any = { index -> key(items[index]) }
