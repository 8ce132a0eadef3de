/*
 * Stand-in for the Crisp SDK's internal User: who wrote a chat message ("user" object of
 * ChatMessageParser), the visitor or an operator.
 */
package im.crisp.client.internal.data;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class User {
    @SerializedName("user_id")
    @Nullable
    public final String userId;
    @SerializedName("nickname")
    @Nullable
    public final String nickname;

    public User(@Nullable final String userId, @Nullable final String nickname) {
        this.userId = userId;
        this.nickname = nickname;
    }

    @Nullable
    public String getNickname() {
        return nickname;
    }
}
