/*
 * Treats a fragment as ready only when it is added and still has a Context.
 */
package im.crisp.client.internal.permission;

import androidx.fragment.app.e0_2;

public final class FragmentUtils {

    public static boolean isFragmentReady(e0_2 fragment) {
        return fragment.isAdded() && (null != fragment.getContext());
    }

}
