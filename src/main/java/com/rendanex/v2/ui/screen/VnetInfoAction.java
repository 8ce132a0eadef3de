/*
 * Runs one of two behaviours, fixed by the constructor used: kind 0 starts an update check, and
 * kind 1 sends changed name and vip values for a vnet peer. The two constructors put different
 * values into the same Object fields. For kind 0, network, peer, errorState and onSubmit hold the
 * scope, Context, ApiHubClient and MainUiState, nameState holds the checking flag and vipState the
 * update info. Each case casts the fields back to the types its constructor stored.
 */
package com.rendanex.v2.ui.screen;

import android.content.Context;

import com.rendanex.bootstrap.ApiHubClient;
import com.rendanex.app.MainUiState;
import com.rendanex.v2.ui.vm.SetVnetDevice;
import com.rendanex.vnet.VnetNetwork;
import com.rendanex.vnet.VnetPeer;

import functions.NoArgAction;
import functions.OneArgAction;

public final class VnetInfoAction implements NoArgAction {
    public final int kind;
    /**
     * Holds the coroutine scope for kind 0 and the VnetNetwork for kind 1.
     */
    public final Object network;
    public final androidx.compose.runtime.c1_2 nameState;
    public final Object peer;
    public final androidx.compose.runtime.c1_2 vipState;
    public final Object errorState;
    public final Object onSubmit;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                kotlinx.coroutines.internal.d_2 scope = (kotlinx.coroutines.internal.d_2) this.network;
                androidx.compose.runtime.c1_2 isChecking2 = this.nameState;
                Context context2 = (Context) this.peer;
                ApiHubClient apiHubClient = (ApiHubClient) this.errorState;
                MainUiState uiState = (MainUiState) this.onSubmit;
                androidx.compose.runtime.c1_2 updateInfo2 = this.vipState;
                // Start an update check unless one is already running.
                if (!((Boolean) isChecking2.getValue()).booleanValue()) {
                    // Both state holders, the Context, the client and the UI state are handed to
                    // the AboutPage check block, which is passed with the scope and 3 to c0_2.w.
                    kotlinx.coroutines.c0_2.w(scope, null, null, new AboutPageKt$AboutPage$startCheckUpdate$1(context2, apiHubClient, uiState, isChecking2, updateInfo2, null), 3);
                }
                return kotlin.Unit.INSTANCE;
            default:
                VnetNetwork network2 = (VnetNetwork) this.network;
                VnetPeer peer2 = (VnetPeer) this.peer;
                androidx.compose.runtime.c1_2 submitError2 = (androidx.compose.runtime.c1_2) this.errorState;
                OneArgAction onSubmit2 = (OneArgAction) this.onSubmit;
                androidx.compose.runtime.c1_2 name2 = this.nameState;
                androidx.compose.runtime.c1_2 vip2 = this.vipState;
                // The name candidate is the text L0 returns for the current field value.
                CharSequence trimmedName = kotlin.text.n_2.L0((String) name2.getValue());
                String nextName = trimmedName.toString();
                boolean hasName = true;
                if (nextName.length() <= 0) {
                    hasName = false;
                }
                // Only changed, non-empty values are submitted.
                if (!hasName || nextName.equals(peer2.getName())) {
                    nextName = null;
                }
                CharSequence trimmedVip = kotlin.text.n_2.L0((String) vip2.getValue());
                String nextVip = trimmedVip.toString();
                boolean hasVip = true;
                if (nextVip.length() <= 0) {
                    hasVip = false;
                }
                // The vip value follows the same rule as the name, compared with peer2.getVip().
                if (!hasVip || nextVip.equals(peer2.getVip())) {
                    nextVip = null;
                }
                // The error is cleared on every submit, even when nothing is sent.
                submitError2.setValue(null);
                if (nextName != null || nextVip != null) {
                    // With a null network nothing is sent, even if values changed.
                    if (network2 != null) {
                        // A field left as null in SetVnetDevice is one that is empty or unchanged.
                        onSubmit2.invoke(new SetVnetDevice(network2.getNetworkId(), peer2.getDeviceId(), nextName, nextVip));
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 1; the parameter order differs from the field order, so check each assignment
     * before changing callers.
     */
    public VnetInfoAction(androidx.compose.runtime.c1_2 nameState, androidx.compose.runtime.c1_2 vipState, androidx.compose.runtime.c1_2 errorState, VnetNetwork network2, VnetPeer peer2, OneArgAction onSubmit2) {
        this.kind = 1;
        this.network = network2;
        this.nameState = nameState;
        this.peer = peer2;
        this.vipState = vipState;
        this.errorState = errorState;
        this.onSubmit = onSubmit2;
    }

    /**
     * Sets kind 0, filling the vnet-named fields with the update-check values.
     */
    public VnetInfoAction(kotlinx.coroutines.internal.d_2 scope, androidx.compose.runtime.c1_2 isChecking, Context context, ApiHubClient apiHubClient, MainUiState mainUiState, androidx.compose.runtime.c1_2 updateInfo) {
        this.kind = 0;
        this.network = scope;
        this.nameState = isChecking;
        this.peer = context;
        this.errorState = apiHubClient;
        this.onSubmit = mainUiState;
        this.vipState = updateInfo;
    }
}
