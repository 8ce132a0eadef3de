/*
 * Stand-in for media3's SystemHandlerWrapper.SystemMessage: a Message (a) to send once (b).
 */
package g2;

import android.os.Message;

public final class t {
    public Message a;

    public void b() {
        final Message message = a;
        a = null;
        message.sendToTarget();
    }
}
