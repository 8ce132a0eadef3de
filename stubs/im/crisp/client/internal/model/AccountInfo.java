/*
 * Stand-in for the Crisp SDK's AccountInfo: the visitor profile values the realtime server
 * acknowledged.
 */
package im.crisp.client.internal.model;

import androidx.annotation.Nullable;

public final class AccountInfo {
    @Nullable
    public final String email;
    @Nullable
    public final String nickname;
    @Nullable
    public final String phone;

    public AccountInfo(@Nullable final String email, @Nullable final String nickname, @Nullable final String phone) {
        this.email = email;
        this.nickname = nickname;
        this.phone = phone;
    }
}
