/*
 * Builds a fresh CoreRuntimeUiState from a fixed VpnServiceSnapshot, an optional PreparedRuntime
 * and a few captured strings; the state passed to invoke contributes nothing but its type. Most
 * runtime fields take the prepared runtime's value first and fall back to the snapshot, while
 * traffic counters and tunnel state always come straight from the snapshot. The AI-plus and Vnet
 * parts are filled only while the service is active, so a stopped service shows empty sections.
 * The object is immutable, so calling invoke twice with any input gives equal results as long as
 * the snapshot getters do.
 */
package com.rendanex.service;

import com.rendanex.aiplus.AIPlusUiState;
import com.rendanex.app.CoreRuntimeUiState;
import com.rendanex.core.PreparedRuntime;
import com.rendanex.vnet.VnetUiState;
import com.rendanex.vpn.VpnServiceSnapshot;

import java.util.List;

import functions.OneArgAction;

import kotlin.collections.o_2;
import kotlin.text.n_2;

/**
 * Every field is set once in the constructor and only read in invoke, so one builder can be reused
 * for any number of calls.
 */
public final class ServiceStatusBuilder implements OneArgAction {
    public final boolean vpnRequested;
    public final VpnServiceSnapshot vpnSnapshot;
    public final String sessionId;
    public final PreparedRuntime runtime;
    public final String appVersion;
    public final String subscriptionUrl;

    public ServiceStatusBuilder(
        boolean vpnRequested,
        VpnServiceSnapshot vpnSnapshot,
        String sessionId,
        PreparedRuntime runtime,
        String appVersion,
        String subscriptionUrl
    ) {
        this.vpnRequested = vpnRequested;
        this.vpnSnapshot = vpnSnapshot;
        this.sessionId = sessionId;
        this.runtime = runtime;
        this.appVersion = appVersion;
        this.subscriptionUrl = subscriptionUrl;
    }

