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

    /** A city or country whose name begins like another country's code or name is its own. */
    @Test
    fun aNameBeginningLikeAnotherCountryFindsItsOwn() {
        assertEquals("RU", CountryDetector.detectCountry("Moscow 01", null))
        assertEquals("EG", CountryDetector.detectCountry("Cairo", null))
        assertEquals("NG", CountryDetector.detectCountry("Nigeria", null))
    }

    @Test
    fun blankOrUnknownTextFindsNothing() {
        assertNull(CountryDetector.detectCountry("  ", null))
        assertNull(CountryDetector.countryFlag(null, null))
    }
}
