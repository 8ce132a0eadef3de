/*
 * Guesses a country code from free text such as a server name plus an optional hint, then can turn
 * that code into a flag emoji. detectCountry lowercases the combined text and tries four passes in
 * a fixed order: hand-written name and prefix rules, three-letter airport codes, bare two-letter
 * ISO codes, and country names built from JDK locale data. The first pass that finds anything
 * wins, and every result goes through normalizeCountryCode, so UK becomes GB. All tables are built
 * once, when the object is first used.
 */
package geo

import java.util.Locale
import java.util.regex.Pattern

object CountryDetector {
    /**
     * Returns a normalized code, or null when the input is blank or no pass matches. Passes stop
     * at the first hit and rules are tried in list order, so "HK-01 Tokyo" gives HK. The HK prefix
     * pattern matches "hk" followed by a dash before the JP rule is ever tried.
     */
    @JvmStatic
    fun detectCountry(name: String?, hint: String?): String? {
        // The hint is appended only when it has text, so a blank hint adds no stray space, and a
        // null name contributes nothing.
        val text = buildString {
            append(name ?: "")
            if (!hint.isNullOrBlank()) {
                append(' ')
                append(hint)
            }
        }.trim()
        val value = text.lowercase()
        // Checked after joining and trimming, so a name and hint made only of whitespace return
        // null before any regex runs.
        if (value.isBlank()) return null

        // First pass: a rule is chosen when any one of its patterns matches anywhere in the text.
        // Rule codes are stored as written, so the UK rule's "UK" is converted to GB here.
        countryRules.firstOrNull { rule -> rule.patterns.any { it.containsMatchIn(value) } }?.let { return normalizeCountryCode(it.code) }

        // Second pass: standalone three-letter tokens are checked in order of appearance and
        // uppercased for lookup. For "xyz lhr", xyz is not in the table and LHR maps to GB.
        airportCodePattern.findAll(value).forEach { match ->
            airportToCountry[match.groupValues[1].uppercase()]?.takeIf { it.isNotBlank() }?.let { return normalizeCountryCode(it) }
        }

        // Third pass: a standalone two-letter token is accepted only if the JDK lists it as an ISO
        // country or it is EU. With "np 01" nothing earlier matches and NP is returned, while a
        // token in neither set is skipped and the scan continues.
        twoLetterCodePattern.findAll(value).forEach { match ->
            val candidate = match.groupValues[1].uppercase()
            if (candidate in isoCountryCodes || candidate in euCountries) {
                return normalizeCountryCode(candidate)
            }
        }

        // Last pass: matches full country names from the locale data, which covers countries that
        // have no hand-written rule.
        localNameRules.firstOrNull { rule -> rule.patterns.any { it.containsMatchIn(value) } }?.let { return normalizeCountryCode(it.code) }

        return null
    }

    /**
     * Returns the flag for the detected country, or null when nothing is detected or the code is
     * not exactly two letters.
     */
    @JvmStatic
    fun countryFlag(name: String?, hint: String?): String? {
        val code = detectCountry(name, hint) ?: return null
        val normalized = normalizeCountryCode(code) ?: return null
        // EU passes this check, so it yields the regional indicator pair for E and U.
        if (normalized.length != 2 || normalized.any { !it.isLetter() }) return null
        // Shift each letter into the regional indicator symbol range ('A' -> U+1F1E6)
        val builder = StringBuilder()
        for (ch in normalized) {
            // 'G' is 71, and 71 + 127397 = 127468, which is U+1F1EC. 'B' gives U+1F1E7, and the
            // two code points together form the GB flag. Both lie above U+FFFF, so appendCodePoint
            // writes each one as a surrogate pair.
            builder.appendCodePoint(ch.code + 127397)
        }
        return builder.toString()
    }

    /**
     * Trims and uppercases, maps UK to GB, and returns null for null or blank input, so " uk "
     * becomes GB. It does not check that the result is a real country code.
     */
    @JvmStatic
    fun normalizeCountryCode(code: String?): String? {
        val value = code?.trim()?.uppercase() ?: return null
        val normalized = if (value == "UK") "GB" else value
        return normalized.takeIf { it.isNotBlank() }
    }

