package app.network.interceptor;

import Jg.A_2;
import Jg.F_2;
import Jg.u_2;
import Jg.v_2;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class TagHeadersInterceptor implements v_2 {
    // Adds the entries of the request's Map tag to its URL; arrays and iterables become repeated "name[]" entries.
    @Override
    public final F_2 a(Og.f_2 chain) throws IOException {
        A_2.a_2 builderNewBuilder;
        A_2 requestRequest = chain.e;
        // Only a tag stored under the Map class key is read. Without one, the request passes
        // through unchanged.
        Map map = Map.class.cast(requestRequest.e.get(Map.class));
        if (map != null) {
            u_2.a_2 builderNewBuilder2 = requestRequest.a.f();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                // For example, key ids with value [1, 2] adds ids[]=1 and ids[]=2.
                if (value instanceof Object[]) {
                    // An empty array or iterable adds nothing, not even the bare key.
                    for (Object obj : (Object[]) value) {
                        String str = String.format("%s[]", Arrays.copyOf(new Object[]{key}, 1));
                        builderNewBuilder2.a(str, String.valueOf(obj));
                    }
                } else if (value instanceof Iterable) {
                    for (Object obj2 : (Iterable) value) {
                        String str2 = String.format("%s[]", Arrays.copyOf(new Object[]{key}, 1));
                        builderNewBuilder2.a(str2, String.valueOf(obj2));
                    }
                } else {
                    // Other values go through String.valueOf, so a null key or value becomes
                    // "null".
                    builderNewBuilder2.a(String.valueOf(key), String.valueOf(value));
                }
            }
            builderNewBuilder = requestRequest.b();
            builderNewBuilder.a = builderNewBuilder2.b();
        } else {
            builderNewBuilder = null;
        }
        if (builderNewBuilder != null) {
            return chain.b(builderNewBuilder.a());
        }
        return chain.b(requestRequest);
    }
}
