/*
 * Three unrelated one-argument transforms chosen by variant: start a diagnostics refresh on the
 * diagnostics state, report controller delay testing as unavailable on the controller state, or
 * register log entries as items of a lazy list. The boolean field serves each branch differently:
 * it picks the syncing or refreshing text, chooses which error text to show, or is handed to each
 * log item's content.
 */
package com.rendanex.app;

import com.rendanex.R;
import com.rendanex.service.VpnControllerManager;
import com.rendanex.v2.ui.screen.KernelDetailPageKt$LogsTab$lambda$29$lambda$28$$inlined$items$default$1;
import com.rendanex.v2.ui.screen.KernelDetailPageKt$LogsTab$lambda$29$lambda$28$$inlined$items$default$3;
import com.rendanex.v2.ui.screen.KernelDetailPageKt$LogsTab$lambda$29$lambda$28$$inlined$items$default$4;

import functions.OneArgAction;

import java.util.List;

public final class ControllerDiagnosticsAction implements OneArgAction {

    // 0 = diagnostics refresh started (syncing or refreshing)
    // 1 = controller delay testing unavailable
    // other = adds the log items to the lazy list
    public final int variant;
    public final Object source;
    public final boolean isLoadingFlag;

    public ControllerDiagnosticsAction(int variant, Object source, boolean isLoadingFlag) {
        this.variant = variant;
        this.source = source;
        this.isLoadingFlag = isLoadingFlag;
    }

    /**
     * Shorthand for variant 0, so isLoadingFlag chooses between the syncing and refreshing
     * messages.
     */
    public ControllerDiagnosticsAction(boolean isLoadingFlag, ControllerDelegate controllerDelegate) {
        this(0, controllerDelegate, isLoadingFlag);
    }

    @Override
    public final Object invoke(Object arg) {
        switch (variant) {

            case 0:
                ControllerDiagnosticsUiState applyDnsState = (ControllerDiagnosticsUiState) arg;
                applyDnsState.getClass();
                ControllerDelegate controller = (ControllerDelegate) this.source;
                String string;
                if (this.isLoadingFlag) {
                    controller.getClass();
                    string = VpnControllerManager.INSTANCE.getString(R.string.status_syncing_controller_diagnostics);
                } else {
                    controller.getClass();
                    string = VpnControllerManager.INSTANCE.getString(R.string.status_refreshing_controller_diagnostics);
                }
                // Turns loading on with the chosen status and a null error, keeping the rest of
                // arg.
                return applyDnsState.copy(
                    true,
                    string,
                    applyDnsState.getUploadKbps(),
                    applyDnsState.getDownloadKbps(),
                    applyDnsState.getMemoryKb(),
                    applyDnsState.getConnectionCount(),
                    applyDnsState.getUploadTotalBytes(),
                    applyDnsState.getDownloadTotalBytes(),
                    applyDnsState.getConnectionLogs(),
                    applyDnsState.getLastUpdatedAtMs(),
                    null
                );

            case 1:
                ControllerUiState applyUiState = (ControllerUiState) arg;
                applyUiState.getClass();
                ControllerDelegate controller2 = (ControllerDelegate) this.source;
                controller2.getClass();
                String string2 = VpnControllerManager.INSTANCE.getString(R.string.status_controller_delay_testing_unavailable);
                // Shows the same status as the unavailable branch in ControllerStateErrorAction's
                // neighbours; true shows the wait-for-controller error, false the
                // load-selectors-first error.
                return applyUiState.copy(
                    applyUiState.isLoading(),
                    applyUiState.isDelayTesting(),
                    applyUiState.getActiveDelayTargets(),
                    string2,
                    applyUiState.getControllerAddress(),
                    applyUiState.getProxyDelayStateByName(),
                    applyUiState.getGroups(),
                    this.isLoadingFlag
                        ? VpnControllerManager.INSTANCE.getString(R.string.error_start_runtime_wait_controller)
                        : VpnControllerManager.INSTANCE.getString(R.string.error_start_runtime_load_selectors_first),
                    applyUiState.getNeedsRefresh()
                );

            default:
                // In this branch, source is the list of log items and arg is the lazy list scope.
                List items = (List) this.source;
                androidx.compose.foundation.lazy.n_2 lazyListScope = (androidx.compose.foundation.lazy.n_2) arg;
                lazyListScope.getClass();
                items.getClass();
                // Both the content-type lookup and the item content read from this wrapped list,
                // so the item count and indices agree.
                List itemList = new kotlin.collections.a0_2(items);
                KernelDetailPageKt$LogsTab$lambda$29$lambda$28$$inlined$items$default$1 emptyContentType =
                    KernelDetailPageKt$LogsTab$lambda$29$lambda$28$$inlined$items$default$1.INSTANCE;
                int itemCount = itemList.size();
                KernelDetailPageKt$LogsTab$lambda$29$lambda$28$$inlined$items$default$3 contentType =
                    new KernelDetailPageKt$LogsTab$lambda$29$lambda$28$$inlined$items$default$3(emptyContentType, itemList);
                KernelDetailPageKt$LogsTab$lambda$29$lambda$28$$inlined$items$default$4 itemContent =
                    new KernelDetailPageKt$LogsTab$lambda$29$lambda$28$$inlined$items$default$4(itemList, this.isLoadingFlag);
                androidx.compose.runtime.internal.a_2 cardContent =
                    new androidx.compose.runtime.internal.a_2(-632812321, itemContent, true);
                // The scope passed as arg must also be of this concrete type, or the cast throws
                // ClassCastException.
                androidx.compose.foundation.lazy.h_2 itemScope = (androidx.compose.foundation.lazy.h_2) lazyListScope;
                itemScope.r(itemCount, null, contentType, cardContent);
                // Returns Unit because the branch only adds items; its whole effect is on the list
                // scope.
                return kotlin.Unit.INSTANCE;
        }
    }
}
