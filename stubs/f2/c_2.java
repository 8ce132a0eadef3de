/*
 * Stand-in for media3's CueGroup: the subtitle cues shown at one time (a); b is the empty cue list.
 */
package f2;

import com.google.common.collect.m7_2;

import java.util.List;

public final class c_2 {
    public static final m7_2 b = m7_2.EMPTY;

    public final List a;

    public c_2(final List cues) {
        this.a = cues;
    }
}
