/*
 * Copies the registrar's components into a new list in the same order, swapping in a rebuilt copy
 * wherever the check below applies. Each rebuilt copy keeps every other field it reads from the
 * original.
 */
package k8;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.messaging.J_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import s7.f_2;
import s7.l_2;

public final class a_2 implements f_2 {

    @Override // s7.f_2
    public final List<s7.a_2<?>> a(ComponentRegistrar componentRegistrar) {
        List<s7.a_2<?>> components = componentRegistrar.getComponents();
        ArrayList arrayList = new ArrayList<>();
        for (s7.a_2<?> component : components) {
            String name = component.a;
            // named components are rebuilt around a wrapping factory
            if (name != null) {
                J_2 factory = new J_2(name, component);
                Set<l_2> typedSet = component.c;
                Set trailingSet = component.g;
                Set leadingSet = component.b;
                int mode = component.d;
                // The rebuilt copy reuses the original's sets and int fields and passes the
                // original into the new J_2, so old and new share those sets.
                component = new s7.a_2<>(name, leadingSet, typedSet, mode, component.e, factory, trailingSet);
            }
            // Components with a null first field are added as they are.
            arrayList.add(component);
        }
        return arrayList;
    }
}
