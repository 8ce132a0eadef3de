/*
 * The app's log: each line goes to android.util.Log under its tag and into a bounded buffer of
 * recent entries that the diagnostics page shows. Every line takes the next number from sequence
 * (also read as counter), so a reader can order lines written from several threads.
 */
package logging

import android.util.Log
import com.rendanex.debug.`NinjaLog$RecentLevel`
import java.util.concurrent.atomic.AtomicLong

object AppLog {
    // The diagnostics page shows the last 400 entries; a few more are kept so a refresh that
    // races a burst of lines still has a full page.
    private const val MAX_ENTRIES = 500
    private const val DEFAULT_TAG = "NinjaApp"

    /** One buffered line. */
    class Entry(
        @JvmField val sequence: Long,
        @JvmField val timeMs: Long,
        @JvmField val level: `NinjaLog$RecentLevel`,
        @JvmField val tag: String,
        @JvmField val message: String
    ) {
        override fun toString(): String = "#$sequence $level [$tag] $message"
    }

    /** Guards [entries]; readers hold it while they copy. */
    @JvmField
    val lock = Any()

    /** The number of the last line written. */
    @JvmField
    val sequence = AtomicLong()

    /** The same counter under the name some callers read. */
    @JvmField
    val counter: AtomicLong = sequence

    /** The recent lines, oldest first. */
    @JvmField
    val entries = ArrayList<Entry>()

    private fun write(level: `NinjaLog$RecentLevel`, priority: Int, tag: String, message: String) {
        val number = sequence.incrementAndGet()
        Log.println(priority, tag, message)
        synchronized(lock) {
            entries.add(Entry(number, System.currentTimeMillis(), level, tag, message))
            while (entries.size > MAX_ENTRIES) entries.removeAt(0)
        }
    }

    /** A debug line whose text is built only when it is written. */
    @JvmStatic
    fun d(message: () -> String) = write(`NinjaLog$RecentLevel`.Debug, Log.DEBUG, DEFAULT_TAG, message())

    @JvmStatic
    fun debug(tag: String, message: String) = write(`NinjaLog$RecentLevel`.Debug, Log.DEBUG, tag, message)

    @JvmStatic
    fun logDebug(tag: String, message: String) = write(`NinjaLog$RecentLevel`.Debug, Log.DEBUG, tag, message)

    // The recent buffer has no info level; info lines are kept as debug ones.
    @JvmStatic
    fun logInfo(tag: String, message: String) = write(`NinjaLog$RecentLevel`.Debug, Log.INFO, tag, message)

    @JvmStatic
    fun i(tag: String, message: String) = write(`NinjaLog$RecentLevel`.Debug, Log.INFO, tag, message)

    @JvmStatic
    fun logWarning(tag: String, message: String) = write(`NinjaLog$RecentLevel`.Warn, Log.WARN, tag, message)

    @JvmStatic
    fun w(tag: String, message: String) = write(`NinjaLog$RecentLevel`.Warn, Log.WARN, tag, message)

    @JvmStatic
    fun e(tag: String, message: String) = write(`NinjaLog$RecentLevel`.Error, Log.ERROR, tag, message)

    /** The parts of a message, kept apart until a line is written from them. */
    @JvmStatic
    fun args(vararg parts: Any?): Array<Any?> = arrayOf(*parts)

    /** A verbose line joined from its parts. */
    @JvmStatic
    fun v(vararg parts: Any?) = write(`NinjaLog$RecentLevel`.Debug, Log.VERBOSE, DEFAULT_TAG, parts.joinToString(" "))

    /** A warning joined from its parts. */
    @JvmStatic
    fun w(vararg parts: Any?) = write(`NinjaLog$RecentLevel`.Warn, Log.WARN, DEFAULT_TAG, parts.joinToString(" "))

    /** The tag under which a component's lines are written ("[GEO]" for "GEO"). */
    @JvmStatic
    fun tag(name: String): String = "[$name]"

    /**
     * Opens a numbered scope for one operation (a request and its retries), so that its lines
     * can be told apart from another one's: "API#12".
     */
    @JvmStatic
    fun newScope(name: String): String = "$name#${sequence.incrementAndGet()}"

    /** Marks the start of a timed call (a controller request) in the log. */
    @JvmStatic
    fun begin(label: String) = debug(label, "begin #${sequence.get() + 1}")
}
