/*
 * Task that calls connection.w.i with its stream id and b_2.CANCEL, then removes that id from
 * connection.y while holding the connection's lock. An IOException is caught and dropped, and a()
 * returns -1 on every path.
 */
package http2;

import Mg.a_2;

import Qg.b_2;
import Qg.f_2;

import java.io.IOException;
import java.util.List;

public final class CancelStreamTask extends a_2 {
    public final f_2 connection;
    public final int streamId;
    public final List requestHeaders;

    public CancelStreamTask(String name, f_2 connection, int streamId, List requestHeaders, boolean outFinished) {
        this.connection = connection;
        this.streamId = streamId;
        this.requestHeaders = requestHeaders;
        super(name, true);
    }

    @Override
    public final long a() {
        connection.k.getClass();
        try {
            connection.w.i(streamId, b_2.CANCEL);
            synchronized (connection) {
                // Sits in the same try as the call above, so if w.i throws, this removal is
                // skipped.
                connection.y.remove(streamId);
            }
        } catch (IOException e) {
        }
        return -1L;
    }
}
