/*
 * Stand-in for the Crisp SDK's listener on the permission rationale's negative ("ignore") button,
 * under the name its permission code uses: it hands the request and the grant states taken when
 * the dialog was built to PermissionManager.handleIgnoreClick.
 */
package im.crisp.client.internal.permission;

import android.content.DialogInterface;
import android.util.ArrayMap;

public final class CachedResult implements DialogInterface.OnClickListener {
    private final PermissionManager.PermissionRequest request;
    private final ArrayMap<String, Boolean> grantResults;

    public CachedResult(final PermissionManager.PermissionRequest request, final ArrayMap<String, Boolean> grantResults) {
        this.request = request;
        this.grantResults = grantResults;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        PermissionManager.handleIgnoreClick(request, grantResults, dialog, which);
    }
}
