/*
 * Forwards a toggle's checked state to a ThemeRenderer static handler chosen by id: 0 goes to
 * onToggleFeedback and any other value goes to onToggleMedia. Each handler receives the renderer,
 * the button and its new state, so one class serves two switches with one instance per switch.
 */
package im.crisp.client.internal.chat.fragments;

import android.widget.CompoundButton;

public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int id;
    public final ThemeRenderer renderer;

    public ToggleCheckedListener(ThemeRenderer themeRenderer, int i) {
        this.id = i;
        this.renderer = themeRenderer;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.id) {
            case 0:
                ThemeRenderer.onToggleFeedback(this.renderer, compoundButton, isChecked);
                return;
            default:
                ThemeRenderer.onToggleMedia(this.renderer, compoundButton, isChecked);
                return;
        }
    }
}
