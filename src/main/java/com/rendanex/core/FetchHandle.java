/*
 * Ties a native token to two actions. FetchReportCallbackBridge runs onReport for each report and
 * leaves the token registered, while FetchCompleteCallbackBridge runs onComplete and then
 * unregisters the token.
 */
package com.rendanex.core;

import com.sun.jna.Memory;

import kotlin.jvm.functions.Function1;

public final class FetchHandle implements TokenHolder {
    public final Memory token;
    public final Function1 onReport;
    public final Function1 onComplete;

    public FetchHandle(Memory token, Function1 onReport, Function1 onComplete) {
        this.token = token;
        this.onReport = onReport;
        this.onComplete = onComplete;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof FetchHandle)) {
                return false;
            }
            FetchHandle fetchHandle = (FetchHandle) obj;
            if (!this.token.equals(fetchHandle.token) || !this.onReport.equals(fetchHandle.onReport) || !this.onComplete.equals(fetchHandle.onComplete)) {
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
        // Combines the hashes in field order with a multiplier of 31: for token t, report r and
        // complete c the result is (t*31 + r)*31 + c, and int overflow simply wraps.
        return this.onComplete.hashCode() + (((this.onReport.hashCode() + (this.token.hashCode() * 31)) * 31));
    }

    public String toString() {
        return "FetchHandle(token=" + this.token + ", onReport=" + this.onReport + ", onComplete=" + this.onComplete + ")";
    }
}
