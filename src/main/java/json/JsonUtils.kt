/*
 * Lenient readers for gson trees, used by the panel parsers: a missing key, a JSON null or a value
 * of the wrong kind reads as null instead of throwing, and numbers sent as strings (or strings sent
 * as numbers) are accepted where the meaning is plain. The optString and optInt extensions are the
 * same readers called on the object itself.
 */
package json

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.math.BigDecimal

object JsonUtils {
    /** The about row's icon of the account tab (the shrinker put it in this class). */
    @JvmStatic
    fun about(): androidx.compose.ui.graphics.vector.f = androidx.compose.material.icons.Icons.placeholder("Rounded.Info")

    /** The element itself when it is an object, else null. */
    @JvmStatic
    fun asObject(element: JsonElement?): JsonObject? = element as? JsonObject

    /** Only string primitives count, so a number or a boolean in a list of names is dropped. */
    @JvmStatic
    fun asString(element: JsonElement?): String? =
        (element as? JsonPrimitive)?.takeIf { it.isString }?.asString

    @JvmStatic
    fun getArray(obj: JsonObject, key: String): JsonArray? = obj.get(key) as? JsonArray

    /** A string as sent; a number in its plain decimal form (money may come either way). */
    @JvmStatic
    fun getString(obj: JsonObject, key: String): String? {
        val value = obj.get(key) as? JsonPrimitive ?: return null
        return when {
            value.isString -> value.asString
            value.isNumber -> decimal(value)?.toPlainString()
            value.isBoolean -> value.asBoolean.toString()
            else -> null
        }
    }

    /** Like getString, but a number loses trailing zeros: 10.50 reads "10.5", 100.0 reads "100". */
    @JvmStatic
    fun getNumberString(obj: JsonObject, key: String): String? {
        val value = obj.get(key) as? JsonPrimitive ?: return null
        val number = when {
            value.isNumber -> decimal(value)
            value.isString -> value.asString.trim().toBigDecimalOrNull()
            else -> null
        } ?: return null
        return number.stripTrailingZeros().toPlainString()
    }

    /** Whole numbers only, from a number or a numeric string; 1.5 or "abc" read as null. */
    @JvmStatic
    fun getInt(obj: JsonObject, key: String): Int? =
        wholeNumber(obj.get(key))?.let { runCatching { it.intValueExact() }.getOrNull() }

    @JvmStatic
    fun getLong(obj: JsonObject, key: String): Long? =
        wholeNumber(obj.get(key))?.let { runCatching { it.longValueExact() }.getOrNull() }

    /** true/false, 1/0 and their string forms. */
    @JvmStatic
    fun getBoolean(obj: JsonObject, key: String): Boolean? {
        val value = obj.get(key) as? JsonPrimitive ?: return null
        return when {
            value.isBoolean -> value.asBoolean
            value.isNumber -> decimal(value)?.let { it.signum() != 0 }
            value.isString -> when (value.asString.trim().lowercase()) {
                "true", "1", "yes" -> true
                "false", "0", "no" -> false
                else -> null
            }
            else -> null
        }
    }

    @JvmStatic
    fun optString(obj: JsonObject, key: String): String? = getString(obj, key)

    @JvmStatic
    fun optInt(obj: JsonObject, key: String): Int? = getInt(obj, key)

    private fun decimal(value: JsonPrimitive): BigDecimal? = runCatching { value.asBigDecimal }.getOrNull()

    private fun wholeNumber(element: JsonElement?): BigDecimal? {
        val value = element as? JsonPrimitive ?: return null
        val number = when {
            value.isNumber -> decimal(value)
            value.isString -> value.asString.trim().toBigDecimalOrNull()
            else -> null
        } ?: return null
        return runCatching { number.setScale(0) }.getOrNull()
    }
}

fun JsonObject.optString(key: String): String? = JsonUtils.optString(this, key)

fun JsonObject.optInt(key: String): Int? = JsonUtils.optInt(this, key)
