/*
 * Writes a bare String (kind 0) or a Boolean (any other kind) through a ValueEncoderContext.
 */
package app.json.encode;

import app.json.encoding.ValueEncoder;
import app.json.encoding.ValueEncoderContext;

import java.io.IOException;

public final class PrimitiveEncoder implements ValueEncoder {
    public final int kind;

    public PrimitiveEncoder(int i) {
        this.kind = i;
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        switch (this.kind) {
            case 0:
                String str = (String) value;
                ((ValueEncoderContext) target).add(str);
                return;
            // Every kind but 0 lands here, so the value must be a Boolean or the cast throws
            // ClassCastException.
            default:
                Boolean bool = (Boolean) value;
                ((ValueEncoderContext) target).add(bool);
                return;
        }
    }
}
