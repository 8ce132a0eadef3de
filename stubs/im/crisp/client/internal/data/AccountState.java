/*
 * Stand-in for the Crisp SDK's AccountState: the visitor's account as the chat knows it; Account is
 * its profile.
 */
package im.crisp.client.internal.data;

import androidx.annotation.Nullable;

public final class AccountState {

    public static final class Account {
        @Nullable
        public final String email;
        @Nullable
        public final String nickname;

        public Account(@Nullable final String email, @Nullable final String nickname) {
            this.email = email;
            this.nickname = nickname;
        }
    }
}
