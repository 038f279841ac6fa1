/*
 * Reads the stored user_session entry synchronously. A missing entry gives null, which callers
 * turn into an empty header.
 */
package app.navigation

import it.rallenex.rallenex.feature.root.RooActivityViewModel

internal class UserSessionLoader(private val viewModel: RooActivityViewModel) {

    operator fun invoke(): String? {
        val userSession =
            viewModel.storageViewModel.storage.store.getEntry("user_session")
        return userSession?.value
    }
}
