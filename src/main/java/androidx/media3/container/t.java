package androidx.media3.container;

import java.nio.ByteBuffer;

import util.Checks;

/**
 * Reads the leading bits of an OBU of type 6 or 3 and stores one boolean result in a. The first
 * two answers from the bit reader decide a; every other path throws
 * ObuParser$NotYetImplementedException. At most four payload bytes are copied, and they come from
 * a read-only view, so the caller's buffer position does not move.
 */
public final class t {
    public final boolean a;

    public t(r sequenceHeader, u obu) throws ObuParser$NotYetImplementedException {
        // Any other OBU type fails the argument check before any bytes are read.
        Checks.checkArgument(obu.a == 6 || obu.a == 3);
        ByteBuffer dataBuffer = obu.b;
        // Payloads shorter than four bytes give a shorter array, so the bit reader sees only what
        // is there.
        int limit = Math.min(4, dataBuffer.remaining());
        byte[] payload = new byte[limit];
        dataBuffer.asReadOnlyBuffer().get(payload);
        v_2 bitReader = new v_2(payload, limit);
        // A null sequence header fails here with NullPointerException, even though its fields are
        // never read.
        sequenceHeader.getClass();

        if (bitReader.h()) { 
            this.a = false;
            return;
        }

        int frameType = bitReader.i(2);
        if (!bitReader.h()) {
            this.a = true;
            return;
        }

        // Only the leading flags are parsed; every remaining case is unsupported.
        if (frameType != 3 && frameType != 0) {
            bitReader.h();
        }
        
        bitReader.s();
        throw new ObuParser$NotYetImplementedException(null);
    }
}