    /**
     * Every rule and name pattern is built through this helper, so all matching ignores case.
     */
    @JvmStatic
    fun caseInsensitiveRegex(pattern: String): Regex = Regex(pattern, RegexOption.IGNORE_CASE)

    /**
     * A country code with the patterns that select it. The rule applies when any one of its
     * patterns is found.
     */
    data class CountryRule(val code: String, val patterns: List<Regex>)

    /**
     * Order matters because the first matching rule wins. Each rule pairs English and Chinese
     * place names, matched as plain substrings, with a token pattern. That pattern is the code or
     * an alias at the start of a letter run, then any further letters and digits, with no letter
     * directly before or after. So "sg2" and "sgp" match SG, but the HK pattern does not fire on
     * "chk", because a letter precedes the h.
     */
    @JvmField
    val countryRules = listOf(
        CountryRule("HK", listOf(caseInsensitiveRegex("hong\\s*kong|香港"), caseInsensitiveRegex("(?<![a-z])hk[a-z]*\\d*(?![a-z])"), caseInsensitiveRegex("(?<![a-z])hkg\\d*(?![a-z])"))),
        CountryRule("MO", listOf(caseInsensitiveRegex("maca[ou]|澳门"), caseInsensitiveRegex("(?<![a-z])mo(?!scow)[a-z]*\\d*(?![a-z])"))),
        CountryRule("TW", listOf(caseInsensitiveRegex("taiwan|taipei|台湾|台北|新北|高雄"), caseInsensitiveRegex("(?<![a-z])(tw|tpe)[a-z]*\\d*(?![a-z])"))),
        CountryRule("JP", listOf(caseInsensitiveRegex("japan|tokyo|osaka|日本|东京|大阪"), caseInsensitiveRegex("(?<![a-z])jp\\d*(?![a-z])"))),
        CountryRule("SG", listOf(caseInsensitiveRegex("singapore|新加坡"), caseInsensitiveRegex("(?<![a-z])(sg|sgp|sin)[a-z]*\\d*(?![a-z])"))),
        CountryRule("US", listOf(caseInsensitiveRegex("united\\s*states|(?<!south\\s?)america|los\\s*angeles|new\\s*york|seattle|san\\s*jose|silicon|dallas|phoenix|美国|洛杉矶|纽约|西雅图|圣何塞|硅谷|达拉斯|菲尼克斯"), caseInsensitiveRegex("(?<![a-z])(us|usa|la(?!hore)|sjc|ny|dal|phx)[a-z]*\\d*(?![a-z])"))),
        CountryRule("UK", listOf(caseInsensitiveRegex("united\\s*kingdom|london|manchester|britain|英国|伦敦|曼彻斯特|英格兰"), caseInsensitiveRegex("(?<![a-z])(uk|gb|lon)[a-z]*\\d*(?![a-z])"))),
        CountryRule("KR", listOf(caseInsensitiveRegex("south\\s*korea|korea|seoul|韩国|首尔|韩"), caseInsensitiveRegex("(?<![a-z])kr[a-z]*\\d*(?![a-z])"))),
        CountryRule("DE", listOf(caseInsensitiveRegex("germany|frankfurt|berlin|german|德国|法兰克福|柏林|德(?!里)"), caseInsensitiveRegex("(?<![a-z])de(?!lhi|\\s*janeiro)[a-z]*\\d*(?![a-z])"))),
        CountryRule("FR", listOf(caseInsensitiveRegex("france|paris|法国|巴黎"), caseInsensitiveRegex("(?<![a-z])fr[a-z]*\\d*(?![a-z])"))),
        CountryRule("NL", listOf(caseInsensitiveRegex("netherlands|amsterdam|荷兰|阿姆斯特丹"), caseInsensitiveRegex("(?<![a-z])nl[a-z]*\\d*(?![a-z])"))),
        CountryRule("CA", listOf(caseInsensitiveRegex("canada|toronto|vancouver|加拿大|多伦多|温哥华"), caseInsensitiveRegex("(?<![a-z])ca(?!iro)[a-z]*\\d*(?![a-z])"))),
        CountryRule("AU", listOf(caseInsensitiveRegex("australia|sydney|melbourne|aussie|austral|澳大利亚|澳洲|悉尼|墨尔本"), caseInsensitiveRegex("(?<![a-z])au(?!ckland)[a-z]*\\d*(?![a-z])"))),
        CountryRule("MY", listOf(caseInsensitiveRegex("malaysia|kuala|马来西亚|吉隆坡"), caseInsensitiveRegex("(?<![a-z])my[a-z]*\\d*(?![a-z])"))),
        CountryRule("TH", listOf(caseInsensitiveRegex("thailand|bangkok|泰国|曼谷"), caseInsensitiveRegex("(?<![a-z])th[a-z]*\\d*(?![a-z])"))),
        CountryRule("VN", listOf(caseInsensitiveRegex("vietnam|hanoi|saigon|ho\\s*chi\\s*minh|越南|河内|西贡|胡志明"), caseInsensitiveRegex("(?<![a-z])vn[a-z]*\\d*(?![a-z])"))),
        CountryRule("PH", listOf(caseInsensitiveRegex("philippines|manila|菲律宾|马尼拉"), caseInsensitiveRegex("(?<![a-z])ph[a-z]*\\d*(?![a-z])"))),
        CountryRule("ID", listOf(caseInsensitiveRegex("indonesia|jakarta|印度尼西亚|印尼|雅加达"), caseInsensitiveRegex("(?<![a-z])id[a-z]*\\d*(?![a-z])"))),
        CountryRule("AE", listOf(caseInsensitiveRegex("uae|dubai|abudhabi|abu\\s*dhabi|阿联酋|迪拜|阿布扎比"), caseInsensitiveRegex("(?<![a-z])(ae|are)[a-z]*\\d*(?![a-z])"))),
        CountryRule("SA", listOf(caseInsensitiveRegex("saudi|riyadh|jeddah|沙特|利雅得|吉达"), caseInsensitiveRegex("(?<![a-z])(sa|sau)(?!ntiago|o\\s*paulo)[a-z]*\\d*(?![a-z])"))),
        CountryRule("IL", listOf(caseInsensitiveRegex("israel|tel\\s*aviv|以色列|特拉维夫"), caseInsensitiveRegex("(?<![a-z])il[a-z]*\\d*(?![a-z])"))),
        CountryRule("ZA", listOf(caseInsensitiveRegex("south\\s*africa|johannesburg|南非|约翰内斯堡"), caseInsensitiveRegex("(?<![a-z])za[a-z]*\\d*(?![a-z])"))),
        CountryRule("EG", listOf(caseInsensitiveRegex("egypt|cairo|埃及|开罗"), caseInsensitiveRegex("(?<![a-z])eg[a-z]*\\d*(?![a-z])"))),
        CountryRule("ES", listOf(caseInsensitiveRegex("spain|madrid|barcelona|西班牙|马德里|巴塞罗那"), caseInsensitiveRegex("(?<![a-z])es[a-z]*\\d*(?![a-z])"))),
        CountryRule("IT", listOf(caseInsensitiveRegex("italy|milan|rome|意大利|米兰|罗马"), caseInsensitiveRegex("(?<![a-z])it[a-z]*\\d*(?![a-z])"))),
        CountryRule("CH", listOf(caseInsensitiveRegex("switzerland|zurich|geneva|瑞士|苏黎世|日内瓦"), caseInsensitiveRegex("(?<![a-z])ch(?!ina|ile)[a-z]*\\d*(?![a-z])"))),
        CountryRule("SE", listOf(caseInsensitiveRegex("sweden|stockholm|瑞典|斯德哥尔摩"), caseInsensitiveRegex("(?<![a-z])se[a-z]*\\d*(?![a-z])"))),
        CountryRule("NO", listOf(caseInsensitiveRegex("norway|oslo|挪威|奥斯陆"), caseInsensitiveRegex("(?<![a-z])no[a-z]*\\d*(?![a-z])"))),
        CountryRule("DK", listOf(caseInsensitiveRegex("denmark|copenhagen|丹麦|哥本哈根"), caseInsensitiveRegex("(?<![a-z])dk[a-z]*\\d*(?![a-z])"))),
        CountryRule("FI", listOf(caseInsensitiveRegex("finland|helsinki|芬兰|赫尔辛基"), caseInsensitiveRegex("(?<![a-z])fi[a-z]*\\d*(?![a-z])"))),
        CountryRule("IE", listOf(caseInsensitiveRegex("ireland|dublin|爱尔兰|都柏林"), caseInsensitiveRegex("(?<![a-z])ie[a-z]*\\d*(?![a-z])"))),
        CountryRule("AT", listOf(caseInsensitiveRegex("austria|vienna|奥地利|维也纳"), caseInsensitiveRegex("(?<![a-z])at(?!hens)[a-z]*\\d*(?![a-z])"))),
        CountryRule("BE", listOf(caseInsensitiveRegex("belgium|brussels|比利时|布鲁塞尔"), caseInsensitiveRegex("(?<![a-z])be[a-z]*\\d*(?![a-z])"))),
        CountryRule("PL", listOf(caseInsensitiveRegex("poland|warsaw|波兰|华沙"), caseInsensitiveRegex("(?<![a-z])(pl|pol)[a-z]*\\d*(?![a-z])"))),
        CountryRule("PT", listOf(caseInsensitiveRegex("portugal|lisbon|葡萄牙|里斯本"), caseInsensitiveRegex("(?<![a-z])pt[a-z]*\\d*(?![a-z])"))),
        CountryRule("CZ", listOf(caseInsensitiveRegex("czech|prague|捷克|布拉格"), caseInsensitiveRegex("(?<![a-z])cz[a-z]*\\d*(?![a-z])"))),
        CountryRule("HU", listOf(caseInsensitiveRegex("hungary|budapest|匈牙利|布达佩斯"), caseInsensitiveRegex("(?<![a-z])hu[a-z]*\\d*(?![a-z])"))),
        CountryRule("RO", listOf(caseInsensitiveRegex("romania|bucharest|罗马尼亚|布加勒斯特"), caseInsensitiveRegex("(?<![a-z])ro[a-z]*\\d*(?![a-z])"))),
        CountryRule("GR", listOf(caseInsensitiveRegex("greece|athens|希腊|雅典"), caseInsensitiveRegex("(?<![a-z])gr[a-z]*\\d*(?![a-z])"))),
        CountryRule("MX", listOf(caseInsensitiveRegex("mexico|mexico\\s*city|墨西哥|墨西哥城"), caseInsensitiveRegex("(?<![a-z])mx[a-z]*\\d*(?![a-z])"))),
        CountryRule("AR", listOf(caseInsensitiveRegex("argentina|buenos\\s*aires|阿根廷|阿国|布宜诺斯艾利斯"), caseInsensitiveRegex("(?<![a-z])(ar|arg)[a-z]*\\d*(?![a-z])"))),
        CountryRule("BR", listOf(caseInsensitiveRegex("brazil|sao\\s*paulo|rio\\s*de\\s*janeiro|巴西|巴国|圣保罗|里约"), caseInsensitiveRegex("(?<![a-z])(br|bra)[a-z]*\\d*(?![a-z])"))),
        CountryRule("CL", listOf(caseInsensitiveRegex("chile|santiago|智利|圣地亚哥"), caseInsensitiveRegex("(?<![a-z])(cl|chl)[a-z]*\\d*(?![a-z])"))),
        CountryRule("CO", listOf(caseInsensitiveRegex("colombia|bogota|哥伦比亚|波哥大"), caseInsensitiveRegex("(?<![a-z])co[a-z]*\\d*(?![a-z])"))),
        CountryRule("NZ", listOf(caseInsensitiveRegex("new\\s*zealand|auckland|新西兰|奥克兰"), caseInsensitiveRegex("(?<![a-z])nz[a-z]*\\d*(?![a-z])"))),
        CountryRule("PK", listOf(caseInsensitiveRegex("pakistan|karachi|lahore|巴基斯坦|卡拉奇|拉合尔"), caseInsensitiveRegex("(?<![a-z])pk[a-z]*\\d*(?![a-z])"))),
        CountryRule("BD", listOf(caseInsensitiveRegex("bangladesh|dhaka|孟加拉|达卡"), caseInsensitiveRegex("(?<![a-z])bd[a-z]*\\d*(?![a-z])"))),
        CountryRule("IN", listOf(caseInsensitiveRegex("india|mumbai|delhi|印度|孟买|新德里|德里"), caseInsensitiveRegex("(?<![a-z])in[a-z]*\\d*(?![a-z])"))),
        CountryRule("TR", listOf(caseInsensitiveRegex("turkey|istanbul|ankara|turkiye|土耳其|土国|伊斯坦布尔|安卡拉"), caseInsensitiveRegex("(?<![a-z])tr[a-z]*\\d*(?![a-z])"))),
        CountryRule("RU", listOf(caseInsensitiveRegex("russia|moscow|russian|俄罗斯|俄国|莫斯科"), caseInsensitiveRegex("(?<![a-z])ru[a-z]*\\d*(?![a-z])"))),
        CountryRule("EU", listOf(caseInsensitiveRegex("europe"), caseInsensitiveRegex("(?<![a-z])eu[a-z]*\\d*(?![a-z])")))
    )