    @Override
    public final Object invoke(Object p0) {
        // The incoming state is only cast and null-checked; no value is copied from it, so earlier
        // UI data is dropped on every call.
        CoreRuntimeUiState t = (CoreRuntimeUiState)p0;
        String defaultProfileKey = "default";
        t.getClass();
        VpnServiceSnapshot vpnServiceSnapshot = this.vpnSnapshot;
        boolean serviceActive = vpnServiceSnapshot.isServiceActive();
        boolean coreReady = vpnServiceSnapshot.isCoreReady();
        boolean tunReady = vpnServiceSnapshot.isTunReady();
        PreparedRuntime prepared = this.runtime;
        String profileKey;
        // Profile key order is prepared runtime, then snapshot, then "default". With no prepared
        // runtime and a snapshot key of null, the result is "default".
        if (prepared == null || (profileKey = prepared.getProfileKey()) == null) {
            profileKey = vpnServiceSnapshot.getProfileKey();
            if (profileKey == null) {
                profileKey = defaultProfileKey;
            }
        }

        List<String> deviceAbis;
        String device;
        // Device text exists only when a prepared runtime supplies ABIs; the snapshot has no
        // fallback for it.
        if (prepared != null && (deviceAbis = prepared.getDeviceAbis()) != null) {
            device = o_2.s0(
                deviceAbis, " / ", null, null,
                null, 62
            );
        } else {
            device = null;
        }

        String coreAbi;
        // Core ABI, source file and native library name come only from the prepared runtime; a
        // null value or one that fails the n_2.v0 test becomes null.
        if (prepared == null ||
            (coreAbi = prepared.getResolvedCoreAbi())
                == null ||
            n_2.v0(coreAbi)
        ) {
            coreAbi = null;
        }

        String sourceFile;
        if (prepared == null ||
            (sourceFile = prepared.getResolvedCoreSourceFile())
                == null ||
            n_2.v0(sourceFile)
        ) {
            sourceFile = null;
        }

        String nativeLibraryName;
        if (prepared == null ||
            (nativeLibraryName = prepared.getNativeLibraryName())
                == null ||
            n_2.v0(nativeLibraryName)
        ) {
            nativeLibraryName = null;
        }

        // The prepared controller address is only shown while the core is not ready yet
        String controllerAddress = vpnServiceSnapshot.getControllerAddress();
        // A non-null snapshot address is always kept, even when the core is ready; the readiness
        // check applies only to the prepared runtime's address.
        if (controllerAddress == null) {
            if (prepared != null) {
                controllerAddress =
                    prepared.getControllerAddress();
                if (controllerAddress == null || vpnServiceSnapshot.isCoreReady()) {
                    controllerAddress = null;
                }
            } else {
                controllerAddress = null;
            }
        }
        String configPath;
        // Config path and home dir prefer the prepared runtime and use the snapshot only when that
        // value is null or no runtime is prepared.
        if (prepared == null ||
            (configPath =
                prepared.getRuntimeConfigPath())
                == null
        ) {
            configPath = vpnServiceSnapshot.getRuntimeConfigPath();
        }

        String homeDir;
        if (prepared == null ||
            (homeDir =
                prepared.getHomeDirPath())
                == null
        ) {
            homeDir = vpnServiceSnapshot.getRuntimeHomeDir();
        }

        String tunnelState = vpnServiceSnapshot.getTunnelState();
        Long currentUpload = vpnServiceSnapshot.getNativeCurrentUploadBytes();
        Long currentDownload = vpnServiceSnapshot.getNativeCurrentDownloadBytes();
        Long totalUpload = vpnServiceSnapshot.getNativeTotalUploadBytes();
        Long totalDownload = vpnServiceSnapshot.getNativeTotalDownloadBytes();

        Long lastUpdated;
        // When a prepared runtime exists, its generation time is used even if null; the snapshot's
        // timestamp is read only without one.
        if (prepared != null) {
            lastUpdated = prepared.getGeneratedAtMs();
        } else {
            lastUpdated = vpnServiceSnapshot.getLastUpdatedAtMs();
        }

        String subError;
        String str = this.subscriptionUrl;
        // A null subscription URL yields no error text; otherwise
        // VpnControllerManager.toUserErrorMessage produces it from the URL.
        if (str != null) {
            VpnControllerManager vpnControllerManager = VpnControllerManager.INSTANCE;
            subError = VpnControllerManager.toUserErrorMessage(str);
        } else {
            subError = null;
        }

        // Each AI-plus value is kept only while the service is active, so stale session data from
        // a stopped service is not shown.
        boolean logCatcher = vpnServiceSnapshot.isServiceActive() && vpnServiceSnapshot.getAiPlusSessionActive();

        String logCatStr = vpnServiceSnapshot.getAiPlusAssignedIpv6();

        String assignedIP = logCatStr != null && vpnServiceSnapshot.isServiceActive() ? logCatStr : null;

        logCatStr = vpnServiceSnapshot.getAiPlusProtocol();
        String protocol = logCatStr != null && vpnServiceSnapshot.isServiceActive() ? logCatStr : null;

        String err = vpnServiceSnapshot.getAiPlusError();
        String error = err != null && vpnServiceSnapshot.isServiceActive() ? err : null;
        AIPlusUiState aIPlusUiState = new AIPlusUiState(logCatcher, assignedIP, protocol, error, false);

        // The Vnet JSON is parsed only for an active service; otherwise a default VnetUiState is
        // built without reading the JSON.
        VnetUiState vnetUiState = vpnServiceSnapshot.isServiceActive()
                ? VnetUiState.Companion.fromJson(vpnServiceSnapshot.getVnetStatusJson())
                : new VnetUiState();

        // Arguments are positional, so their order must match the CoreRuntimeUiState constructor
        // exactly.
        return new CoreRuntimeUiState(this.vpnRequested,
            serviceActive, coreReady, tunReady, this.sessionId, profileKey,
            this.appVersion, device, coreAbi, sourceFile,
            nativeLibraryName, controllerAddress, configPath, homeDir,
            tunnelState, currentUpload, currentDownload, totalUpload,
            totalDownload, lastUpdated, subError,
            aIPlusUiState, vnetUiState);
    }
}
