/*
 * Trims leading and trailing whitespace from the whole given string.
 */
package com.rendanex.panel

/** Trims the first line of a notice when deriving its title. */
private object NoticeTitleFirstLine : kotlin.jvm.functions.Function1<String, String> {
    override fun invoke(p1: String): String = p1.trim()
}
