/*
 * A lazy value's initializer chosen by kind. Kind 18 is the session crypto's random source (the
 * value SessionCrypto.lazyHolder holds); no other kind is asked for.
 */
package app.theme;

import java.security.SecureRandom;

import kotlin.jvm.functions.Function0;

public final class StaticProvider implements Function0<Object> {
    public final int kind;

    public StaticProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 18) {
            return new SecureRandom();
        }
        throw new IllegalArgumentException("no value of kind " + kind);
    }
}
