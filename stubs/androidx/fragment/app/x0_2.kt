/*
 * Stand-in for the shrinker's name of AndroidX's merged ActivityResultContracts
 * (androidx.fragment.app.x0_2); the kind picks the contract, as the callers use it: 2 is
 * RequestMultiplePermissions (a map of permission to grant), 3 is StartActivityForResult (an
 * androidx.activity.result.a_2). Both hand on to the served contracts.
 */
package androidx.fragment.app

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.a_2
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class x0_2(private val kind: Int) : ActivityResultContract<Any?, Any?>() {

    @Suppress("UNCHECKED_CAST")
    private val contract: ActivityResultContract<Any?, Any?> =
        when (kind) {
            2 -> ActivityResultContracts.RequestMultiplePermissions()
            3 -> ActivityResultContracts.StartActivityForResult()
            else -> throw IllegalArgumentException("no activity result contract of kind $kind")
        } as ActivityResultContract<Any?, Any?>

    override fun createIntent(context: Context, input: Any?): Intent = contract.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = wrap(contract.parseResult(resultCode, intent))

    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any?>? =
        contract.getSynchronousResult(context, input)?.let { SynchronousResult(wrap(it.value)) }

    // StartActivityForResult answers the served ActivityResult; the callers read the shrunk a_2.
    private fun wrap(result: Any?): Any? =
        if (result is ActivityResult) a_2(result.resultCode, result.data) else result
}
