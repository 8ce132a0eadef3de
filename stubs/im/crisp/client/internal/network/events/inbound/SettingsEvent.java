/*
 * Stand-in for the Crisp SDK's internal SettingsEvent: a website's chat settings
 * (SettingsApi.getSettings), stamped by SettingsRestClient with the website id and the realtime
 * URL that the prelude gave, then prepared before the SDK uses it (prepare fills the defaults and
 * derives the WebsiteSettings the screens read).
 */
package im.crisp.client.internal.network.events.inbound;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.settings.WebsiteSettings;

import java.net.URL;

public final class SettingsEvent {

    public static final class Helpdesk {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("url")
        @Nullable
        public String url;
    }

    @SerializedName("website")
    @Nullable
    private String websiteName;
    @SerializedName("token")
    @Nullable
    private String websiteToken;
    @SerializedName("helpdesk")
    @Nullable
    private Helpdesk helpdesk;

    /**
     * What the screens read of these settings, made by prepare.
     */
    @Nullable
    public transient WebsiteSettings websiteSettings;
    @Nullable
    private transient String websiteId;
    @Nullable
    private transient URL url;

    /**
     * An answer without a helpdesk block means the website has none, and a website without a
     * name shows under its id.
     */
    public void prepare() {
        if (helpdesk == null) helpdesk = new Helpdesk();
        if (websiteName == null || websiteName.isEmpty()) websiteName = websiteId;
        websiteSettings = new WebsiteSettings(helpdesk.enabled, helpdesk.url);
    }

    @Nullable
    public String getWebsiteId() {
        return websiteId;
    }

    public void setWebsiteId(@NonNull final String websiteId) {
        this.websiteId = websiteId;
    }

    @Nullable
    public URL getUrl() {
        return url;
    }

    public void setUrl(@NonNull final URL url) {
        this.url = url;
    }

    @Nullable
    public String getWebsiteToken() {
        return websiteToken;
    }

    public boolean isHelpdeskEnabled() {
        return helpdesk != null && helpdesk.enabled;
    }
}
