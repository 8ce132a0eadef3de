/*
 * Adapts a per-item content type function to index lookup, reading the item at the requested
 * position.
 */
package com.rendanex.v2.ui.screen

import kotlin.jvm.internal.Lambda

// Maps a list index to the content type the caller derives from the item at that index.
class MerchantPickerItemsDefault3(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The result is whatever contentType returns, null included.
        return contentType.invoke(items[index])
    }
}
