/*
 * Forwards each intent unchanged to the held view model's dispatch, wherever an intent callback is
 * expected.
 */
package com.rendanex.v2.ui

import com.rendanex.v2.ui.vm.NinjaV2Intent
import com.rendanex.v2.ui.vm.NinjaV2ViewModel

class NinjaV2AppDispatchRefSecond(
    private val receiver: NinjaV2ViewModel,
) : (NinjaV2Intent) -> Unit {
    override fun invoke(p1: NinjaV2Intent) {
        receiver.dispatch(p1)
    }
}
