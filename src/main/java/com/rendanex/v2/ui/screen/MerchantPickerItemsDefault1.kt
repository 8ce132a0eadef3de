/*
 * Returns null for any argument, so every merchant picker item reports one shared content type.
 */
package com.rendanex.v2.ui.screen

import kotlin.jvm.internal.Lambda

// Default content type of the merchant picker list: no item declares one.
object MerchantPickerItemsDefault1 : Lambda<Nothing?>(1), (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
