/*
 * Picks a flag image for a country code and draws it, falling back to text when no image matches.
 * CountryFlagBadge expands the code into candidate names from countryNameMap and Locale display
 * names. It matches them against PNG files in the "flags" asset folder, first exactly and then
 * through normalizeCountryName, and decodes the chosen file. The asset listing, the normalized
 * name index and the decoded bitmaps are kept in SharedRegistry under its lock, so later badges
 * reuse them.
 */
@file:JvmName("CountryFlagBadgeKt")

package com.rendanex.v2.ui.screen

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.TextUnit
import java.util.Locale

/**
 * Country code -> list of aliases (tried in order against the flag asset names).
 */
val countryNameMap = mapOf(
    "CN" to listOf("中国"), "TW" to listOf("中国台湾", "台湾"),
    "HK" to listOf("中国香港特别行政区", "中国香港", "香港"),
    "MO" to listOf("中国澳门", "中国澳门特别行政区", "澳门"), "JP" to listOf("日本"),
    "SG" to listOf("新加坡"), "MY" to listOf("马来西亚"), "TH" to listOf("泰国"), "VN" to listOf("越南"),
    "PH" to listOf("菲律宾"), "ID" to listOf("印度尼西亚"), "IN" to listOf("印度"),
    "KR" to listOf("韩国"), "KP" to listOf("朝鲜"), "MN" to listOf("蒙古"),
    "KH" to listOf("柬埔寨"), "LA" to listOf("老挝"), "MM" to listOf("缅甸"),
    "LK" to listOf("斯里兰卡"), "NP" to listOf("尼泊尔"), "BT" to listOf("不丹"),
    "PK" to listOf("巴基斯坦"), "BD" to listOf("孟加拉国"), "AF" to listOf("阿富汗"),
    "TR" to listOf("土耳其"), "RU" to listOf("俄罗斯"), "UA" to listOf("乌克兰"),
    "BY" to listOf("白俄罗斯"), "KZ" to listOf("哈萨克斯坦"), "UZ" to listOf("乌兹别克斯坦"),
    "TJ" to listOf("塔吉克斯坦"), "TM" to listOf("土库曼斯坦"), "KG" to listOf("吉尔吉斯斯坦"),
    "AM" to listOf("亚美尼亚"), "AZ" to listOf("阿塞拜疆"), "GE" to listOf("格鲁吉亚"),
    "GB" to listOf("英国", "英格兰"), "IE" to listOf("爱尔兰"), "US" to listOf("美国"),
    "CA" to listOf("加拿大"), "AU" to listOf("澳大利亚"), "NZ" to listOf("新西兰"),
    "DE" to listOf("德国"), "FR" to listOf("法国"), "IT" to listOf("意大利"),
    "ES" to listOf("西班牙"), "PT" to listOf("葡萄牙"), "NL" to listOf("荷兰"),
    "BE" to listOf("比利时"), "CH" to listOf("瑞士"), "AT" to listOf("奥地利"),
    "SE" to listOf("瑞典"), "NO" to listOf("挪威"), "DK" to listOf("丹麦"), "FI" to listOf("芬兰"),
    "PL" to listOf("波兰"), "RO" to listOf("罗马尼亚"), "HU" to listOf("匈牙利"),
    "GR" to listOf("希腊"), "BG" to listOf("保加利亚"), "HR" to listOf("克罗地亚"),
    "SI" to listOf("斯洛文尼亚"), "SK" to listOf("斯洛伐克"), "LT" to listOf("立陶宛"),
    "LV" to listOf("拉脱维亚"), "EE" to listOf("爱沙尼亚"), "CZ" to listOf("捷克"),
    "RS" to listOf("塞尔维亚"), "ME" to listOf("黑山"), "BA" to listOf("波斯尼亚 黑塞哥维那", "波斯尼亚和黑塞哥维那"),
    "AL" to listOf("阿尔巴尼亚"), "MD" to listOf("摩尔多瓦"), "LU" to listOf("卢森堡"),
    "IS" to listOf("冰岛"), "MT" to listOf("马耳他"), "CY" to listOf("塞浦路斯"),
    "SM" to listOf("圣马力诺"), "MC" to listOf("摩纳哥"), "AD" to listOf("安道尔共和国", "安道尔"),
    "LI" to listOf("列支敦士登"),
    // Latin America
    "BR" to listOf("巴西"), "AR" to listOf("阿根廷"), "CL" to listOf("智利"), "CO" to listOf("哥伦比亚"),
    "PE" to listOf("秘鲁"), "VE" to listOf("委内瑞拉"), "EC" to listOf("厄瓜多尔"),
    "BO" to listOf("玻利维亚"), "PY" to listOf("巴拉圭"), "UY" to listOf("乌拉圭"),
    "MX" to listOf("墨西哥"), "CR" to listOf("哥斯达黎加"), "PA" to listOf("巴拿马"),
    "GT" to listOf("危地马拉"), "HN" to listOf("洪都拉斯"), "SV" to listOf("萨尔瓦多"),
    "NI" to listOf("尼加拉瓜"), "CU" to listOf("古巴"), "DO" to listOf("多米尼加共和国"),
    "HT" to listOf("海地"), "JM" to listOf("牙买加"), "TT" to listOf("特立尼达和多巴哥"),
    "AE" to listOf("阿拉伯联合酋长国"), "SA" to listOf("沙特阿拉伯"), "QA" to listOf("卡塔尔"),
    "KW" to listOf("科威特"), "OM" to listOf("阿曼"), "BH" to listOf("巴林"), "YE" to listOf("也门"),
    "IR" to listOf("伊朗"), "IQ" to listOf("伊拉克"), "SY" to listOf("叙利亚"), "JO" to listOf("约旦"),
    "LB" to listOf("黎巴嫩"), "IL" to listOf("以色列"), "MK" to listOf("北马其顿"), "PS" to listOf("巴勒斯坦"),
    // Africa
    "EG" to listOf("埃及"), "DZ" to listOf("阿尔及利亚"), "MA" to listOf("摩洛哥"), "TN" to listOf("突尼斯"),
    "LY" to listOf("利比亚"), "SD" to listOf("苏丹"), "ET" to listOf("埃塞俄比亚"), "KE" to listOf("肯尼亚"),
    "TZ" to listOf("坦桑尼亚"), "UG" to listOf("乌干达"), "RW" to listOf("卢旺达"), "BI" to listOf("布隆迪"),
    "NG" to listOf("尼日利亚"), "NE" to listOf("尼日尔"), "SN" to listOf("塞内加尔"), "ML" to listOf("马里"),
    "MR" to listOf("毛里塔尼亚"), "CM" to listOf("喀麦隆"), "GH" to listOf("加纳"), "CI" to listOf("科特迪瓦"),
    "ZA" to listOf("南非"), "ZM" to listOf("赞比亚"), "ZW" to listOf("津巴布韦"), "MZ" to listOf("莫桑比克"),
    "BW" to listOf("博茨瓦纳"), "NA" to listOf("纳米比亚"),
    "AO" to listOf("安哥拉"), "CG" to listOf("刚果"), "CD" to listOf("刚果民主共和国"),
    "SO" to listOf("索马里"), "TD" to listOf("乍得"), "SL" to listOf("塞拉利昂"),
    "GM" to listOf("冈比亚"), "GN" to listOf("几内亚"), "GW" to listOf("几内亚比索"),
    "BJ" to listOf("贝宁"), "TG" to listOf("多哥"),
    "EU" to listOf("欧洲联盟"),
    "UN" to listOf("联合国"),
)

