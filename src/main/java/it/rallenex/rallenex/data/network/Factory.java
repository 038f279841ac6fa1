/*
 * Builds Retrofit 1 service proxies for three API areas: v2 sm, v1 sm and v1 user. Each call
 * creates a new RestAdapter with the same header interceptor, OkHttp-based client and logging
 * turned off. Callers that keep the returned instance avoid rebuilding the adapter and client on
 * every call.
 */
package it.rallenex.rallenex.data.network;

import com.google.gson.GsonBuilder;

import it.rallenex.rallenex.comm.InterceptingOkClient;
import it.rallenex.rallenex.comm.MyOkHttpClient;
import it.rallenex.rallenex.comm.S24Header;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class Factory {
    public static SmService smService() {
        return restAdapter("https://www.grocery.example/sm/api/v2/", false).create(SmService.class);
    }

    /**
     * Same v2 endpoint as smService, but request bodies are serialized with null fields written
     * out.
     */
    public static SmService smServiceWithNulls() {
        return restAdapter("https://www.grocery.example/sm/api/v2/", true).create(SmService.class);
    }

    public static SmV1Service smV1Service() {
        return restAdapter("https://www.grocery.example/sm/api/v1/", false).create(SmV1Service.class);
    }

    public static UserService userService() {
        return restAdapter("https://www.grocery.example/user/api/v1/", false).create(UserService.class);
    }

    private static RestAdapter restAdapter(String uri, boolean serializeNulls) {
        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(uri)
                .setRequestInterceptor(new S24Header())
                .setClient(new InterceptingOkClient(new MyOkHttpClient()))
                .setLogLevel(RestAdapter.LogLevel.NONE);
        // Without this branch the adapter keeps Retrofit's default Gson converter, which leaves
        // null fields out of the JSON.
        if (serializeNulls)
            builder.setConverter(new GsonConverter(new GsonBuilder().serializeNulls().create()));
        return builder.build();
    }
}
