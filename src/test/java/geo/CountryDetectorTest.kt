/*
 * The Surf dashboard labels each node with the country that CountryDetector finds in its name and
 * server, and shows that country's flag.
 */
package geo

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CountryDetectorTest {
    @Test
    fun findsTheCountryInANodeNameAndItsFlag() {
        assertEquals("HK", CountryDetector.detectCountry("HK-01 Tokyo", null))
        assertEquals("GB", CountryDetector.detectCountry("xyz lhr", null))
        assertEquals("\uD83C\uDDEF\uD83C\uDDF5", CountryDetector.countryFlag("Tokyo 02", ""))
    }

    @Test
    fun blankOrUnknownTextFindsNothing() {
        assertNull(CountryDetector.detectCountry("  ", null))
        assertNull(CountryDetector.countryFlag(null, null))
    }
}