/**
 * Shows the country's flag from the bundled flag assets, or the emoji (or a globe) when no flag matches.
 */
@Composable
fun CountryFlagBadge(
    countryCode: String?,
    countryEmoji: String?,
    modifier: Modifier,
    fontSize: TextUnit,
) {
    val context = LocalContext.current
    // Keyed only on countryCode, so a new code recomputes the bitmap, but a change of emoji,
    // modifier or font size does not.
    val flagBitmap = remember<ImageBitmap?>(countryCode) {
        // The second call below reads the same cached set, so the folder is listed once.
        val assetNames = loadFlagAssetNames(context)
        // Normalized asset name (without ".png") -> asset file name, built once and shared
        val flagIndex = synchronized(SharedRegistry.lock) { SharedRegistry.snapshot }
            ?: loadFlagAssetNames(context)
                .associateByTo(LinkedHashMap<String, String>()) { normalizeCountryName(it.removeSuffix(".png")) }
                .also { synchronized(SharedRegistry.lock) { SharedRegistry.snapshot = it } }
        // Example: " uk " is trimmed and uppercased to "UK", then mapped to "GB" so it finds the
        // GB aliases; other codes pass through unchanged.
        val code = countryCode?.trim()?.uppercase()?.let { if (it == "UK") "GB" else it }
        val aliases = buildList {
            if (!code.isNullOrBlank()) {
                countryNameMap[code]?.let(::addAll)
                // EU skips the Locale lookup and only adds its fixed alias, which duplicates the
                // map entry; exact matching still finds the first hit.
                if (code == "EU") add("欧洲联盟") else {
                    // An empty language plus the code as region gives a Locale whose display
                    // country is the name in each target language; blank results are dropped
                    // below.
                    val locale = Locale("", code)
                    addAll(arrayOf(
                        locale.getDisplayCountry(Locale.SIMPLIFIED_CHINESE),
                        locale.getDisplayCountry(Locale.TRADITIONAL_CHINESE),
                        locale.getDisplayCountry(Locale.ENGLISH),
                    )
                        .map { it.trim() }
                        .filter { it.isNotBlank() })
                }
            }
            // The fixed fallback alias is always last, even for a null or blank code, so a
            // matching fallback asset is shown before the emoji is used.
            if (!contains("未知国家")) add("未知国家")
        }
        // Every alias is tried exactly before any is tried normalized, so an earlier alias's fuzzy
        // match never beats a later alias's exact file name. With no match in either pass the
        // block yields null and the text fallback is drawn.
        val assetPath = (aliases.firstNotNullOfOrNull { "$it.png".takeIf(assetNames::contains) }
            ?: aliases.firstNotNullOfOrNull { flagIndex[normalizeCountryName(it)] })
            ?.let { "flags/$it" }
            ?: return@remember null

        // A cached bitmap for the same path is reused across badges and codes that resolve to the
        // same file.
        (synchronized(SharedRegistry.lock) { SharedRegistry.store[assetPath] } as ImageBitmap?)?.let { return@remember it }
        val bitmap = try {
            // use closes the asset stream; decodeStream gives null for data it cannot decode,
            // which becomes a null bitmap.
            context.assets.open(assetPath).use { BitmapFactory.decodeStream(it)?.asImageBitmap() }
        } catch (e: Exception) {
            // A missing or unreadable asset is treated like an undecodable one.
            null
        }
        // The result is stored even when null.
        synchronized(SharedRegistry.lock) { SharedRegistry.store[assetPath] = bitmap }
        bitmap
    }

    // A null bitmap draws the emoji centered in a Box with the same modifier, or a globe when no
    // emoji is given.
    flagBitmap?.let { flag ->
        Image(flag, null, modifier)
    } ?: Box(modifier, contentAlignment = Alignment.Center) {
        Text(countryEmoji ?: "🌐", fontSize = fontSize)
    }
}

