/*
 * Task that passes its stream to connection.a.b. If that throws IOException, it logs the failure
 * at level 4 naming connection.c, then calls stream.c with PROTOCOL_ERROR and the exception. A
 * second IOException from stream.c is swallowed, and a() returns -1 either way.
 */
package http2;

import Mg.a_2;

import Qg.b_2;
import Qg.f_2;
import Qg.q_2;

import Sg.i_2;

import java.io.IOException;

public final class ListenerTask extends a_2 {
    public final f_2 connection;
    public final q_2 stream;

    public ListenerTask(String name, f_2 connection, q_2 stream) {
        this.connection = connection;
        this.stream = stream;
        super(name, true);
    }

    @Override
    public final long a() {
        try {
            connection.a.b(stream);
        } catch (IOException exception) {
            i_2.a.getClass();
            i_2 platform = i_2.a;
            i_2.i(4, "Http2Connection.Listener failure for " + connection.c, exception);
            try {
                stream.c(b_2.PROTOCOL_ERROR, exception);
            } catch (IOException e) {
            }
        }
        return -1L;
    }
}
