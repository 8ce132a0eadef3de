/*
 * Treats a fragment as ready only when it is added and still has a Context.
 */
package im.crisp.client.internal.permission;

import androidx.fragment.app.Fragment;

public final class FragmentUtils {

    public static boolean isFragmentReady(Fragment fragment) {
        return fragment.isAdded() && (null != fragment.getContext());
    }

}
