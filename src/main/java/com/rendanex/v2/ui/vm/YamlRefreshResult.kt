/*
 * An Ev carrying a success flag and a message for a Yaml refresh.
 */
package com.rendanex.v2.ui.vm

data class YamlRefreshResult(val success: Boolean, val message: String) : Ev
