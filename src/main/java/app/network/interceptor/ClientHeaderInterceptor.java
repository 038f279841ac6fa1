/*
 * Stamps every request with a client header of the form android/ followed by a fixed version,
 * replacing any existing value.
 */
package app.network.interceptor;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;
import java.util.Arrays;

public final class ClientHeaderInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // Rebuilt with String.format on each call, though the result is always the same string.
        String str = String.format("android/%s", Arrays.copyOf(new Object[]{"8.0.0"}, 1));
        Request.Builder builderNewBuilder = chain.request().newBuilder();
        builderNewBuilder.header("X-S24-Client", str);
        return chain.proceed(builderNewBuilder.build());
    }
}
