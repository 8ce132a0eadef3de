/*
 * Stand-in for the Crisp SDK's ChannelList: the other channels (sites) a visitor may be offered
 * besides the chat, shown by ChannelsFragment.
 */
package im.crisp.client.internal.channel;

import androidx.annotation.NonNull;

public final class ChannelList {

    public static final class SiteInfo {
        @NonNull
        public final String name;
        @NonNull
        public final String url;

        public SiteInfo(@NonNull final String name, @NonNull final String url) {
            this.name = name;
            this.url = url;
        }
    }
}
