/*
 * A V2Action carrying the URL string to submit as a server change.
 */
package com.rendanex.v2.ui.vm

data class SubmitServerChange(val url: String) : V2Action
