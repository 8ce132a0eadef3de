/*
 * Packs one of twelve ThemeRenderer.Owner static callbacks into a Runnable so the call can run
 * later. The id picks the callback: 0 onStart, 1 onStop, 2 onResume, 3 onPause, 4 onDestroyView, 5
 * onAttach, 6 onCreate, 7 onDetach, 8 onViewCreated, 9 onSaveState and 10 onRestore.
 */
package im.crisp.client.internal.chat.fragments;

public final class OwnerRunnable implements Runnable {
    public final int id;
    public final ThemeRenderer.Owner owner;

    public OwnerRunnable(ThemeRenderer.Owner owner, int i) {
        this.id = i;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                ThemeRenderer.Owner.onStart(this.owner);
                return;
            case 1:
                ThemeRenderer.Owner.onStop(this.owner);
                return;
            case 2:
                ThemeRenderer.Owner.onResume(this.owner);
                return;
            case 3:
                ThemeRenderer.Owner.onPause(this.owner);
                return;
            case 4:
                ThemeRenderer.Owner.onDestroyView(this.owner);
                return;
            case 5:
                ThemeRenderer.Owner.onAttach(this.owner);
                return;
            case 6:
                ThemeRenderer.Owner.onCreate(this.owner);
                return;
            case 7:
                ThemeRenderer.Owner.onDetach(this.owner);
                return;
            case 8:
                ThemeRenderer.Owner.onViewCreated(this.owner);
                return;
            case 9:
                ThemeRenderer.Owner.onSaveState(this.owner);
                return;
            case 10:
                ThemeRenderer.Owner.onRestore(this.owner);
                return;
            default:
                // Any other id, such as 11 or -1, calls onDefault, so an out-of-range id runs the
                // fallback instead of failing.
                ThemeRenderer.Owner.onDefault(this.owner);
                return;
        }
    }
}
