/*
 * Joins message text around a value, as the UI's checks and labels need it ("invalid weight 1.0;
 * must be greater than zero", a separator before a badge name).
 */
package format

object NameFormatter {
    @JvmStatic
    fun concat(prefix: String, value: Float, suffix: String): String = prefix + value + suffix

    @JvmStatic
    fun concat(prefix: String, text: String): String = prefix + text

    /** Ends a text form begun in builder with value and suffix (a value type's toString). */
    @JvmStatic
    fun format(value: Long, suffix: String, builder: StringBuilder): String =
        builder.append(value).append(suffix).toString()
}
