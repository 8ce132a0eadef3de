/*
 * Reports of states the code does not expect (a branch no value should reach, an argument out of
 * range, a failed step it goes on without): each is written to the app's log as a warning or an
 * error, and the caller then carries on with the fallback it has in hand.
 */
package logging

object AppLogger {
    private const val TAG = "AppLogger"

    @JvmStatic
    fun warn(message: String) = AppLog.w(TAG, message)

    @JvmStatic
    fun i(message: String) = AppLog.w(TAG, message)

    @JvmStatic
    fun report(message: String) = AppLog.e(TAG, message)

    @JvmStatic
    fun reportFailure(message: String) = AppLog.e(TAG, message)

    @JvmStatic
    fun reportInvalid(message: String) = AppLog.e(TAG, "invalid: $message")

    @JvmStatic
    fun invalidArgument(message: String) = AppLog.e(TAG, "invalid argument: $message")

    @JvmStatic
    fun fail(message: String) = AppLog.e(TAG, message)

    @JvmStatic
    fun error(message: String) = AppLog.e(TAG, message)

    @JvmStatic
    fun log(error: Throwable) = AppLog.e(TAG, android.util.Log.getStackTraceString(error))

    @JvmStatic
    fun unexpectedBranch() = AppLog.e(TAG, "unexpected branch")

    @JvmStatic
    fun reportUnexpectedBranch() = unexpectedBranch()

    @JvmStatic
    fun unreachable() = AppLog.e(TAG, "unreachable code reached")

    @JvmStatic
    fun reportUnreachable() = unreachable()

    @JvmStatic
    fun onUnhandledAccessMode() = AppLog.e(TAG, "unhandled access mode")
}
