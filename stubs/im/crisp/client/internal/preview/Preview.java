/*
 * Stand-in for the Crisp SDK's internal Preview: a link preview attached to a chat message
 * ("preview" array of ChatMessageParser).
 */
package im.crisp.client.internal.preview;

import com.google.gson.annotations.SerializedName;

public final class Preview {
    @SerializedName("url")
    public String url;
    @SerializedName("title")
    public String title;
}
