/*
 * Emits the Clash runtime status block inside a Compose layout scope, one row after another in
 * this order: a shell header, the VPN/TUN status and running-mode pair, the connection list, the
 * realtime and total traffic rows, and the engine version line. All values are captured in the
 * constructor. Each invoke call reads them again, so a new instance is needed to show new numbers.
 * Byte counts are turned into text with Android's Formatter.formatShortFileSize, using the
 * captured Context.
 */
package com.rendanex.v2.ui.screen;

import android.content.Context;
import android.text.format.Formatter;

import com.rendanex.R;
import com.rendanex.app.CoreRuntimeUiState;

import java.util.List;

public final class ClashRuntimeStatusContent implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public final List connections;
    public final Context context;
    public final long downloadSpeed;
    public final String fallbackVersion;
    public final CoreRuntimeUiState state;
    public final long totalDownload;
    public final long totalUpload;
    public final String tunLabel;
    public final long uploadSpeed;

    /**
     * The speeds and totals are raw byte counts. Any of them may be negative, and invoke clamps
     * each one to zero before formatting.
     */
    public ClashRuntimeStatusContent(CoreRuntimeUiState state, String tunLabel, List connections, Context context, long uploadSpeed, long downloadSpeed, long totalUpload, long totalDownload, String fallbackVersion) {
        this.state = state;
        this.tunLabel = tunLabel;
        this.connections = connections;
        this.context = context;
        this.uploadSpeed = uploadSpeed;
        this.downloadSpeed = downloadSpeed;
        this.totalUpload = totalUpload;
        this.totalDownload = totalDownload;
        this.fallbackVersion = fallbackVersion;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        androidx.compose.foundation.layout.u scope = (androidx.compose.foundation.layout.u) scopeArg;
        androidx.compose.runtime.k_2 _composer = (androidx.compose.runtime.k_2) composerArg;
        int intValue = (Integer) changedArg;
        scope.getClass();
        androidx.compose.runtime.o_2 composerImpl;
        // Skip the content when nothing changed and the composer allows skipping.
        if ((intValue & 0x11) == 16 && (composerImpl = (androidx.compose.runtime.o_2) _composer).z()) {
            composerImpl.M();
            return kotlin.Unit.INSTANCE;
        }
        // The order of these calls sets the order of the rows on screen, so reordering them moves
        // sections in the rendered layout.
        ComposeScreens.renderIconLabel(com.bumptech.glide.d_2.X(_composer, R.string.v2_clash_runtime_shell), ya.l_2.L(), _composer, 0);
        String vpnTunLabel = com.bumptech.glide.d_2.X(_composer, R.string.v2_clash_runtime_vpn_tun);
        CoreRuntimeUiState state = this.state;
        androidx.compose.runtime.o_2 statusComposer;
        int statusRes;
        int statusKey;
        // The service flag only chooses the started or stopped string. Each choice also carries
        // its own group key, so the two branches stay apart in the composition.
        if (state.isServiceActive()) {
            statusComposer = (androidx.compose.runtime.o_2) _composer;
            statusRes = R.string.v2_clash_runtime_started;
            statusKey = 83699893;
        } else {
            statusComposer = (androidx.compose.runtime.o_2) _composer;
            statusRes = R.string.v2_clash_runtime_stopped;
            statusKey = 83701653;
        }
        String runtimeStatus = androidx.compose.runtime.b_2.g(statusComposer, statusKey, statusRes, statusComposer, false);
        String runningModeLabel = com.bumptech.glide.d_2.X(_composer, R.string.v2_clash_runtime_running_mode);
        // tunLabel is shown as the running-mode value beside the translated running-mode label.
        ComposeScreens.showLabelPairs(vpnTunLabel, runtimeStatus, runningModeLabel, this.tunLabel, _composer, 0);
        ComposeScreens.ShowItemList(this.connections, _composer, 0);
        String realtimeTrafficLabel = com.bumptech.glide.d_2.X(_composer, R.string.v2_clash_runtime_realtime_traffic);
        long upload = this.uploadSpeed;
        // The clamp keeps the formatter from producing negative text. For example, an uploadSpeed
        // of -1 is shown the same as 0, with "/s" appended to the size string.
        if (upload < 0) {
            upload = 0;
        }
        // Speeds get a "/s" suffix, but the totals below use the bare formatted size.
        String uploadSpeedText = androidx.activity.b_2.p(Formatter.formatShortFileSize(this.context, upload), "/s");
        long download = this.downloadSpeed;
        if (download < 0) {
            download = 0;
        }
        String downloadSpeedText = androidx.activity.b_2.p(Formatter.formatShortFileSize(this.context, download), "/s");
        String totalTrafficLabel = com.bumptech.glide.d_2.X(_composer, R.string.v2_clash_runtime_total_traffic);
        long uploadTotal = this.totalUpload;
        if (uploadTotal < 0) {
            uploadTotal = 0;
        }
        String uploadText = Formatter.formatShortFileSize(this.context, uploadTotal);
        uploadText.getClass();
        long downloadTotal = this.totalDownload;
        // The download total uses the same zero clamp as the other three values, written inline
        // here.
        String downloadText = Formatter.formatShortFileSize(this.context, downloadTotal >= 0 ? downloadTotal : 0L);
        downloadText.getClass();
        ComposeScreens.StatusRow(realtimeTrafficLabel, uploadSpeedText, downloadSpeedText, totalTrafficLabel, uploadText, downloadText, _composer, 0);
        Object[] formatArgs = new Object[1];
        // When the state has no resolved core source file, the caller-supplied fallbackVersion is
        // shown instead. The result fills the single format argument of the engine-version string.
        String engineVersion = state.getResolvedCoreSourceFile();
        if (engineVersion == null) {
            engineVersion = this.fallbackVersion;
        }
        formatArgs[0] = engineVersion;
        // The version line is paired with the fixed stable label, which does not depend on any
        // state value.
        ComposeScreens.TitledRow(com.bumptech.glide.d_2.W(R.string.v2_clash_engine_version, formatArgs, _composer), com.bumptech.glide.d_2.X(_composer, R.string.v2_clash_stable), _composer, 0);
        return kotlin.Unit.INSTANCE;
    }
}
