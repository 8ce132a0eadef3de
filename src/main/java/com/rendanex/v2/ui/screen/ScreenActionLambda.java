/*
 * Bundles four screen click handlers into one no-argument action selected by kind. They cover
 * opening an update download, confirming a wallet recharge behind a busy flag, removing a device
 * from a vnet network, and loading a peer into state holders. The three object slots hold
 * different types per kind and are cast on use, so the caller must pass them in the order the
 * chosen branch expects. Every branch writes the shared c1_2 state.
 */
package com.rendanex.v2.ui.screen;

import android.content.Context;

import com.rendanex.app.VersionDownloadSource;
import com.rendanex.v2.ui.vm.ConfirmWalletRecharge;
import com.rendanex.v2.ui.vm.RemoveVnetDevice;
import com.rendanex.vnet.VnetNetwork;
import com.rendanex.vnet.VnetPeer;

import java.util.ArrayList;

public final class ScreenActionLambda implements functions.NoArgAction {
    public final int kind;
    public final Object first;
    public final androidx.compose.runtime.c1_2 state;
    public final Object second;
    public final Object third;

    /**
     * Takes state as its second argument; the other constructor takes it fourth, and both fill the
     * same fields.
     */
    public ScreenActionLambda(Object first, androidx.compose.runtime.c1_2 state, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.state = state;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AboutUpdateInfo aboutUpdateInfo = (AboutUpdateInfo) this.first;
                AboutLinks aboutLinks = (AboutLinks) this.second;
                Context context = (Context) this.third;
                String str = aboutUpdateInfo.getDownloadUrl();
                // A url for which v0 is true is treated the same as a missing one, so the code
                // falls through to the download list.
                if (kotlin.text.n_2.v0(str)) {
                    str = null;
                }
                if (str == null) {
                    // First download source with a non-blank url, else the official site.
                    ArrayList downloads = aboutUpdateInfo.getDownloads();
                    int size = downloads.size();
                    int index = 0;
                    Object candidate;
                    // Stops at the first source whose url fails the v0 check; an empty list, or
                    // one where every url passes it, leaves candidate null. For sources A (v0
                    // true) and B (v0 false), B is picked.
                    do {
                        if (index >= size) {
                            candidate = null;
                            break;
                        }
                        candidate = downloads.get(index);
                        index++;
                    } while (kotlin.text.n_2.v0(((VersionDownloadSource) candidate).url));
                    VersionDownloadSource versionDownloadSource = (VersionDownloadSource) candidate;
                    str = versionDownloadSource != null ? versionDownloadSource.url : null;
                    if (str == null) {
                        str = aboutLinks.officialSite;
                    }
                }
                ComposeScreens.launchAppOrFallback(context, str, aboutLinks.officialSite);
                // When mustUpdate is true the state is left as it was; only for an optional update
                // is it set to null after the launch.
                if (!aboutUpdateInfo.getMustUpdate()) {
                    this.state.setValue(null);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                functions.OneArgAction onEvent = (functions.OneArgAction) this.first;
                String orderId = (String) this.second;
                functions.NoArgAction onDone = (functions.NoArgAction) this.third;
                androidx.compose.runtime.c1_2 busyState = this.state;
                // The busy flag is set before dispatch and cleared right after in the same call,
                // so it only turns away a second invocation that arrives while onEvent is still
                // running. onDone runs only when the call was not turned away.
                if (!((Boolean) busyState.getValue()).booleanValue()) {
                    busyState.setValue(Boolean.TRUE);
                    onEvent.invoke(new ConfirmWalletRecharge(orderId));
                    busyState.setValue(Boolean.FALSE);
                    onDone.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                VnetNetwork vnetNetwork = (VnetNetwork) this.first;
                functions.OneArgAction onVnetEvent = (functions.OneArgAction) this.second;
                VnetPeer vnetPeer = (VnetPeer) this.third;
                // State is cleared before the network check, so it resets even when vnetNetwork is
                // null and nothing is dispatched; vnetPeer is dereferenced only when the network
                // exists.
                this.state.setValue(null);
                if (vnetNetwork != null) {
                    onVnetEvent.invoke(new RemoveVnetDevice(vnetNetwork.getNetworkId(), vnetPeer.getDeviceId()));
                }
                return kotlin.Unit.INSTANCE;
            default:
                VnetPeer vnetPeer2 = (VnetPeer) this.first;
                androidx.compose.runtime.c1_2 nameState = (androidx.compose.runtime.c1_2) this.second;
                androidx.compose.runtime.c1_2 vipState = (androidx.compose.runtime.c1_2) this.third;
                // Stores the peer and copies its name and vip into the other two state holders
                // together, so all three start from the same peer.
                this.state.setValue(vnetPeer2);
                nameState.setValue(vnetPeer2.getName());
                vipState.setValue(vnetPeer2.getVip());
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Fills the same fields as the first constructor, but with state as the fourth argument
     * instead of the second.
     */
    public ScreenActionLambda(Object first, Object second, Object third, androidx.compose.runtime.c1_2 state, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.state = state;
    }
}
