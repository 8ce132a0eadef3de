/*
 * The first problem the overrides editor found in the user's proxy nodes: the node's position,
 * its name and the error code. Saving waits until it is gone.
 */
package validation

import com.rendanex.override.OverrideProxyNodeError

data class ProxyNodeError(
    @JvmField val index: Int,
    @JvmField val name: String,
    @JvmField val code: OverrideProxyNodeError.Code,
)
