/*
 * Stand-in for media3's ConditionVariable: a() opens it, b(timeoutMs) waits until it is open or the
 * time is up and says whether it opened.
 */
package g2;

public final class e_2 {
    private boolean open;

    public e_2(final Object clock) {
    }

    public synchronized void a() {
        open = true;
        notifyAll();
    }

    public synchronized boolean b(final long timeoutMs) {
        final long end = System.currentTimeMillis() + timeoutMs;
        long left = timeoutMs;
        while (!open && left > 0) {
            try {
                wait(left);
            } catch (final InterruptedException e) {
                Thread.currentThread().interrupt();
                return open;
            }
            left = end - System.currentTimeMillis();
        }
        return open;
    }
}
