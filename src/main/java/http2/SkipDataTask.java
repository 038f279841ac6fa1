/*
 * Task that skips byteCount bytes from source, then calls connection.w.i with streamId and
 * b_2.CANCEL, and last removes streamId from connection.y under the connection's lock. Each step
 * runs only if the one before did not throw; an IOException ends the sequence and is swallowed,
 * and a() returns -1.
 */
package http2;

import Mg.a_2;

import Qg.b_2;
import Qg.f_2;

import Yg.g_2;

import java.io.IOException;

public final class SkipDataTask extends a_2 {
    public final f_2 connection;
    public final int streamId;
    public final g_2 source;
    public final int byteCount;

    public SkipDataTask(String name, f_2 connection, int streamId, g_2 source, int byteCount, boolean inFinished) {
        this.connection = connection;
        this.streamId = streamId;
        this.source = source;
        this.byteCount = byteCount;
        super(name, true);
    }

    @Override
    public final long a() {
        try {
            Default pushHandler = connection.k;
            g_2 source = this.source;
            int byteCount = this.byteCount;
            pushHandler.getClass();
            // The int count is widened to long and passed as is; no range check is made here.
            source.skip((long) byteCount);
            connection.w.i(streamId, b_2.CANCEL);
            synchronized (connection) {
                connection.y.remove(streamId);
            }
        } catch (IOException e) {
        }
        return -1L;
    }
}
