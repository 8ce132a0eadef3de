/*
 * Keeps one permission request per fragment and runs Android runtime permission checks for it. A
 * fragment must be registered first, which creates a PermissionRequest holding the fragment weakly
 * together with a result launcher. requestPermissions then stores the permissions and callback on
 * that request and does one of three things: answers at once from the current grant states, shows
 * a rationale dialog built from the given texts, or invokes the launcher. Every answer goes
 * through deliverResult, which calls the callback and clears the stored permissions and callback,
 * so checkPermissions does nothing until requestPermissions runs again. The shared request list is
 * guarded by its own lock.
 */
package im.crisp.client.internal.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.x0_2;

import com.google.android.material.button.MaterialButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PermissionManager {
    /**
     * Created lazily by getInstance, so all callers share this one instance and its request list.
     */
    private static PermissionManager instance;
    /**
     * Holds at most one PermissionRequest per fragment, because register removes any existing
     * entry first. Loops over the list hold its lock, so adds and removes from other threads
     * cannot interleave with iteration.
     */
    private final List<PermissionRequest> pendingRequests = Collections.synchronizedList(new ArrayList<>());

    public interface PermissionCallback {
        void onPermissionResult(Map<String, Boolean> grantResults);
    }

    public enum DeniedAction {
        START_SETTINGS,
        LAUNCH_PERMISSION
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /*
     * Check if a permission has been granted
     */
    public boolean isPermissionGranted(Context context, String permission) {
        // The returned code is compared with PERMISSION_GRANTED, so any other value, such as
        // PERMISSION_DENIED, makes this method return false.
        final int result = d1.c_2.a(context, permission);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /*
     * Check if a permission have been declared for this app
     */
    public boolean isPermissionDeclared(Context context, String permission) {
        try {
            // Reads the permissions requested by the app's own package, so a permission missing
            // from that list counts as undeclared. A missing package yields false instead of an
            // exception.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] requestedPermissions = packageInfo.requestedPermissions;
            return Arrays.asList(requestedPermissions).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void register(final Fragment fragment) {
        // Dropping any earlier request first keeps a single entry per fragment. The replacement
        // gets a fresh launcher and has no stored permissions or callback.
        unregister(fragment);

        synchronized (pendingRequests) {
            pendingRequests.add(new PermissionRequest(fragment));
        }
    }

    public void unregister(final Fragment fragment) {
        synchronized (pendingRequests) {
            boolean found = false;
            final Iterator<PermissionRequest> iterator = pendingRequests.iterator();
            // Stops at the first match. Entries whose fragment has been collected hold a null
            // reference, so equals never matches them.
            while (!found && iterator.hasNext()) {
                final PermissionRequest request = iterator.next();
                if (fragment.equals(PermissionRequest.getFragment(request))) {
                    iterator.remove();
                    found = true;
                }
            }
        }
    }

    public void checkPermissions(final Fragment fragment) {
        // Re-reads the grant state of the permissions stored by the last requestPermissions call
        // and delivers it. A request left open by the START_SETTINGS dialog action, which delivers
        // nothing itself, can be answered this way.
        final PermissionRequest request = findRequest(fragment);
        if (request == null) {
            return;
        }
        final String[] permissions = PermissionRequest.getPermissions(request);
        final PermissionCallback callback = PermissionRequest.getCallback(request);
        // Both values are null when no request is pending or the last one was already delivered.
        // The callback stays reachable until delivery clears it. In each case a call
        // here does nothing.
        if (permissions == null || callback == null) {
            return;
        }
        final Activity activity = fragment.requireActivity();
        // Results are keyed by permission string, so duplicate entries in the array collapse into
        // one key.
        final Map<String, Boolean> grantResults = new ArrayMap<>(permissions.length);
        for (String permission : permissions) {
            grantResults.put(permission, isPermissionGranted(activity, permission));
        }
        PermissionRequest.deliverResult(request, grantResults);
    }

    /**
     * Returns the first request whose weakly held fragment equals the given one, or null when the
     * fragment was never registered or has been unregistered.
     */
    private PermissionRequest findRequest(final Fragment fragment) {
        PermissionRequest result = null;
        synchronized (pendingRequests) {
            final Iterator<PermissionRequest> iterator = pendingRequests.iterator();
            while (result == null && iterator.hasNext()) {
                final PermissionRequest request = iterator.next();
                if (fragment.equals(PermissionRequest.getFragment(request))) {
                    result = request;
                }
            }
        }
        return result;
    }

    /**
     * Passes null button texts and a null denied action, so the full overload falls back to the
     * string resources and START_SETTINGS.
     */
    public void requestPermissions(
            final Fragment fragment,
            final String[] permissions,
            final String titleText,
            final String bodyText,
            final int iconTint,
            final PermissionCallback callback
    ) {
        requestPermissions(fragment, permissions, titleText,
                bodyText, iconTint, null, null, null, callback);
    }

    public void requestPermissions(
            final Fragment fragment,
            final String[] permissions,
            final String titleText,
            final String bodyText,
            final int iconTint,
            final DeniedAction deniedAction,
            final PermissionCallback callback
    ) {
        requestPermissions(fragment, permissions, titleText,
                bodyText, iconTint, null, null, deniedAction, callback);
    }

    public void requestPermissions(
            final Fragment fragment,
            final String[] permissions,
            final String titleText,
            final String bodyText,
            final int iconTint,
            final String positiveButtonText,
            final String negativeButtonText,
            final PermissionCallback callback
    ) {
        requestPermissions(fragment, permissions, titleText,
                bodyText, iconTint, positiveButtonText, negativeButtonText, null, callback);
    }

    /**
     * Passes a null title and body, so wherever a rationale would be shown the full overload
     * delivers the current results at once; iconTint 0 is therefore never applied.
     */
    public void requestPermissions(
            final Fragment fragment,
            final String[] permissions,
            final PermissionCallback callback
    ) {
        requestPermissions(fragment, permissions, null, null, 0, null, null, null, callback);
    }

    public void requestPermissions(
            final Fragment fragment,
            final String[] permissions,
            final String titleText,
            final String bodyText,
            final int iconTint,
            final String positiveButtonText,
            final String negativeButtonText,
            final DeniedAction deniedAction,
            final PermissionCallback callback
    ) {
        // An unregistered fragment is ignored silently, and its callback is never called.
        final PermissionRequest request = findRequest(fragment);
        if (request == null) {
            return;
        }
        // Stored before any branch so every later delivery, including the launcher result and
        // checkPermissions, sees this call's permissions and callback. An earlier request that was
        // never answered is replaced.
        PermissionRequest.setPermissions(request, permissions);
        PermissionRequest.setCallback(request, callback);
        final FragmentActivity activity = fragment.requireActivity();
        // With permissions {A, B} where only A is granted, the map becomes {A=true, B=false} and
        // hasUnknownPermission ends true, so the code goes on to the rationale check.
        final ArrayMap<String, Boolean> grantResults = new ArrayMap<>(permissions.length);
        // Check if at least one permission was not granted
        boolean hasUnknownPermission = false;
        for (final String permission : permissions) {
            boolean status = isPermissionGranted(activity, permission);
            grantResults.put(permission, status);
            hasUnknownPermission = hasUnknownPermission || !status;
        }
        if (!hasUnknownPermission) {
            // Invoke callback immediately if all permissions were granted
            PermissionRequest.deliverResult(request, grantResults);
            return;
        }
        boolean showRationale = false;
        for (final String permission : permissions) {
            // The || short-circuits, so the check is no longer called after any permission returns
            // true; one such permission is enough to take the rationale branch.
            showRationale = showRationale || d1.c_2.h(activity, permission);
        }
        if (showRationale) {
            // If showing rationale is allowed, then we must either show rationale
            // (if title or body is set), or invoke callback immediately
            // (in the case when title and body are null).

            // In the case when both title and body are null - we invoke callback immediately
            if (titleText == null && bodyText == null) {
                PermissionRequest.deliverResult(request, grantResults);
                return;
            }

            // Resolve buttons text
            final String positiveButtonText0 = positiveButtonText != null ?
                    positiveButtonText : activity.getString(ProxyConfigRewriter.getStringResId(activity, "crisp_permission_button_settings"));
            final String negativeButtonText0 = negativeButtonText != null ?
                    negativeButtonText : activity.getString(ProxyConfigRewriter.getStringResId(activity, "crisp_permission_button_ignore"));
            // Defaults to START_SETTINGS when no action was given, so the positive button then
            // opens the app's settings page.
            final DeniedAction deniedActionReal = deniedAction != null ? deniedAction : DeniedAction.START_SETTINGS;

            // Show rationale dialog
            final c8.b_2 dialogBuilder = new c8.b_2(activity);
            e.e_2 properties = (e.e_2) dialogBuilder.b;
            properties.d = titleText;
            properties.f = bodyText;
            // Carries the chosen action, activity, request and permissions, so a click can run
            // executeDialogAction without further lookups.
            final PermissionDialogListener positiveButtonListener = new PermissionDialogListener(deniedActionReal, activity, request, permissions);
            properties.g = positiveButtonText0;
            properties.h = positiveButtonListener;

            // Built from the request and the grant map computed above, which are the same inputs
            // handleIgnoreClick passes on to deliverResult.
            final CachedResult negativeButtonListener = new CachedResult(request, grantResults);
            properties.i = negativeButtonText0;
            properties.j = negativeButtonListener;

            properties.k = false;

            final e.i_2 dialog = dialogBuilder.e();
            dialog.show();
            // Both buttons are read from the shown dialog and get iconTint as text color and again
            // through PayloadCodec.applyTint.
            final e.h_2 dialogUI = dialog.f;

            final MaterialButton positiveBtn = (MaterialButton) dialogUI.g;
            positiveBtn.setTextColor(iconTint);
            PayloadCodec.applyTint(positiveBtn, iconTint);

            final MaterialButton negativeBtn = (MaterialButton) dialogUI.j;
            negativeBtn.setTextColor(iconTint);
            PayloadCodec.applyTint(negativeBtn, iconTint);
        } else {
            // If we are not allowed to show a rationale prompt - then we must request
            // permissions traditionally, by showing permission dialog.
            final androidx.activity.result.ActivityResultLauncher<Object> launcher = PermissionRequest.getLauncher(request);
            // The launcher's result reaches onResult through the callback registered in
            // PermissionRequest's constructor, which delivers the result and then clears the
            // request.
            launcher.launch(permissions);
        }
    }

    /**
     * Static entry point for PermissionDialogListener. The dialog and which are passed along
     * unchanged.
     */
    public static void handleDialogClick(final DeniedAction deniedAction,
                                         final Activity activity,
                                         final PermissionRequest request,
                                         final String[] permissions,
                                         final DialogInterface dialog,
                                         final int which) {
        executeDialogAction(deniedAction, activity, request, permissions, dialog, which);
    }

    public static void handleIgnoreClick(final PermissionRequest request,
                                         final ArrayMap<String, Boolean> grantResults,
                                         final DialogInterface dialog,
                                         final int which) {
        sendResults(request, grantResults, dialog, which);
    }

    private static void executeDialogAction(final DeniedAction deniedAction,
                                            final Activity activity,
                                            final PermissionRequest request,
                                            final String[] permissions,
                                            final DialogInterface dialog,
                                            final int which) {
        // START_SETTINGS opens the system app-details screen for this package through a "package:"
        // URI and delivers no result. Any other action relaunches the request for the same
        // permissions.
        if (deniedAction == DeniedAction.START_SETTINGS) {
            final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        } else {
            final androidx.activity.result.ActivityResultLauncher<Object> launcher = PermissionRequest.getLauncher(request);
            launcher.launch(permissions);
        }
    }

    private static void sendResults(final PermissionRequest request,
                                    final Map<String, Boolean> grantResults,
                                    final DialogInterface dialog,
                                    final int which
    ) {
        // Delivery also clears the request's stored permissions and callback.
        PermissionRequest.deliverResult(request, grantResults);
    }

    /**
     * State for one registered fragment. The fragment is held weakly, so this object does not keep
     * it alive, while the callback, the launcher and the pending permission array are held strongly.
     */
    public static final class PermissionRequest {
        private final WeakReference<Fragment> fragment;
        private final androidx.activity.result.ActivityResultLauncher<Object> launcher;
        private WeakReference<PermissionCallback> callback;
        private PermissionCallback callbackStrong;
        private String[] permissions;

        private PermissionRequest(final Fragment fragment) {
            this.fragment = new WeakReference<>(fragment);
            // Registered once per request. Its result callback casts the raw result to a map and
            // forwards it to onResult.
            launcher = fragment.registerForActivityResult(
                    new x0_2(2),
                    result -> onResult((Map<String, Boolean>) result)
            );
        }

        /**
         * The callback is cleared after it runs, so each requestPermissions call is answered at
         * most once. The clear also happens when the callback is null.
         */
        private void onResult(final Map<String, Boolean> grantResults) {
            final PermissionCallback callback = getCallback();
            if (callback != null) {
                callback.onPermissionResult(grantResults);
            }
            setPermissions((String[]) null);
            setCallback(null);
        }

        private Fragment getFragment() {
            return fragment.get();
        }

        private PermissionCallback getCallback() {
            // Null before any callback has been set and after delivery.
            return callback != null ? callback.get() : null;
        }

        private void setCallback(final PermissionCallback callback) {
            this.callbackStrong = callback;
            this.callback = new WeakReference<>(callback);
        }

        private String[] getPermissions() {
            return permissions;
        }

        private void setPermissions(final String[] permissions) {
            this.permissions = permissions;
        }

        private androidx.activity.result.ActivityResultLauncher<Object> getLauncher() {
            return launcher;
        }

        private static void setPermissions(final PermissionRequest request, final String[] permissions) {
            request.setPermissions(permissions);
        }

        private static void setCallback(final PermissionRequest request, final PermissionCallback callback) {
            request.setCallback(callback);
        }

        private static androidx.activity.result.ActivityResultLauncher<Object> getLauncher(final PermissionRequest request) {
            return request.getLauncher();
        }

        private static Fragment getFragment(final PermissionRequest request) {
            return request.getFragment();
        }

        private static PermissionCallback getCallback(final PermissionRequest request) {
            return request.getCallback();
        }

        private static String[] getPermissions(final PermissionRequest request) {
            return request.getPermissions();
        }

        /**
         * Single delivery point used by every path; it runs onResult, which invokes the callback
         * and then resets the request.
         */
        private static void deliverResult(final PermissionRequest request, final Map<String, Boolean> grantResults) {
            request.onResult(grantResults);
        }
    }

}
