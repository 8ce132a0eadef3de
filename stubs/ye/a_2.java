/*
 * Stand-in for the shrinker's name of retrofit2.converter.gson.GsonConverterFactory (served by
 * retrofit's gson converter), which the shrinker moved to this package: it holds the Gson that
 * retrofit2.r0_2 reads response bodies with.
 */
package ye;

import com.google.gson.Gson;

public final class a_2 {
    public final Gson a;

    public a_2(Gson gson) {
        this.a = gson;
    }
}
