/*
 * The account tab's settings card: the rows of AccountSettingsContent (security, settings,
 * language, keep-alive guide, diagnostics, about), each opening its page through onNavigate.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composers
import androidx.compose.runtime.k_2
import androidx.compose.ui.Modifier
import functions.OneArgAction

fun LabeledTextField(languageLabel: String, aboutSubtitle: String, onNavigate: OneArgAction, composer: k_2, changed: Int) {
    Card(Modifier.fillMaxWidth()) {
        AccountSettingsContent(languageLabel, aboutSubtitle, onNavigate).invoke(Composers.current, 0)
    }
}
