/*
 * Immutable pair of an HTTP status code and the reply text, as built by AIPlusClient.sendRequest,
 * which stores an absent reply as "".
 */
package com.rendanex.aiplus;

public final class Response {
    public final int code;
    public final String body;

    public Response(int code, String body) {
        this.code = code;
        this.body = body;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Response) && this.code == ((Response) obj).code && this.body.equals(((Response) obj).body);
    }

    @Override
    public final int hashCode() {
        // Weights the code by 31 and adds the body's hash.
        return this.body.hashCode() + (Integer.hashCode(this.code) * 31);
    }

    @Override
    public final String toString() {
        return "Response(code=" + this.code + ", body=" + this.body + ")";
    }
}
