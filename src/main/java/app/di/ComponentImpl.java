package app.di;

import builders.ActivityComponentBuilder;

import y9.a_2;

public final class ComponentImpl extends BaseScreen {
    public final AppComponent appComponentImpl;
    /**
     * This is the same object as this, handed to ActivityComponentBuilder as the screen component.
     */
    public final ComponentImpl screenComponentImpl = this;
    public final H9.h_2<a_2> serviceProvider;

    public static final class Provider<T> implements H9.h_2<T> {
        @Override
        public final T get() {
            // Each get creates a new C9.g_2 through an unchecked cast.
            return (T) new C9.g_2();
        }
    }

    public ComponentImpl(AppComponent appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
        // Wrapped once in the constructor, so every a() call reads through this same provider.
        this.serviceProvider = H9.c_2.d(new Provider<>());
    }

    @Override
    public final a_2 a() {
        return this.serviceProvider.get();
    }

    @Override
    public final ActivityComponentBuilder b() {
        return new ActivityComponentBuilder(this.appComponentImpl, this.screenComponentImpl);
    }
}
