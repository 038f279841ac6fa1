/*
 * Callback through which a dependency component injects fields into a BaseWidgetFragment.
 */
package app.architecture;

public interface ComponentInjector {
    void inject(BaseWidgetFragment fragment);
}
