package app.network.interceptor;

import Jg.A_2;
import Jg.F_2;
import Jg.v_2;

import account.AccountSession;

import it.rallenex.rallenex.data.model.authentication.User;

import java.io.IOException;
import java.util.Arrays;

/**
 * Adds a Bearer Authorization header when the session has a user, and otherwise passes the request
 * on unchanged.
 */
public final class AuthInterceptor implements v_2 {

    public final AccountSession session;

    public AuthInterceptor(AccountSession session) {
        this.session = session;
    }

    @Override
    public final F_2 a(Og.f_2 chain) throws IOException {
        A_2.a_2 builderNewBuilder;
        User user = this.session.getUser();
        if (user != null) {
            A_2 request = chain.e;
            Object[] objArr = new Object[1];
            objArr[0] = user.authToken;
            // For example, token abc123 yields "Bearer abc123".
            String str = String.format("Bearer %s", Arrays.copyOf(objArr, 1));
            builderNewBuilder = request.b();
            builderNewBuilder.c("Authorization", str);
        } else {
            builderNewBuilder = null;
        }
        if (builderNewBuilder != null) {
            return chain.b(builderNewBuilder.a());
        }
        return chain.b(chain.e);
    }
}
