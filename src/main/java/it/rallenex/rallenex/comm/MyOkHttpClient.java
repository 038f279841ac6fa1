/*
 * Configures an OkHttp client with 10-second connect and write timeouts, a 45-second read timeout,
 * the default cookie handler and a 16 MiB disk cache shared by every instance.
 */
package it.rallenex.rallenex.comm;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import it.rallenex.rallenex.S24Application;

import java.net.CookieHandler;
import java.util.concurrent.TimeUnit;

public class MyOkHttpClient extends OkHttpClient {

    private static Cache sharedCache;

    /**
     * Synchronized so that concurrent constructors create the cache only once.
     */
    private static synchronized Cache getSharedCache() {
        if (sharedCache == null) {
            sharedCache = new Cache(S24Application.get().getCacheDir(), 16 * 1024 * 1024);
        }
        return sharedCache;
    }

    public MyOkHttpClient() {
        super();
        Cache cache = getSharedCache();
        setConnectTimeout(10, TimeUnit.SECONDS);
        setWriteTimeout(10, TimeUnit.SECONDS);
        setReadTimeout(45, TimeUnit.SECONDS);
        setCache(cache);
        setCookieHandler(CookieHandler.getDefault());
    }
}
