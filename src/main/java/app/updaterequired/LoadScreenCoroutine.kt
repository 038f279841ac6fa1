package app.updaterequired

import app.bridge3.ScreenRequest
import it.rallenex.rallenex.data.model.screen.UpdateRequiredScreen

suspend fun UpdateRequiredViewModel.loadScreen() {
    val result: UpdateRequiredScreen? = repository.getData(
        endpoint = ScreenRequest(repository.api, 1),
        screenId = null
    )

    // A null result leaves screenState untouched, so observers see no change.
    if (result != null) {
        screenState.value = result
    }
}
