/*
 * Orders String keys first by a MultiModeComparator and, on a tie, by the Long stored for each key
 * in lastSeen, with special values moved to the top of the range.
 */
package com.rendanex.v2.ui.screen;

import java.util.Comparator;

import util.ComparisonHelper;

public final class TimestampComparator implements Comparator {
    public final MultiModeComparator delegate;
    public final androidx.compose.runtime.snapshots.r lastSeen;

    /**
     * Ties of the delegate are broken by the stored value: -1 sorts last,
     * missing entries and -2 just before it.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        // Long.MAX_VALUE - 1, one below last. With lastSeen {a=5, b=-1} and c absent, a tie among
        // a, b and c sorts a (5), then c (secondLast), then b (last).
        Long secondLast = 9223372036854775806L;
        Long last = Long.MAX_VALUE;
        int defaultComparison = this.delegate.compare(obj, obj2);
        if (defaultComparison != 0) {
            return defaultComparison;
        }
        String larg = (String) obj;
        // Keys must be Strings; a stored value that is not a Long throws ClassCastException.
        Long left = (Long) this.lastSeen.get(larg);
        if (left != null && left.longValue() != -2L) {
            if (left.longValue() == -1L) {
                left = last;
            }
        } else {
            left = secondLast;
        }
        String rarg = (String) obj2;
        Long storedRight = (Long) this.lastSeen.get(rarg);
        Long right = secondLast;
        if (storedRight != null && storedRight.longValue() != -2L) {
            if (storedRight.longValue() == -1L) {
                right = last;
            } else {
                right = storedRight;
            }
        }
        return ComparisonHelper.compareValues(left, right);
    }

    public TimestampComparator(MultiModeComparator delegate, androidx.compose.runtime.snapshots.r r) {
        this.delegate = delegate;
        this.lastSeen = r;
    }
}
