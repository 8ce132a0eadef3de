/*
 * Links a native token to the action that receives logcat lines. LogcatCallbackBridge finds it by
 * token and calls onLogcat with each line, with null lines turned into empty strings. Equality and
 * hashing cover both the token and the action.
 */
package com.rendanex.core;

import com.sun.jna.Memory;

import kotlin.jvm.functions.Function1;

public final class LogcatHandle implements TokenHolder {
    public final Memory token;
    public final Function1 onLogcat;

    public LogcatHandle(Memory token, Function1 onLogcat) {
        this.token = token;
        this.onLogcat = onLogcat;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof LogcatHandle)) {
                return false;
            }
            LogcatHandle logcatHandle = (LogcatHandle) obj;
            if (!this.token.equals(logcatHandle.token) || !this.onLogcat.equals(logcatHandle.onLogcat)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Memory getToken() {
        return this.token;
    }

    public int hashCode() {
        return this.onLogcat.hashCode() + (this.token.hashCode() * 31);
    }

    public String toString() {
        return "LogcatHandle(token=" + this.token + ", onLogcat=" + this.onLogcat + ")";
    }
}
