/*
 * The JSON key a field is read from and written under. It is gson's SerializedName, so the VNet
 * models keep their snake_case keys when gson parses the core's replies.
 */
package serialization

typealias JsonName = com.google.gson.annotations.SerializedName
