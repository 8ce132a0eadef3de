/*
 * Reports of a value the code did not expect in a place that then gives up on it: the report is
 * logged and the caller carries on with its own fallback.
 */
package errors

import logging.AppLogger

object Errors {
    @JvmStatic
    fun fail() = AppLogger.unexpectedBranch()

    @JvmStatic
    fun failWithMessage(message: String) = AppLogger.fail(message)
}
