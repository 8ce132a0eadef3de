/*
 * Stand-in for the Crisp SDK's internal Prelude: the first settings answer
 * (SettingsApi.getPrelude), giving the realtime server's URL and the cuid that the settings call
 * then passes.
 */
package im.crisp.client.internal.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.net.URL;

public final class Prelude {
    @SerializedName("url")
    @Nullable
    private URL url;
    @SerializedName("cuid")
    private long cuid;

    @Nullable
    public URL getUrl() {
        return url;
    }

    public long getCuid() {
        return cuid;
    }
}