/** CountryFlagBadge as compiled-form code calls it: the font size packed in a Long, then the composer. */
fun CountryFlagBadge(countryCode: String?, countryEmoji: String?, modifier: Modifier, fontSize: Long, composer: androidx.compose.runtime.k_2?, changed: Int): Unit =
    CountryFlagBadge(countryCode, countryEmoji, modifier, TextUnit(fontSize))

/**
 * Returns the cached file names of the "flags" asset folder, listing it only when none are cached.
 */
fun loadFlagAssetNames(context: Context): Set<String> {
    synchronized(SharedRegistry.lock) { (SharedRegistry.keys as Set<String>?)?.let { return it } }
    val names = try {
        // list may return null, which becomes an empty set; names include the ".png" suffix.
        context.assets.list("flags")?.toSet().orEmpty()
    } catch (e: Exception) {
        emptySet()
    }
    // An empty set from a failed listing is cached too, so the folder is not listed again.
    synchronized(SharedRegistry.lock) { SharedRegistry.keys = names }
    return names
}

/**
 * Makes names comparable across spelling styles: trims, lowercases with the root locale, and
 * removes runs of whitespace, underscores, hyphens, ASCII and full-width brackets, middle dots,
 * commas, periods and apostrophes. Example: "Bosnia-Herzegovina" and "Bosnia Herzegovina" both
 * become "bosniaherzegovina".
 */
fun normalizeCountryName(name: String) =
    name.trim()
        .lowercase(Locale.ROOT)
        .replace(Regex("[\\s_\\-()（）【】\\[\\]·,，.。'’`]+"), "")
