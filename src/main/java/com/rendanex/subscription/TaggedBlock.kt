/*
 * Finds a named block inside a subscription payload. A block opens with a line "[TAG]" and closes
 * with a line "[/TAG]"; the text between them is the block. A payload without the opening line has
 * no block, and one without the closing line runs to the end of the text.
 */
package com.rendanex.subscription

object TaggedBlock {
    /** Searches from [startIndex]; returns the block's text, or null when the tag is absent. */
    fun extract(startIndex: Int, text: String, tag: String): String? {
        val open = "[$tag]"
        val close = "[/$tag]"
        var lineStart = startIndex.coerceIn(0, text.length)
        while (lineStart <= text.length) {
            val lineEnd = text.indexOf('\n', lineStart).let { if (it < 0) text.length else it }
            if (text.substring(lineStart, lineEnd).trim() == open) {
                val bodyStart = (lineEnd + 1).coerceAtMost(text.length)
                val closeAt = Regex("(?m)^\\s*" + Regex.escape(close) + "\\s*$").find(text, bodyStart)
                return text.substring(bodyStart, closeAt?.range?.first ?: text.length)
            }
            if (lineEnd >= text.length) break
            lineStart = lineEnd + 1
        }
        return null
    }
}
