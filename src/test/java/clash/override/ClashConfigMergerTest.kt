/*
 * The overrides editor's rules reach the runtime config through ClashConfigMerger when the config
 * is built: user rules go first, upstream repeats of them go, and rules that can't apply are left
 * out.
 */
package clash.override

import com.rendanex.override.OverrideRule
import com.rendanex.override.UserOverrides
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.yaml.snakeyaml.Yaml

@RunWith(RobolectricTestRunner::class)
class ClashConfigMergerTest {
    private val upstream = "mode: rule\nrules:\n  - DOMAIN-SUFFIX,example.org,PROXY\n  - MATCH,DIRECT\n"

    @Test
    fun userRulesGoFirstAndReplaceTheirUpstreamRepeats() {
        val overrides = UserOverrides(
            rules = listOf(
                OverrideRule("DOMAIN-SUFFIX", "example.org", "PROXY"),
                OverrideRule("DOMAIN", "ads.example", "REJECT"),
                OverrideRule("DOMAIN", "off.example", "REJECT", enabled = false),
                OverrideRule("RULE-SET", "missing-set", "PROXY"),
            ),
        )
        val merged = Yaml().load<Map<String, Any?>>(ClashConfigMerger.applyOverrides(upstream, overrides))
        assertEquals(
            listOf("DOMAIN-SUFFIX,example.org,PROXY", "DOMAIN,ads.example,REJECT", "MATCH,DIRECT"),
            merged["rules"],
        )
        assertEquals("rule", merged["mode"])
    }

    @Test
    fun noOverridesOrANonMappingConfigLeaveTheTextAsItIs() {
        assertSame(upstream, ClashConfigMerger.applyOverrides(upstream, UserOverrides()))
        val list = "- a\n- b\n"
        assertSame(list, ClashConfigMerger.applyOverrides(list, UserOverrides(snifferEnabled = true)))
    }
}
