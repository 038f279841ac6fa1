/*
 * Declares no members; it pairs the view-model component entry point with GeneratedComponent.
 */
package app.di;

import app.di.viewmodel.ViewModelComponentEntryPoint;

public abstract class BaseFeature implements ViewModelComponentEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
