/*
 * Stand-in for the Crisp SDK's public Company: the user's company that Crisp.setUserCompany
 * caches and ChatController sends with the session's profile.
 */
package im.crisp.client.external.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class Company {
    @SerializedName("name")
    @NonNull
    public final String name;
    @SerializedName("url")
    @Nullable
    public final String url;
    @SerializedName("description")
    @Nullable
    public final String description;

    public Company(@NonNull final String name, @Nullable final String url, @Nullable final String description) {
        this.name = name;
        this.url = url;
        this.description = description;
    }

    @NonNull
    @Override
    public String toString() {
        return "Company{name=" + name + ", url=" + url + ", description=" + description + "}";
    }
}
