/*
 * AuthResult pairing a gson data object with a message. equals compares data through its own
 * equals and also compares the message. hashCode adds 31 times the hash of data's field a to the
 * message hash, and toString labels the value Success.
 */
package com.rendanex.panel;

public final class AuthSuccess implements AuthResult {
    public final com.google.gson.n_2 data;
    public final String message;

    public AuthSuccess(com.google.gson.n_2 data, String message) {
        this.data = data;
        this.message = message;
    }

    public final String toString() {
        return "Success(data=" + this.data + ", message=" + this.message + ')';
    }

    public final int hashCode() {
        return this.message.hashCode() + (this.data.a.hashCode() * 31);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AuthSuccess) {
            AuthSuccess authSuccess = (AuthSuccess) obj;
            return this.data.equals(authSuccess.data) && this.message.equals(authSuccess.message);
        }
        return false;
    }
}
