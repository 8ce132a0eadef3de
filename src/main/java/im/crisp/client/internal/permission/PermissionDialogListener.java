/*
 * Click listener for the rationale dialog's positive button. It keeps the action, activity,
 * request and permissions captured when the dialog is built and forwards every click, with the
 * dialog and button index, to PermissionManager.handleDialogClick.
 */
package im.crisp.client.internal.permission;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final PermissionManager.DeniedAction action;
    public final Activity activity;
    public final PermissionManager.PermissionRequest request;
    public final String[] permissions;


    /**
     * The activity is stored as a plain Activity, which is all the package-name lookup and
     * settings intent need.
     */
    public PermissionDialogListener(final PermissionManager.DeniedAction action,
                             final FragmentActivity activity,
                             final PermissionManager.PermissionRequest request,
                             final String[] permissions
    ) {
        this.action = action;
        this.activity = activity;
        this.request = request;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionManager.handleDialogClick(action, activity, request, permissions, dialog, which);
    }
}
