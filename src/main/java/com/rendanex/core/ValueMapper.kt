package com.rendanex.core

import java.util.Locale

// One function object per kind: byte-to-hex formatting, the local mixed proxy check and bridge conversions.
class ValueMapper(
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> String.format(Locale.US, "%02x", value as Byte)
            1 -> String.format(Locale.US, "%02x", value as Byte)
            2 -> value is Map<*, *> && value["name"] == "ninja-local-mixed"
            3 -> NinjaCoreBridge.fromCode(value as Int)
            else -> NinjaCoreBridge.fromText(value as String)
        }
    }
}
