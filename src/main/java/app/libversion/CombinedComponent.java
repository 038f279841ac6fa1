package app.libversion;

import android.content.Context;

import s7.v_2;

/**
 * Serves as a component factory that reports a version read from the {@link Context}, and as an
 * encoder configurator that delegates to both of its parts.
 */
public final class CombinedComponent implements R7.a_2.a_3, s7.e_2 {
    /**
     * The field types depend on the role. For e, first is the library name and second a
     * VersionProvider. For c, both must be R7.a_2.a_3.
     */
    public final Object first;
    public final Object second;

    public CombinedComponent(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object e(v_2 container) {
        final Context context = container.b(Context.class);
        // A null version from the provider makes the LibraryVersion constructor below throw
        // NullPointerException.
        final String version = ((LibraryComponents.VersionProvider) second).provideVersion(context);
        return new LibraryVersion((String) first, version);
    }

    @Override
    public void c(R7.b_2 registry) {
        ((R7.a_2.a_3) first).c(registry);
        ((R7.a_2.a_3) second).c(registry);
    }
}
