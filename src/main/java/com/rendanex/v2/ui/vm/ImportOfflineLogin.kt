/*
 * A V2Action carrying the whole text content of an offline login file.
 */
package com.rendanex.v2.ui.vm

data class ImportOfflineLogin(val fileContent: String) : V2Action
