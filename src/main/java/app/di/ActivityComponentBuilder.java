package app.di;

/**
 * Handed out by the retained component: carries the app-wide and retained components from which
 * ActivityComponentManager builds an activity's component.
 */
public final class ActivityComponentBuilder {
    public final AppComponent appComponent;
    public final ComponentImpl retainedComponent;

    public ActivityComponentBuilder(AppComponent appComponent, ComponentImpl retainedComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }
}
