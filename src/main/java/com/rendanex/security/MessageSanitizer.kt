/*
 * Cleans a message before the app shows it as a toast. Messages from the hub client and the
 * runtime can carry full URLs (hub addresses with paths and query tokens) and raw socket errors;
 * the toast keeps what happened and drops where it happened, using the patterns of
 * NetworkErrorPatterns.
 */
package com.rendanex.security

import com.rendanex.app.NetworkErrorPatterns

object MessageSanitizer {
    fun sanitize(message: String): String {
        // A network failure is told as such, with its HTTP status when the text names one, since
        // the raw text (host names, socket details) means nothing to the user.
        if (NetworkErrorPatterns.networkErrorPattern.containsMatchIn(message)) {
            val status = NetworkErrorPatterns.httpStatusPattern.find(message)?.groupValues?.get(1)
            return if (status != null) "Network error (HTTP $status)" else "Network error"
        }
        // URLs are cut out; a message that was nothing but a URL is kept as it was.
        val withoutUrls = NetworkErrorPatterns.urlPattern.replace(message, "")
            .replace(Regex("\\s{2,}"), " ")
            .trim()
            .trimEnd(':')
            .trim()
        return withoutUrls.ifEmpty { message }
    }
}
