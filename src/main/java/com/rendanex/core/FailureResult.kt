/*
 * Runtime state result holding only a failure message.
 */
package com.rendanex.core

data class FailureResult(
    val message: String,
) : RuntimeStateMarker
