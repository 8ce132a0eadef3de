/*
 * Stand-in for the Crisp SDK's ChannelsAdapter: the rows of the channels panel, one per site the
 * website offers besides the chat, each showing the site's name and opening its address when
 * tapped.
 */
package im.crisp.client.internal.channels;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.internal.channel.ChannelList;
import im.crisp.client.internal.permission.UrlUtils;

import java.util.List;

public final class ChannelsAdapter extends RecyclerView.Adapter<ChannelsAdapter.Row> {

    static final class Row extends RecyclerView.ViewHolder {
        final TextView name;

        Row(@NonNull final TextView name) {
            super(name);
            this.name = name;
        }
    }

    @NonNull
    private final List<ChannelList.SiteInfo> channels;

    public ChannelsAdapter(@NonNull final List<ChannelList.SiteInfo> channels) {
        this.channels = channels;
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new Row(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull final Row row, final int position) {
        final ChannelList.SiteInfo site = channels.get(position);
        row.name.setText(site.name);
        row.name.setOnClickListener(v -> UrlUtils.openUrl(v.getContext(), site.url));
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }
}
