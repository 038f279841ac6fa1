/*
 * Task that calls connection.w.h with streamId, increment and true. Unlike the cancel tasks, an
 * IOException is not dropped but handed to connection.b, and a() then returns -1.
 */
package http2;

import Mg.a_2;

import Qg.f_2;

import java.io.IOException;

public final class WritePingTask extends a_2 {
    public final f_2 connection;
    public final int streamId;
    public final int increment;

    public WritePingTask(String name, f_2 connection, int streamId, int increment) {
        this.connection = connection;
        this.streamId = streamId;
        this.increment = increment;
        super(name, true);
    }

    @Override
    public final long a() {
        int i = streamId;
        int i2 = increment;
        connection.getClass();
        try {
            connection.w.h(i, i2, true);
        } catch (IOException exception) {
            connection.b(exception);
        }
        return -1L;
    }
}
