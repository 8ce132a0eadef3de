/*
 * The subscription the hub sends may come wrapped in Base64 and JSON; SubscriptionDecoder unwraps
 * it to the YAML config that the runtime builds on.
 */
package com.rendanex.subscription

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class SubscriptionDecoderTest {
    private val yaml = "proxies:\n  - name: hk-01\n    type: ss\nrules:\n  - MATCH,DIRECT"

    private fun b64(text: String) = Base64.getEncoder().encodeToString(text.toByteArray())

    @Test
    fun unwrapsBase64InsideJsonToTheYamlConfig() {
        val body = "{\"code\":0,\"data\":\"${b64(yaml)}\"}"
        assertEquals(yaml, SubscriptionDecoder.decodeSubscription(0, b64(body), ""))
    }

    @Test
    fun textThatNeverReachesYamlGivesNull() {
        assertNull(SubscriptionDecoder.decodeSubscription(0, "{\"code\":1,\"msg\":\"expired\"}", ""))
        // Five layers of Base64 pass the depth cap.
        var deep = yaml
        repeat(5) { deep = b64(deep) }
        assertNull(SubscriptionDecoder.decodeSubscription(0, deep, ""))
    }
}
