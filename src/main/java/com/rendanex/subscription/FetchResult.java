/*
 * Immutable outcome of a rewrite, holding the dumped YAML text, the number of proxy entries whose
 * server was replaced, and the number of distinct hosts left unchanged. equals and hashCode cover
 * all three fields, so two results match only when the text and both counts agree.
 */
package com.rendanex.subscription;

public final class FetchResult {
    public final String yaml;
    /**
     * Counts proxy entries, so several entries sharing one host each add one.
     */
    public final int rewrote;
    public final int kept;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FetchResult)) {
            return false;
        }
        FetchResult fetchResult = (FetchResult) other;
        if (!this.yaml.equals(fetchResult.yaml) || this.rewrote != fetchResult.rewrote || this.kept != fetchResult.kept) {
            return false;
        }
        return true;
    }

    public FetchResult(String yaml, int rewrote, int kept) {
        this.yaml = yaml;
        this.rewrote = rewrote;
        this.kept = kept;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.kept) + androidx.activity.b_2.d(this.rewrote, this.yaml.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return androidx.compose.runtime.b_2.o(new StringBuilder("Result(yaml=").append(this.yaml).append(", rewrote=").append(this.rewrote)
                .append(", kept="), this.kept, ")");
    }
}
