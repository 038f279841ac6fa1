/*
 * Adds an Authorization header with the signed-in user's token as a Bearer value; with no user the
 * request passes through unchanged.
 */
package app.network.interceptor;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import account.AccountSession;

import it.rallenex.rallenex.data.model.authentication.User;

import java.io.IOException;
import java.util.Arrays;

public final class AuthInterceptor implements Interceptor {

    public final AccountSession session;

    public AuthInterceptor(AccountSession session) {
        this.session = session;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builderNewBuilder;
        User user = this.session.getUser();
        // The session is read once per request, so a change of user takes effect on the next call.
        if (user != null) {
            Request request = chain.request();
            Object[] objArr = new Object[1];
            objArr[0] = user.getAuthToken();
            // Example: token abc yields the header value Bearer abc; header() replaces any
            // Authorization value already on the request.
            String str = String.format("Bearer %s", Arrays.copyOf(objArr, 1));
            builderNewBuilder = request.newBuilder();
            builderNewBuilder.header("Authorization", str);
        } else {
            builderNewBuilder = null;
        }
        if (builderNewBuilder != null) {
            return chain.proceed(builderNewBuilder.build());
        }
        return chain.proceed(chain.request());
    }
}
