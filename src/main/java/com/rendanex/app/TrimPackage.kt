package com.rendanex.app

/** Trims app proxy package names and drops the blank ones. */
internal fun Sequence<String>.normalizedPackages(): Sequence<String> =
    map(String::trim).filter(String::isNotBlank)
