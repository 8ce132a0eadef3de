/*
 * Stand-in for the Crisp SDK's WebsiteSettings: what SettingsEvent.prepare derives from a
 * website's settings for the screens. SiteInfo is the website's helpdesk site, by its address;
 * getSite(true) gives it only while the helpdesk is enabled.
 */
package im.crisp.client.internal.settings;

import androidx.annotation.Nullable;

public final class WebsiteSettings {

    public static final class SiteInfo {
        @Nullable
        private final String helpdeskUrl;

        public SiteInfo(@Nullable final String helpdeskUrl) {
            this.helpdeskUrl = helpdeskUrl;
        }

        @Nullable
        public String getHelpdeskUrl() {
            return helpdeskUrl;
        }
    }

    private final boolean helpdeskEnabled;
    @Nullable
    private final SiteInfo site;

    public WebsiteSettings(final boolean helpdeskEnabled, @Nullable final String helpdeskUrl) {
        this.helpdeskEnabled = helpdeskEnabled;
        this.site = helpdeskUrl != null ? new SiteInfo(helpdeskUrl) : null;
    }

    @Nullable
    public SiteInfo getSite(final boolean enabledOnly) {
        return enabledOnly && !helpdeskEnabled ? null : site;
    }
}
