/*
 * Function0 that builds a fresh OkHttpClient with default builder settings on every invoke.
 */
package app.di;

import okhttp3.OkHttpClient;

import kotlin.jvm.functions.Function0;

import it.rallenex.rallenex.app.Application;

public final class ServiceFactory implements Function0 {
    @Override
    public final Object invoke() {
        int i = Application.e;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        return new OkHttpClient(builder);
    }
}
