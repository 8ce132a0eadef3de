/*
 * Immutable row model for one proxy node, holding its display data, delay-test status and
 * selection.
 */
package com.rendanex.v2.ui.screen

internal data class ProxyNodeItem(
    @JvmField val name: String,
    val protocol: String,
    val countryCode: String?,
    val flag: String?,
    val delayMs: Int?,
    val isTesting: Boolean,
    val hasDelayFailure: Boolean,
    val isSelected: Boolean,
    @JvmField val delayTestGroupName: String?
) {
    // Items always describe a concrete proxy, so that flag is fixed to true.
    override fun hashCode(): Int {
        // Folds the fields in order, multiplying by 31 each step, with null fields adding 0; Int
        // overflow simply wraps.
        var result = name.hashCode()
        result = result * 31 + protocol.hashCode()
        result = result * 31 + (countryCode?.hashCode() ?: 0)
        result = result * 31 + (flag?.hashCode() ?: 0)
        result = result * 31 + (delayMs?.hashCode() ?: 0)
        result = result * 31 + isTesting.hashCode()
        result = result * 31 + hasDelayFailure.hashCode()
        result = result * 31 + isSelected.hashCode()
        // The constant still takes a place in the sequence, so removing it would change every
        // hash.
        result = result * 31 + true.hashCode()
        result = result * 31 + (delayTestGroupName?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints isConcreteProxy=true for the same fixed flag, next to the nine stored properties.
     */
    override fun toString(): String =
        "ProxyNodeItem(name=$name, protocol=$protocol, countryCode=$countryCode, flag=$flag, delayMs=$delayMs, " +
            "isTesting=$isTesting, hasDelayFailure=$hasDelayFailure, isSelected=$isSelected, " +
            "isConcreteProxy=true, delayTestGroupName=$delayTestGroupName)"
}
