/*
 * Acts as an event listener with two behaviours chosen by kind. Kind 0 logs a message and writes a
 * single close packet with no data through the target Transport. Any other kind hands a p_2
 * runnable, built from this listener and the value 18, to the event thread.
 */
package net.valroza;

import androidx.compose.ui.platform.p_2;

import emitter.EventListener;

import event.EventThread;

import io.socket.engineio.parser.Packet;

public final class PacketCloseCallback implements EventListener {
    public final int kind;
    public final Object target;

    public PacketCloseCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void call(Object... args) {
        switch (kind) {
            case 0:
                // For kind 0 the target must be a Transport, or the cast below throws
                // ClassCastException.
                Transport.LOGGER.fine("writing close packet");
                ((Transport) target).write(new Packet[] {
                    new Packet("close", null)
                });
                return;
            default:
                // Nothing runs on the calling thread here; the work is queued through
                // EventThread.exec.
                EventThread.exec(new p_2(this, 18));
                return;
        }
    }
}
