package profile.confirmation

import app.navigation.FunctionRefAdapter
import it.rallenex.rallenex.data.model.screen.ProfileUpdatedScreen
import kotlinx.coroutines.CoroutineScope

/** Loads the profile-updated confirmation screen and publishes it when one is returned. */
class ProfileScreenLoader(
    val owner: ProfileViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * A null screen publishes nothing; a non-null screen of another type makes the cast throw
     * ClassCastException.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = owner.screenRepository
        val screen = repository.getScreen(
            FunctionRefAdapter(repository.apiService, 1),
            null
        ) as ProfileUpdatedScreen?
        screen?.let {
            owner.loadingState.setValue(it)
        }
    }
}
