/*
 * Stand-in for the shrinker's name of okhttp3.OkHttpClient.Builder (served by okhttp): the
 * application interceptors (c) and network interceptors (d) that v_2 installs.
 */
package okhttp3;

import java.util.ArrayList;
import java.util.List;

public final class u {
    /** Application interceptors, run once per call. */
    public final List<q_2> c = new ArrayList<>();
    /** Network interceptors, run for each network request. */
    public final List<q_2> d = new ArrayList<>();
}
