/*
 * Holds the app, screen and activity components together so that fragment components can be built
 * from them later.
 */
package app.di;

public final class ComponentBundle {
    public final AppComponent module;
    public final ComponentImpl component;
    public final RootActivityComponent subcomponent;

    public ComponentBundle(AppComponent module, ComponentImpl component, RootActivityComponent subcomponent) {
        this.module = module;
        this.component = component;
        this.subcomponent = subcomponent;
    }

    /**
     * Builds the fragment component from the three components held here.
     */
    public FragmentComponent build() {
        // Each call makes a new FragmentComponent, so the three held components are shared but
        // fragment components are not.
        return new FragmentComponent(module, component, subcomponent);
    }
}
