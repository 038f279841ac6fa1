/*
 * Turns a Map attached to a request as its tag into URL query parameters before the request
 * continues down the chain. Requests without such a tag are forwarded as they are. Parameters are
 * appended, so names already in the URL remain and may repeat.
 */
package app.network.interceptor;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class TagHeadersInterceptor implements Interceptor {
    // Adds the entries of the request's Map tag to its URL; arrays and iterables become repeated "name[]" entries.
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builderNewBuilder;
        Request requestRequest = chain.request();
        // tag(Map.class) returns the tag stored under the Map class key, or null when none was
        // set.
        Map map = requestRequest.tag(Map.class);
        if (map != null) {
            HttpUrl.Builder builderNewBuilder2 = requestRequest.url().newBuilder();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                // Example: key ids with value [1, 2] appends two ids[] parameters with values 1
                // and 2; an empty array or iterable adds nothing for that key.
                if (value instanceof Object[]) {
                    for (Object obj : (Object[]) value) {
                        String str = String.format("%s[]", Arrays.copyOf(new Object[]{key}, 1));
                        builderNewBuilder2.addQueryParameter(str, String.valueOf(obj));
                    }
                } else if (value instanceof Iterable) {
                    for (Object obj2 : (Iterable) value) {
                        String str2 = String.format("%s[]", Arrays.copyOf(new Object[]{key}, 1));
                        builderNewBuilder2.addQueryParameter(str2, String.valueOf(obj2));
                    }
                } else {
                    // Any other value, including null, is written through String.valueOf, so a
                    // null value becomes the text null.
                    builderNewBuilder2.addQueryParameter(String.valueOf(key), String.valueOf(value));
                }
            }
            builderNewBuilder = requestRequest.newBuilder();
            builderNewBuilder.url(builderNewBuilder2.build());
        } else {
            builderNewBuilder = null;
        }
        if (builderNewBuilder != null) {
            return chain.proceed(builderNewBuilder.build());
        }
        return chain.proceed(requestRequest);
    }
}
