/*
 * Stand-in for Firebase encoders' EncodingException (Firebase is not served): thrown when a value
 * has no encoder or a map key is not a string.
 */
package com.google.firebase.encoders

class EncodingException : RuntimeException {
    constructor(message: String) : super(message)

    constructor(message: String, cause: Exception) : super(message, cause)
}
