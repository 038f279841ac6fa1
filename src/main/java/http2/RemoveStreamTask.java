/*
 * Task that, holding the connection's lock, removes streamId from connection.y and returns -1. It
 * writes nothing and catches nothing, and the errorCode argument is not stored.
 */
package http2;

import Fe.G_2;

import Mg.a_2;

import Qg.b_2;
import Qg.f_2;

public final class RemoveStreamTask extends a_2 {
    public final f_2 connection;
    public final int streamId;

    public RemoveStreamTask(String name, f_2 connection, int streamId, b_2 errorCode) {
        this.connection = connection;
        this.streamId = streamId;
        super(name, true);
    }

    @Override
    public final long a() {
        connection.k.getClass();
        synchronized (connection) {
            connection.y.remove(streamId);
            G_2 unit = G_2.a;
        }
        return -1L;
    }
}
