/*
 * The face of the store's top-up submit button: a progress ring while the order is being
 * submitted, the submit label otherwise.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendanex.R

class SubmitButtonContent(
    @JvmField val submitting: State<*>,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        if (submitting.value == true) CircularProgressIndicator(Modifier.size(18.dp))
        else Text(stringResource(R.string.v2_store_payment_submit))
        return Unit
    }
}
