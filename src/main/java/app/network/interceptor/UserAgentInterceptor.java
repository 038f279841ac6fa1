package app.network.interceptor;

import Jg.A_2;
import Jg.F_2;
import Jg.v_2;

import java.io.IOException;

/**
 * Sets User-Agent on every request to the string given at construction.
 */
public final class UserAgentInterceptor implements v_2 {

    public final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public final F_2 a(Og.f_2 chain) throws IOException {
        A_2.a_2 builderNewBuilder = chain.e.b();
        builderNewBuilder.c("User-Agent", this.userAgent);
        return chain.b(builderNewBuilder.a());
    }
}
