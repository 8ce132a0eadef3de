/*
 * Formatting of the expiry texts that the hub sends with a profile: a date and time is shown as
 * its date part; any other text is shown as it came.
 */
package com.rendanex.v2.ui.screen

object DateFormatting {
    private val dateTime = Regex("""^(\d{4}-\d{2}-\d{2})[ T]\d{1,2}:\d{2}(:\d{2})?.*$""")

    @JvmStatic
    fun formatExpireText(text: String): String {
        val t = text.trim()
        return dateTime.matchEntire(t)?.groupValues?.get(1) ?: t
    }
}
