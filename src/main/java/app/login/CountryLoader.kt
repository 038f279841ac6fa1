package app.login

import app.storage.StorageViewModel

/**
 * Reads the stored country into the login view model.
 */
class CountryLoader(
    private val viewModel: LoginViewModel,
    private val storageViewModel: StorageViewModel,
    ) {
    suspend fun load() {
        // Reads the entry stored under the key "country"; any stored value passes unchanged.
        viewModel.country = storageViewModel.loadStorage("country").data
    }
}
