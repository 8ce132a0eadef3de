package com.rendanex.core

data class DelayFailure(
    override val message: String
) : CoreStateMarker {
    override fun toString(): String = "Failure(message=$message)"
}
