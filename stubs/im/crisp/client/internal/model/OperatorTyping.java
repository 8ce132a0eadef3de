/*
 * Stand-in for the Crisp SDK's OperatorTyping: whether an operator is typing, and who.
 */
package im.crisp.client.internal.model;

import androidx.annotation.Nullable;

public final class OperatorTyping {
    public final boolean typing;
    @Nullable
    public final String nickname;

    public OperatorTyping(final boolean typing, @Nullable final String nickname) {
        this.typing = typing;
        this.nickname = nickname;
    }
}
