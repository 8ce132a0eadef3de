/*
 * Stand-in for a class into which the shrinker merged small Runnables, chosen by id (not Compose's
 * ripple): 14 releases a media analytics collector.
 */
package androidx.compose.material.ripple;

public final class m_2 implements Runnable {
    public final Object a;
    public final int b;

    public m_2(final Object target, final int id) {
        this.a = target;
        this.b = id;
    }

    @Override
    public void run() {
        if (b == 14) {
            ((j2.e_2) a).release();
        }
    }
}
