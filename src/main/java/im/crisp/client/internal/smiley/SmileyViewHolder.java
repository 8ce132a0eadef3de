/*
 * Binds one smiley to a themed button in a grid row. The constructor finds the button and tints
 * its ripple once, bind swaps in the item's icon and click listener, and a click forwards the item
 * to the ChatController singleton.
 */
package im.crisp.client.internal.smiley;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import im.crisp.client.R;
import im.crisp.client.internal.controller.ChatController;
import im.crisp.client.internal.emoji.SmileyItem;
import im.crisp.client.internal.permission.ColorUtils;
import im.crisp.client.internal.util.ThemeUtils;

final class SmileyViewHolder extends RecyclerView.ViewHolder {

    private final MaterialButton smileyButton;

    public SmileyViewHolder(@NonNull View itemView) {
        super(itemView);
        this.smileyButton = itemView.findViewById(R.id.crisp_sdk_smiley_img);
        // The ripple colour comes from the theme's regular colour at creation time only, so
        // rebinding doesn't refresh it.
        smileyButton.setRippleColor(ColorUtils.toRippleColorList(ThemeUtils.ThemeColor.getThemeColor().getRegular(itemView.getContext())));
    }

    public void bind(@NonNull SmileyItem item) {
        smileyButton.setIconResource(item.getDrawableResId(itemView.getContext()));
        // The listener is replaced on every bind so that a recycled holder sends the item it now
        // shows, not the one it first held.
        smileyButton.setOnClickListener(v -> onItemClicked(item, v));
    }

    private static void onItemClicked(@NonNull SmileyItem item, View v) {
        // Inform the controller
        ChatController.getInstance().sendSmiley(item);
    }
}
