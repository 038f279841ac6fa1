/*
 * Sets the User-Agent header on every request to the string given at construction, replacing any
 * value already present.
 */
package app.network.interceptor;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

public final class UserAgentInterceptor implements Interceptor {

    public final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builderNewBuilder = chain.request().newBuilder();
        // The same string is reused for every request this interceptor handles.
        builderNewBuilder.header("User-Agent", this.userAgent);
        return chain.proceed(builderNewBuilder.build());
    }
}
