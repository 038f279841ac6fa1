package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

public final class ComponentImpl extends BaseScreen {
    public final AppComponent appComponentImpl;
    /**
     * This is the same object as this, handed to ActivityComponentBuilder as the screen component.
     */
    public final ComponentImpl screenComponentImpl = this;
    public final app.di.map.Provider<ActivityRetainedLifecycle> serviceProvider;

    public static final class Provider<T> implements app.di.map.Provider<T> {
        @Override
        public final T get() {
            // Each get creates a new RetainedLifecycleImpl through an unchecked cast.
            return (T) new RetainedLifecycleImpl();
        }
    }

    public ComponentImpl(AppComponent appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
        // Wrapped once in the constructor, so every getViewModelComponent() call reads through this same provider.
        this.serviceProvider = app.di.map.DoubleCheck.asDoubleCheck(new Provider<>());
    }

    @Override
    public final ActivityRetainedLifecycle getViewModelComponent() {
        return this.serviceProvider.get();
    }

    @Override
    public final ActivityComponentBuilder getActivityComponentBuilder() {
        return new ActivityComponentBuilder(this.appComponentImpl, this.screenComponentImpl);
    }
}
