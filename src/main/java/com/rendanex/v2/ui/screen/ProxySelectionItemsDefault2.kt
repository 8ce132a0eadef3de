/*
 * Adapts a per-item key function to index lookup, so a lazy list can request keys by position.
 */
package com.rendanex.v2.ui.screen

import kotlin.jvm.internal.Lambda

// Maps a list index to the key the caller derives from the item at that index.
class ProxySelectionItemsDefault2(
    private val key: (Any?) -> Any?,
    private val items: List<*>
) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException.
        return key.invoke(items[index])
    }
}
