package app.di;

/**
 * ComponentImpl extends this and overrides getViewModelComponent() and getActivityComponentBuilder()
 * from these interfaces.
 */
public abstract class BaseScreen implements hilt.ActivityComponentManager.ComponentBuilderEntryPoint,
        hilt.ActivityViewModelManager.ViewModelEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
