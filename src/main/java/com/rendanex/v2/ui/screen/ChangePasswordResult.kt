/*
 * Only on success, consumes the result first and then dismisses; a failure does nothing.
 */
package com.rendanex.v2.ui.screen

internal fun handleChangePasswordResult(
    succeeded: Boolean,
    onConsumeResult: () -> Unit,
    onDismiss: () -> Unit
) {
    if (succeeded) {
        onConsumeResult()
        onDismiss()
    }
}
