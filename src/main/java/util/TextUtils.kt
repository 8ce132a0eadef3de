/*
 * Text clean-up for config files read from disk or from a subscription: a leading byte-order
 * mark is dropped and Windows or old Mac line endings become Unix ones, so that the YAML reader
 * and the line-based checks see the same text whatever produced the file.
 */
package util

object TextUtils {
    private const val BOM = '\uFEFF'

    @JvmStatic
    fun stripBom(text: String): String = text.removePrefix(BOM.toString())

    @JvmStatic
    fun normalize(text: String): String = stripBom(text).replace("\r\n", "\n").replace('\r', '\n')
}