    /**
     * Extra two-letter codes that the third pass accepts even though they are not in the JDK's ISO
     * list.
     */
    @JvmField
    val euCountries = setOf("EU")
    /**
     * The JDK's ISO 3166 alpha-2 codes, in upper case, used to vet two-letter tokens.
     */
    @JvmField
    val isoCountryCodes = Locale.getISOCountries().toSet()
    /**
     * Captures exactly two letters with no letter on either side. Group 1 is the token that
     * detectCountry reads.
     */
    @JvmField
    val twoLetterCodePattern = Regex("(?<![a-z])([a-z]{2})(?![a-z])", RegexOption.IGNORE_CASE)
    /**
     * Uses the same boundary rule for three-letter tokens. Any such word is tried against
     * airportToCountry, and words not in the table are ignored.
     */
    @JvmField
    val airportCodePattern = Regex("(?<![a-z])([a-z]{3})(?![a-z])", RegexOption.IGNORE_CASE)

    /**
     * Keys are upper-case three-letter codes, and the values already use GB rather than UK.
     */
    @JvmField
    val airportToCountry = mapOf(
        "HKG" to "HK", "MFM" to "MO", "TPE" to "TW", "KHH" to "TW", "TSA" to "TW",
        "NRT" to "JP", "HND" to "JP", "KIX" to "JP", "FUK" to "JP", "CTS" to "JP",
        "ICN" to "KR", "GMP" to "KR", "PUS" to "KR", "SIN" to "SG", "KUL" to "MY",
        "BKK" to "TH", "HAN" to "VN", "SGN" to "VN", "MNL" to "PH", "CGK" to "ID",
        "DEL" to "IN", "BOM" to "IN", "DXB" to "AE", "LHR" to "GB", "LGW" to "GB",
        "MAN" to "GB", "CDG" to "FR", "FRA" to "DE", "MUC" to "DE", "AMS" to "NL",
        "MAD" to "ES", "BCN" to "ES", "MXP" to "IT", "FCO" to "IT", "ZRH" to "CH",
        "VIE" to "AT", "BRU" to "BE", "WAW" to "PL", "PRG" to "CZ", "ARN" to "SE",
        "OSL" to "NO", "CPH" to "DK", "HEL" to "FI", "JFK" to "US", "LAX" to "US",
        "SJC" to "US", "SEA" to "US", "DFW" to "US", "ORD" to "US", "IAD" to "US",
        "YVR" to "CA", "YYZ" to "CA", "SYD" to "AU", "MEL" to "AU", "AKL" to "NZ",
        "GRU" to "BR", "EZE" to "AR", "SCL" to "CL"
    )

    /**
     * Builds one rule per ISO code from its country name in English, Simplified Chinese and
     * Traditional Chinese. Each name is lowercased in its own locale, duplicates are removed, and
     * names shorter than two characters are dropped. Rules are tried longest name first, so
     * Nigeria wins over Niger.
     */
    @JvmField
    val localNameRules = Locale.getISOCountries().mapNotNull { code ->
        val names = listOf(Locale.ENGLISH, Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE)
            .mapNotNull { locale -> Locale("", code).getDisplayCountry(locale).trim().takeIf { it.length >= 2 }?.lowercase(locale) }
            .distinct()
        // Names are quoted so characters such as dots or parentheses match literally. A code whose
        // names all fail the length check gets no rule.
        if (names.isEmpty()) null else CountryRule(code, names.map { caseInsensitiveRegex(Pattern.quote(it)) })
    }.sortedByDescending { rule -> rule.patterns.maxOf { it.pattern.length } }
}
