package app.network.interceptor;

import Jg.A_2;
import Jg.F_2;
import Jg.v_2;

import java.io.IOException;
import java.util.Arrays;

public final class ClientHeaderInterceptor implements v_2 {
    @Override
    public final F_2 a(Og.f_2 chain) throws IOException {
        // Every request carries X-S24-Client as "android/8.0.0", with the version fixed in code.
        String str = String.format("android/%s", Arrays.copyOf(new Object[]{"8.0.0"}, 1));
        A_2.a_2 builderNewBuilder = chain.e.b();
        builderNewBuilder.c("X-S24-Client", str);
        return chain.b(builderNewBuilder.a());
    }
}
