/*
 * Stand-in for the Crisp SDK's Account: the visitor's profile as the realtime server last reported
 * it.
 */
package im.crisp.client.internal.model;

import androidx.annotation.Nullable;

public final class Account {
    @Nullable
    public final String email;
    @Nullable
    public final String nickname;

    public Account(@Nullable final String email, @Nullable final String nickname) {
        this.email = email;
        this.nickname = nickname;
    }
}
