/*
 * Runs one deferred step of GameEventListener chosen by kind: kind 0 (and any other value, the
 * only one used) re-themes the game's stop button through GameEventListener.reloadTheme, which
 * first checks that the fragment is still ready.
 */
package im.crisp.client.internal.chat.fragments;

public final class GameEventRunnable implements Runnable {
    public final int kind;
    public final GameEventListener listener;

    public GameEventRunnable(GameEventListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void run() {
        GameEventListener.reloadTheme(listener);
    }
}
