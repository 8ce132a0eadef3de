/*
 * The validation errors of a user-added proxy node. OverrideProxyNode.fieldError reports the field
 * checks and the overrides editor the name checks; the declaration order fixes each code's ordinal,
 * which the editor's error table is indexed by.
 */
package com.rendanex.override

object OverrideProxyNodeError {
    enum class Code {
        MISSING_NAME,
        DUPLICATE_NAME,
        RESERVED_NAME,
        UNSUPPORTED_TYPE,
        MISSING_SERVER,
        BAD_PORT,
        MISSING_CIPHER,
        MISSING_PASSWORD,
        MISSING_UUID,
        UNSUPPORTED_NETWORK,
        DIALER_EMPTY,
        DIALER_SELF,
    }
}
