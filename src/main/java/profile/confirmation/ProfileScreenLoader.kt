package profile.confirmation

import it.rallenex.rallenex.feature.profile.brivarel.confirmation.ProfileUpdatedConfirmationViewModel
import kotlinx.coroutines.CoroutineScope

/** Loads the profile-updated confirmation screen and publishes it when one is returned. */
class ProfileScreenLoader(
    val owner: ProfileUpdatedConfirmationViewModel
) : suspend (CoroutineScope) -> Unit {

    /** A null screen (failed or empty fetch) publishes nothing. */
    override suspend fun invoke(scope: CoroutineScope) {
        val delegate = owner.screenDelegate
        val screen = delegate.getData(fetch = { delegate.screenRepository.getProfileUpdated() })
        screen?.let {
            owner._screen.setValue(it)
        }
    }
}
