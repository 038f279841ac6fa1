/*
 * Singleton listener that builds a new a_2 from the set of all a_3 instances the given container
 * returns.
 */
package app.vision.metadata;

import java.util.Set;

import components.RemoteConfigRequest;
import components.ResultListener;

public final class ComponentFactory implements ResultListener {
    public static final ComponentFactory INSTANCE = new ComponentFactory();

    @Override // components.ResultListener
    public final Object createComponent(RemoteConfigRequest container) {
        // A fresh a_2 is created on every call, and the set is passed on as returned.
        Set set = container.getAll(com.google.mlkit.vision.common.internal.a_2.a_3.class);
        return new com.google.mlkit.vision.common.internal.a_2(set);
    }
}
