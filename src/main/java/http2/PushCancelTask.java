/*
 * Task whose a() sends b_2.CANCEL for streamId through connection.w.i and then, synchronized on
 * the connection, removes streamId from connection.y, returning -1.
 */
package http2;

import Mg.a_2;

import Qg.b_2;
import Qg.f_2;

import java.io.IOException;
import java.util.List;

public final class PushCancelTask extends a_2 {
    public final f_2 connection;
    public final int streamId;
    public final List headers;

    public PushCancelTask(String name, f_2 connection, int streamId, List headers) {
        this.connection = connection;
        this.streamId = streamId;
        this.headers = headers;
        super(name, true);
    }

    @Override
    public final long a() {
        connection.k.getClass();
        try {
            // An IOException here skips the removal below and is then discarded.
            connection.w.i(streamId, b_2.CANCEL);
            synchronized (connection) {
                connection.y.remove(streamId);
            }
        } catch (IOException e) {
        }
        return -1L;
    }
}
