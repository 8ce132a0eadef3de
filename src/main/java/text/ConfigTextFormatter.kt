/*
 * Puts the runtime config text into the form the core reads from disk: Unix line endings and a
 * single newline at the end.
 */
package text

object ConfigTextFormatter {
    @JvmStatic
    fun format(config: String): String {
        val unixText = config.replace("\r\n", "\n").replace('\r', '\n')
        return unixText.trimEnd('\n') + "\n"
    }
}
