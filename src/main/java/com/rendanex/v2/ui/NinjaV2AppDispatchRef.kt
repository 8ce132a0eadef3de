/*
 * Lets the view model be passed as a plain intent callback, forwarding each intent unchanged.
 */
package com.rendanex.v2.ui

import com.rendanex.v2.ui.vm.NinjaV2Intent
import com.rendanex.v2.ui.vm.NinjaV2ViewModel

class NinjaV2AppDispatchRef(
    private val receiver: NinjaV2ViewModel,
) : (NinjaV2Intent) -> Unit {
    override fun invoke(p1: NinjaV2Intent) {
        receiver.dispatch(p1)
    }
}
