/*
 * Feeds a list of smileys to a RecyclerView, inflating one row layout per holder and letting each
 * holder bind the item at its position.
 */
package im.crisp.client.internal.smiley;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.emoji.SmileyItem;

import java.util.List;

public final class SmileyAdapter extends RecyclerView.Adapter<SmileyViewHolder> {

    @NonNull
    private final List<SmileyItem> items;

    public SmileyAdapter(@NonNull List<SmileyItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SmileyViewHolder holder, int position) {
        SmileyItem item = items.get(position);
        holder.bind(item);
    }

    @NonNull
    @Override
    public SmileyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params resolve.
        final View view = LayoutInflater.from(context).inflate(R.layout.crisp_sdk_row_smiley, parent, false);
        return new SmileyViewHolder(view);
    }
}
