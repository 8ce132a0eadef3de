/*
 * Returns null for every argument, giving all proxy rows the same content type.
 */
package com.rendanex.v2.ui.screen

import kotlin.jvm.internal.Lambda

// Default content type of the proxy list: no item declares one.
object ProxySelectionItemsDefault1 : Lambda<Nothing?>(1), (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
