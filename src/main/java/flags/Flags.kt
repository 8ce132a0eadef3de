/*
 * The flag shown beside a proxy node: the country that CountryDetector finds in the node's name,
 * with the node's region as the hint, drawn as its regional-indicator emoji.
 */
package flags

import geo.CountryDetector

/** The flag emoji for the node, or null when no country is found. */
fun flagFor(name: String?, region: String?): String? = CountryDetector.countryFlag(name, region)
