/*
 * Holds an int, an object and a flag that serve two uses: listener callbacks around an
 * ActionBarContextView, where a() sets the flag so that c() skips resetting the view, and a
 * growable array buffer where the flag marks the array as shared.
 */
package androidx.compose.foundation.lazy;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.compose.foundation.lazy.grid.r;
import androidx.core.view.f1;

import java.util.Arrays;

public final class a_2 implements m_2, r, f1 {
    public int a;
    public Object c;
    public boolean b;

    @Override
    public void a() {
        b = true;
    }

    @Override
    public void b() {
        ActionBarContextView.a((ActionBarContextView) c);
        b = false;
    }

    @Override
    public void c() {
        // The reset is skipped after a() until b() clears the flag.
        if (b) {
            return;
        }
        ActionBarContextView actionBarContextView = (ActionBarContextView) c;
        actionBarContextView.f = null;
        ActionBarContextView.b(actionBarContextView, a);
    }

    // Appends to the backing array, growing it when full or copying it when it is shared.
    public void d(Object record) {
        // A null record throws NullPointerException here.
        record.getClass();
        int i = a + 1;
        Object[] elements = (Object[]) c;
        int length = elements.length;
        if (length < i) {
            // Grows by half plus one, e.g. length 4 becomes 7.
            int capacity = length + (length >> 1) + 1;
            if (capacity < i) {
                int highestOneBit = Integer.highestOneBit(a);
                capacity = highestOneBit + highestOneBit;
            }
            // A wrapped negative sum is clamped.
            if (capacity < 0) {
                capacity = Integer.MAX_VALUE;
            }
            Object[] grown = Arrays.copyOf(elements, capacity);
            c = grown;
            b = false;
        } else if (b) {
            Object[] copy = elements.clone();
            c = copy;
            b = false;
        }
        ((Object[]) c)[a++] = record;
    }
}
