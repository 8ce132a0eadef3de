/*
 * Routes clicks to one of three static ThemeRenderer handlers chosen by the id given at
 * construction: 0 calls onBackClick, 1 calls onChannelsClick, and any other value calls
 * onHelpClick. Both fields are fixed per instance, so each button needs its own listener.
 */
package im.crisp.client.internal.chat.fragments;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    public final int id;
    public final ThemeRenderer renderer;

    public FragmentClickListener(ThemeRenderer themeRenderer, int i) {
        this.id = i;
        this.renderer = themeRenderer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ThemeRenderer.onBackClick(this.renderer, view);
                return;
            case 1:
                ThemeRenderer.onChannelsClick(this.renderer, view);
                return;
            default:
                ThemeRenderer.onHelpClick(this.renderer, view);
                return;
        }
    }
}
