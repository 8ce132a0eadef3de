/*
 * Overlay pages of the v2 UI that the overlay frame draws by name: theme settings, AI+, VNet,
 * kernel detail and About, and the icon tile of the settings lists. Each takes the app state, the
 * frame's content padding and the navigation callback, then the composer and changed flags as
 * the compiled-form callers pass them.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composers
import androidx.compose.runtime.Handlers
import androidx.compose.runtime.k_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.f
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.rendanex.R
import com.rendanex.app.AppLanguage
import com.rendanex.app.AppVisualStyle
import com.rendanex.app.MainUiState
import com.rendanex.v2.ui.vm.SelectLanguage
import com.rendanex.v2.ui.vm.SelectVisualStyle

object ThemeRenderer {
    /**
     * The visual styles, then the app languages, each row marked when it is the state's choice;
     * a click sends SelectVisualStyle or SelectLanguage.
     */
    @JvmStatic
    fun renderThemeSettings(uiState: Any?, padding: Any?, navigate: Any?, composer: k_2?, changed: Int) {
        val state = uiState as MainUiState
        val p = padding as? PaddingValues
        Column(
            (if (p != null) Modifier.padding(p) else Modifier).fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            for (style in AppVisualStyle.values()) {
                Box(Modifier.fillMaxWidth().clickable { Handlers.call(navigate, SelectVisualStyle(style)) }) {
                    SettingsOptionContent(style == state.selectedVisualStyle, style).invoke(Composers.current, 0)
                }
            }
            Text(stringResource(R.string.v2_account_application_language), fontWeight = FontWeight.SemiBold)
            for (language in AppLanguage.values()) {
                Box(Modifier.fillMaxWidth().clickable { Handlers.call(navigate, SelectLanguage(language)) }) {
                    SettingsOptionContent(language == state.selectedLanguage, language, 0, 4).invoke(Composers.current, 0)
                }
            }
        }
    }

    @JvmStatic
    fun aiPlusSection(uiState: Any?, padding: Any?, navigate: Any?, composer: k_2?, changed: Int) =
        AIPlusBody(uiState as MainUiState, padding, navigate)

    @JvmStatic
    fun showVnetScreen(uiState: Any?, padding: Any?, navigate: Any?, composer: k_2?, changed: Int) =
        VnetBody(uiState as MainUiState, padding, navigate)

    @JvmStatic
    fun KernelTabs(uiState: Any?, padding: Any?, navigate: Any?, composer: k_2?, changed: Int) =
        KernelDetailBody(uiState as MainUiState, padding, navigate)

    /**
     * About: the update check (AboutUpdateEntry), then the community tiles (group, channel) and the
     * document tiles (terms, privacy, licences) of AboutScreenContent; each opens its link, the
     * merchant's site standing behind.
     */
    @JvmStatic
    fun AboutScreen(uiState: Any?, padding: Any?, composer: k_2?, changed: Int) {
        val links = AboutLinks((uiState as MainUiState).authState.session?.merchantWebsite.orEmpty())
        val context = LocalContext.current
        val p = padding as? PaddingValues
        Column(
            (if (p != null) Modifier.padding(p) else Modifier).fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Card(Modifier.fillMaxWidth()) { AboutUpdateEntry(uiState) }
            for (group in 0..1) {
                Card(Modifier.fillMaxWidth()) { AboutScreenContent(context, links, group).invoke(this, Composers.current, 0) }
            }
        }
    }

    /** A settings tile: icon, title and subtitle; a click calls [onClick]. */
    @JvmStatic
    fun iconTile(icon: f?, title: String?, subtitle: String?, onClick: Any?, composer: k_2?, changed: Int) =
        ScreenComposables.iconLabelRow(icon, title, subtitle, true, onClick, composer, changed)
}
