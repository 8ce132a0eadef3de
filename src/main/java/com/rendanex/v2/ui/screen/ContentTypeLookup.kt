/*
 * Turns a per-item content-type selector into a lookup by index that may return null.
 */
package com.rendanex.v2.ui.screen

internal fun <T> contentTypeAt(
    contentType: (T) -> Any?,
    items: List<T>
): (Int) -> Any? = { index -> contentType(items[index]) }
