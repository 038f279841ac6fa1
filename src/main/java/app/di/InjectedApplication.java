/*
 * Creates the AppComponent lazily through LazyComponentHolder and exposes it via get(); onCreate
 * runs the component's initializer before super.onCreate().
 */
package app.di;

import app.providers.ValueProvider;

import hilt.LazyComponentHolder;

import it.rallenex.rallenex.app.Application;

public abstract class InjectedApplication extends MainApplication
        implements ValueProvider {

    public final LazyComponentHolder componentProvider;
    public boolean initialized = false;

    public InjectedApplication() {
        componentProvider = new LazyComponentHolder(new LazyComponentHolder.ComponentSupplier() {
            @Override
            public Object get() {
                return new AppComponent((Application) InjectedApplication.this);
            }
        });
    }

    @Override
    public final Object get() {
        return componentProvider.get();
    }

    @Override
    public void onCreate() {
        // The flag makes initialization run once even if onCreate is called again. The cast
        // requires the held component to implement ApplicationInitializer.
        if (!initialized) {
            initialized = true;

            ((ApplicationInitializer) componentProvider.get()).initialize((Application) this);
        }

        super.onCreate();
    }
}
