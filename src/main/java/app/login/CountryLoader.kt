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
        // Reads the entry stored under the key "country"; the identity mapper keeps the stored
        // value unchanged.
        viewModel.country = storageViewModel.loadStorage("country") { it }.data
    }
}
