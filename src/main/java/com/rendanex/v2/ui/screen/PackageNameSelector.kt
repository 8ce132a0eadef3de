/*
 * Function reference that extracts an installed app's package name.
 */
package com.rendanex.v2.ui.screen

import com.rendanex.app.InstalledAppUiState

private val packageNameSelector: (InstalledAppUiState) -> String = InstalledAppUiState::packageName
