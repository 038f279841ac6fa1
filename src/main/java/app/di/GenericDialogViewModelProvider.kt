package app.di

import androidx.lifecycle.SavedStateHandle
import app.di.map.Provider
import app.feature.actions.GenericDialogViewModel

/**
 * Builds the generic dialog's view model (its arguments are read from the destination's
 * SavedStateHandle), as a view-model component's provider registered under [KEY].
 */
class GenericDialogViewModelProvider(
    private val savedStateHandle: SavedStateHandle,
) : Provider<GenericDialogViewModel> {

    override fun get(): GenericDialogViewModel = GenericDialogViewModel(savedStateHandle)

    companion object {
        const val KEY = "app.feature.actions.GenericDialogViewModel"
    }
}
