/*
 * Builds the virtual-network settings block from values fixed at construction. It shows an enable
 * row whose checked value is settings.enabled and whose change handler wraps onToggle, then a
 * status line chosen by a fixed order of checks. When a network is present, it adds info rows for
 * the address, subnet and network id, plus an optional round-trip row. invoke keeps no state of
 * its own; the only value carried between calls is the wrapped callback, which goes back through
 * the composer.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material3.r7_2
import com.rendanex.R
import com.rendanex.vnet.VnetClientStatus
import com.rendanex.vnet.VnetNetwork
import com.rendanex.vnet.VnetSettings
import com.rendanex.vnet.VnetUiState

/**
 * Every field is read fresh on each invoke. controlsEnabled goes to the switch call beside
 * settings.enabled, and network and clientStatus may be null independently of connected.
 */
class VnetSettingsContent(
    @JvmField val connected: Boolean,
    @JvmField val settings: VnetSettings,
    @JvmField val uiState: VnetUiState,
    @JvmField val clientStatus: VnetClientStatus?,
    @JvmField val network: VnetNetwork?,
    @JvmField val onToggle: (Any?) -> Any?,
    @JvmField val controlsEnabled: Boolean
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.k_2
        // The call does nothing beyond M() only when the low two bits of p2 are exactly 2 and z()
        // also returns true. For example, p2 = 6 qualifies (6 and 3 = 2), but p2 = 7 (7 and 3 = 3)
        // always renders.
        if (((p2 as Int) and 3) == 2 && (composer as androidx.compose.runtime.o_2).z()) {
            (composer as androidx.compose.runtime.o_2).M()
        } else {
            // Enable row: label and switch.
            val fillMaxWidth: FillElement = androidx.compose.foundation.layout.z1_2.a
            val centerVertically = androidx.compose.ui.b_2.k
            // The row policy pairs the k_2.a arrangement with vertical centring, so the label and
            // switch share one baseline band.
            val rowPolicy = androidx.compose.foundation.layout.t1.b(androidx.compose.foundation.layout.k_2.a,
                centerVertically, composer, 48)
            val composerImpl = composer as androidx.compose.runtime.o_2
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val rowModifier = androidx.compose.ui.a_2.c(composer, fillMaxWidth)
            val nodeFactory = androidx.compose.ui.node.g_2.b
            composerImpl.W()
            // When O is true, a new node is built from nodeFactory through l(). Otherwise e0() is
            // called, and the existing node is reused before the policy, locals and modifier are
            // written to it.
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.e0()
            }
            androidx.compose.runtime.d_2.U(composer, rowPolicy, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.d_2.U(composer, localMap, androidx.compose.ui.node.g_2.e)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
            // The composite key hash is written only for a new node, or when the stored value
            // differs from the current P. This avoids a redundant update on every pass.
            if (composerImpl.O || composerImpl.I() != compositeKeyHash) {
                androidx.activity.b_2.y(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.d_2.U(composer, rowModifier, androidx.compose.ui.node.g_2.d)
            val enableLabel = com.bumptech.glide.d_2.X(composer, R.string.v2_vnet_enable)
            val fontWeight = androidx.compose.ui.text.font.s.d
            // LayoutWeightElement(1.0f, true) gives the label all of the width left over, which
            // pushes the 12-unit spacer and the switch to the row's end.
            r7_2.b(enableLabel, LayoutWeightElement(1.0f, true), 0L, 0L, null, fontWeight,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131036)
            val modifier = androidx.compose.ui.n_2.a
            androidx.compose.foundation.layout.b_2.d(composer, androidx.compose.foundation.layout.z1_2.p(modifier, 12f))
            val enabled = settings.enabled
            // The wrapper is rebuilt only when f reports that onToggle differs from the stored
            // one, or when I() returns the j_2.a marker. Otherwise the same ForwardingCallback
            // instance is passed again.
            val toggleChanged = composerImpl.f(onToggle)
            var onCheckedChange = composerImpl.I()
            if (toggleChanged || onCheckedChange === androidx.compose.runtime.j_2.a) {
                onCheckedChange = ForwardingCallback(onToggle, 13)
                composerImpl.b0(onCheckedChange)
            }
            androidx.compose.material3.b7_2.a(enabled, onCheckedChange as (Any?) -> Any?, null, null, controlsEnabled, null, null,
                composer, 0, 108)
            // Matches the W() call made before the row's children, so the spacer that follows is
            // placed outside the row.
            composerImpl.q(true)
            val spacing = 8f
            androidx.compose.foundation.layout.b_2.d(composer, androidx.compose.foundation.layout.z1_2.c(modifier, spacing))
            // Status line derived from the connection, settings and client state.
            val vnetSettingsContent_statusText = if (!connected) {
                androidx.compose.runtime.b_2.f(composerImpl, -718994614, R.string.v2_vnet_status_disconnected, composer, false)
            } else if (!settings.enabled) {
                androidx.compose.runtime.b_2.f(composerImpl, -718991738, R.string.v2_vnet_status_disabled, composer, false)
            } else if (uiState.errorMessage != null) {
                // Branches that format an argument open and close their own group with S(key) and
                // q(false); the plain branches hand their key to b_2.f. Every branch uses a
                // distinct key.
                composerImpl.S(-718988714)
                val text = com.bumptech.glide.d_2.W(R.string.v2_vnet_status_error, arrayOf<Any?>(uiState.errorMessage), composer)
                composerImpl.q(false)
                text
            } else if (uiState.state == "ready") {
                androidx.compose.runtime.b_2.f(composerImpl, -718985337, R.string.v2_vnet_status_connected, composer, false)
            } else if (uiState.state == "auth_failed") {
                composerImpl.S(-718982198)
                val text = com.bumptech.glide.d_2.W(R.string.v2_vnet_status_error,
                    arrayOf<Any?>(clientStatus?.rejectReason ?: "auth_failed"), composer)
                composerImpl.q(false)
                text
            } else if (uiState.state == "waiting_credentials") {
                androidx.compose.runtime.b_2.f(composerImpl, -718977755, R.string.v2_vnet_status_waiting, composer, false)
            } else if (uiState.state == "backoff") {
                composerImpl.S(-718974815)
                val text = com.bumptech.glide.d_2.W(R.string.v2_vnet_status_error,
                    arrayOf<Any?>(clientStatus?.lastError ?: "retry"), composer)
                composerImpl.q(false)
                text
            } else {
                androidx.compose.runtime.b_2.f(composerImpl, -718971640, R.string.v2_vnet_status_connecting, composer, false)
            }
            r7_2.b(vnetSettingsContent_statusText, null, 0L, com.google.firebase.b_2.y(13), null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131062)
            // The info rows depend only on network being non-null. The connection and status
            // checks above do not gate them.
            if (network != null) {
                composerImpl.S(-813131838)
                androidx.compose.foundation.layout.b_2.d(composer, androidx.compose.foundation.layout.z1_2.c(modifier, spacing))
                ComposeScreens.InfoRow(com.bumptech.glide.d_2.X(composer, R.string.v2_vnet_my_ip), network.vip, true, composer, 384, 0)
                ComposeScreens.InfoRow(com.bumptech.glide.d_2.X(composer, R.string.v2_vnet_subnet), network.cidr, true, composer, 384, 0)
                ComposeScreens.InfoRow(com.bumptech.glide.d_2.X(composer, R.string.v2_vnet_network_id), network.networkId, true,
                    composer, 384, 0)
                // This requires clientStatus to be non-null whenever network is. The RTT row
                // appears only for a positive rttMs: 42 shows "42 ms", while 0 or a negative value
                // shows nothing.
                if (clientStatus!!.rttMs > 0L) {
                    composerImpl.S(-718955202)
                    ComposeScreens.InfoRow("RTT", clientStatus.rttMs.toString() + " ms", false, composer, 6, 4)
                } else {
                    // The empty branch here and the no-network branch use the same key,
                    // -818831188.
                    composerImpl.S(-818831188)
                }
                composerImpl.q(false)
            } else {
                composerImpl.S(-818831188)
            }
            // Closes whichever outer group the network check opened.
            composerImpl.q(false)
        }
        return Unit
    }
}
