/*
 * Declares no members; it combines Hilt's view-model factory entry point with the
 * ViewModelComponent marker.
 */
package app.di;

public abstract class BaseComponent implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {
}
