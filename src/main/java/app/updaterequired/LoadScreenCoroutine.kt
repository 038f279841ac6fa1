/*
 * Fetches the update-required screen through the repository delegate and publishes it to
 * screenState; a null result leaves the earlier value in place.
 */
package app.updaterequired

import it.rallenex.rallenex.data.model.screen.UpdateRequiredScreen

suspend fun UpdateRequiredViewModel.loadScreen() {
    val result: UpdateRequiredScreen? = repository.getData(
        fetch = { repository.screenRepository.getUpdateRequiredScreen() },
    )

    if (result != null) {
        screenState.value = result
    }
}
