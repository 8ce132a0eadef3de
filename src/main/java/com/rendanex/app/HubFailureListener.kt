/*
 * Hands the hub client's network failures to the bootstrap delegate, which counts them and fails
 * over to another hub on the third one.
 */
package com.rendanex.app

class HubFailureListener(private val delegate: BootstrapDelegate) : (String) -> Unit {
    override fun invoke(hub: String) {
        delegate.attemptHubFailover()
    }
}
