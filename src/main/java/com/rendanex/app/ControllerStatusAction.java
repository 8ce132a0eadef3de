/*
 * Packs several one-argument state transforms into one class: the variant chosen at construction
 * decides which branch invoke runs, and primary and secondary carry that branch's inputs, cast
 * back to the types the branch expects. Branches map an installed application, apply a diagnostics
 * snapshot or failure to a ControllerDiagnosticsUiState, mark a set of proxies in a ControllerUiState,
 * report bulk delay testing as unavailable, or set the live mode switch status on a
 * CoreRuntimeUiState. State branches return new state objects built from their argument. Pairing
 * a variant with the wrong object types fails with ClassCastException when invoke runs.
 */
package com.rendanex.app;

import android.content.pm.ApplicationInfo;

import com.rendanex.R;
import com.rendanex.core.ControlFailure;
import com.rendanex.core.ControlSuccess;
import com.rendanex.core.ControllerConnectionSnapshot;
import com.rendanex.core.ControllerDiagnosticsSnapshot;
import com.rendanex.core.PreparedRuntime;
import com.rendanex.service.VpnControllerManager;

import functions.OneArgAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class ControllerStatusAction implements OneArgAction {

    // 0 = maps an installed application
    // 1 = applies a refreshed controller diagnostics snapshot
    // 2 = marks the diagnostics refresh as failed
    // 3 = marks the given proxies in the delay state and groups
    // 4 = bulk delay testing unavailable
    // other = switching live controller mode
    public final int variant;
    /**
     * Meaning and type depend on variant: for example, a ControllerDelegate in cases 1, 2 and 4
     * and the proxy name Set in case 3.
     */
    public final Object primary;
    public final Object secondary;

    public ControllerStatusAction(Object primary, int variant, Object secondary) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Shorthand for variant 3: the name set goes to primary and the controller to secondary.
     */
    public ControllerStatusAction(Set set, ControllerDelegate controller, String statusMessage) {
        this(set, 3, controller);
    }

    @Override
    public final Object invoke(Object arg) {
        switch (variant) {

            case 0:
                // The held PackageManagerHolder is passed with the ApplicationInfo to toAppInfo,
                // which builds the result.
                ApplicationInfo applicationInfo = (ApplicationInfo) arg;
                return InstalledAppRepositoryKt.toAppInfo(
                    (PackageManagerHolder) this.secondary,
                    applicationInfo
                );

            // Builds a new ControllerDiagnosticsUiState from the successful snapshot instead of copying arg, so no
            // earlier diagnostics value carries over. Loading is false and the last argument is
            // null.
            case 1:
                ControllerDiagnosticsUiState applyDiagnostics = (ControllerDiagnosticsUiState) arg;
                applyDiagnostics.getClass();
                ControllerDelegate controller = (ControllerDelegate) this.primary;
                ControlSuccess success = (ControlSuccess) this.secondary;
                UiStateDelegate uiState = controller.viewModel.uiStateDelegate;
                String string = VpnControllerManager.INSTANCE.getString(R.string.status_controller_diagnostics_refreshed);
                ControllerDiagnosticsSnapshot snapshot = success.snapshot;
                Double upload = snapshot.uploadKbps;
                Double d = snapshot.downloadKbps;
                Long memoryKb = snapshot.memoryKb;
                Integer num = snapshot.connectionCount;
                Long l2 = snapshot.uploadTotalBytes;
                Long l3 = snapshot.downloadTotalBytes;
                Object logs = snapshot.connectionLogs;
                UiStateDelegate logMapper = controller.viewModel.uiStateDelegate;
                ArrayList list = new ArrayList<>(kotlin.collections.p_2.b0((Iterable) logs));
                // Each connection snapshot is copied field by field into a
                // ControllerConnectionUiState, in the iteration order of the logs.
                for (Iterator iterator = ((Iterable) logs).iterator(); iterator.hasNext();) {
                    ControllerConnectionSnapshot connection = (ControllerConnectionSnapshot) iterator.next();
                    logMapper.getClass();
                    connection.getClass();
                    list.add(new ControllerConnectionUiState(connection.getId(), connection.getNetwork(),
                            connection.getProcessName(), connection.getSourceAddress(), connection.getDestinationAddress(),
                            connection.getHost(), connection.getChainLabel(), connection.getRule(), connection.getUploadBytes(),
                            connection.getDownloadBytes(), connection.getStartTimeLabel(), connection.isProxied()));
                }
                // Wall-clock milliseconds at the moment this transform runs, stored as the refresh
                // time.
                Long refreshedAt = System.currentTimeMillis();
                uiState.getClass();
                return new ControllerDiagnosticsUiState(
                    false,
                    string,
                    upload,
                    d,
                    memoryKb,
                    num,
                    l2,
                    l3,
                    list,
                    refreshedAt,
                    null
                );

            // Copies arg, so earlier diagnostics stay in place. Only loading is turned off, and
            // the status is set to the refresh-failed text with the failure's message.
            case 2:
                ControllerDiagnosticsUiState applyDiagnostics2 = (ControllerDiagnosticsUiState) arg;
                applyDiagnostics2.getClass();
                ControllerDelegate controller2 = (ControllerDelegate) this.primary;
                ControlFailure failure = (ControlFailure) this.secondary;
                controller2.getClass();
                return applyDiagnostics2.copy(
                    false,
                    VpnControllerManager.INSTANCE.getString(R.string.status_controller_diagnostics_refresh_failed),
                    applyDiagnostics2.getUploadKbps(), applyDiagnostics2.getDownloadKbps(), applyDiagnostics2.getMemoryKb(),
                    applyDiagnostics2.getConnectionCount(), applyDiagnostics2.getUploadTotalBytes(),
                    applyDiagnostics2.getDownloadTotalBytes(), applyDiagnostics2.getConnectionLogs(),
                    applyDiagnostics2.getLastUpdatedAtMs(),
                    failure.message
                );

            // For each proxy name in the set, an entry is looked up in the delay map, created if
            // missing, and stored back with its flag set to true. The groups list is also passed
            // through mapMatchingProxies with ActionDispatcher's start-test transform (kind 19).
            case 3:
                ControllerUiState applyUiState = (ControllerUiState) arg;
                applyUiState.getClass();
                Set set = (Set) this.primary;
                ControllerDelegate controller3 = (ControllerDelegate) this.secondary;
                List list2 = applyUiState.getGroups();
                LinkedHashMap linkedHashMap = kotlin.collections.z_2.R(applyUiState.getProxyDelayStateByName());
                Iterator<String> it = set.iterator();
                while (it.hasNext()) {
                    String next = it.next();
                    ControllerProxyOptionUiState entry = (ControllerProxyOptionUiState) linkedHashMap.get(next);
                    // Names missing from the map get a fresh option state, so every name in the
                    // set ends up in the result.
                    if (entry == null) {
                        entry = new ControllerProxyOptionUiState(next, null, false, null);
                    }
                    linkedHashMap.put(
                        next,
                        entry.copy(
                            entry.getName(),
                            null,
                            true,
                            null
                        )
                    );
                    ActionDispatcher event = new ActionDispatcher(19);
                    controller3.getClass();
                    // Reassigned on every pass, so each name's mapping builds on the list the
                    // earlier names produced. An empty set returns the original groups.
                    list2 = ControllerDelegate.mapMatchingProxies(
                        list2,
                        next,
                        event
                    );
                }
                // The result carries the updated delay map and groups.
                return applyUiState.copy(
                    applyUiState.isLoading(),
                    applyUiState.isDelayTesting(),
                    applyUiState.getActiveDelayTargets(),
                    applyUiState.getStatusLine(),
                    applyUiState.getControllerAddress(),
                    linkedHashMap,
                    list2,
                    applyUiState.getErrorMessage(),
                    applyUiState.getNeedsRefresh()
                );

            // Both outcomes show the same unavailable status. The error asks the user to wait for
            // the controller when there is no prepared runtime, the core is not ready or a mode
            // change is pending; otherwise it asks them to load selectors first.
            case 4:
                ControllerUiState applyUiState2 = (ControllerUiState) arg;
                applyUiState2.getClass();
                ControllerDelegate controller4 = (ControllerDelegate) this.primary;
                PreparedRuntime runtime = (PreparedRuntime) this.secondary;
                controller4.getClass();
                String string2 = VpnControllerManager.INSTANCE.getString(R.string.status_bulk_controller_delay_testing_unavailable);
                // Reads the shared settings flow's current value, so the outcome depends on core
                // state at the moment invoke runs, not at construction.
                if (runtime == null
                    || !((CoreRuntimeUiState) VpnControllerManager.INSTANCE.getRuntimeStateFlow().getValue()).isCoreReady()
                    || VpnControllerManager.INSTANCE.hasPendingMode()) {
                    return applyUiState2.copy(
                        applyUiState2.isLoading(),
                        applyUiState2.isDelayTesting(),
                        applyUiState2.getActiveDelayTargets(),
                        string2,
                        applyUiState2.getControllerAddress(),
                        applyUiState2.getProxyDelayStateByName(),
                        applyUiState2.getGroups(),
                        VpnControllerManager.INSTANCE.getString(R.string.error_start_runtime_wait_controller),
                        applyUiState2.getNeedsRefresh()
                    );
                }
                return applyUiState2.copy(
                    applyUiState2.isLoading(),
                    applyUiState2.isDelayTesting(),
                    applyUiState2.getActiveDelayTargets(),
                    string2,
                    applyUiState2.getControllerAddress(),
                    applyUiState2.getProxyDelayStateByName(),
                    applyUiState2.getGroups(),
                    VpnControllerManager.INSTANCE.getString(R.string.error_start_runtime_load_selectors_first),
                    applyUiState2.getNeedsRefresh()
                );

            // Every variant above 4 lands here. It sets the switching-mode status with the mode's
            // label and a null error, using the same mask as LiveControllerModeAction variant 0.
            default:
                CoreRuntimeUiState applyMode = (CoreRuntimeUiState) arg;
                applyMode.getClass();
                SettingsDelegate settings = (SettingsDelegate) this.primary;
                RuntimeMode mode = (RuntimeMode) this.secondary;
                settings.getClass();
                String string3 = VpnControllerManager.INSTANCE.getString(
                    R.string.status_switching_live_controller_mode,
                    new Object[]{VpnControllerManager.INSTANCE.modeLabel(mode)}
                );
                return LiveControllerModeAction.withStatus(applyMode, applyMode.isPreparing(), string3);
        }
    }
}
