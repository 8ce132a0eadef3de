/*
 * The values that the screens' text-field and guarded callbacks hand to their listeners:
 * TextFieldChangeHandler wraps a submitted text in SubmitAction (case 0) or ConfirmAction (case 3),
 * and GuardedCallback passes CallbackArgument to a one-argument listener. No handler in
 * NinjaV2ViewModel.dispatch takes them yet; the README names them.
 */
package com.rendanex.v2.ui.vm

/** A text field's text, submitted. */
data class SubmitAction(val value: String) : ViewAction

/** A text field's text, confirmed. */
data class ConfirmAction(val value: String) : ViewAction

/** The argument a guarded one-argument callback receives. */
object CallbackArgument : ViewAction
