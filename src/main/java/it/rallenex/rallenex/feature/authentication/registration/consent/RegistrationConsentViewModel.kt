/*
 * Builds the registration consent screen locally from navigation arguments, with no network
 * request: the email from the serialized "signupConsentArgs" entry goes into a
 * RegistrationConsentScreen published through screen, and submitting starts at false.
 */
package it.rallenex.rallenex.feature.authentication.registration.consent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.rallenex.rallenex.data.model.screen.RegistrationConsentScreen
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.SignUpConsentArgs
import kotlinx.coroutines.launch
import delegates.ScreenState
import delegates.ScreenViewModel

class RegistrationConsentViewModel internal constructor(
    screenDelegate: ScreenState,
    savedStateHandle: SavedStateHandle
) : ViewModel(),
    ScreenViewModel by screenDelegate {

    /**
     * Null when the key is absent, in which case the screen gets an empty email.
     */
    private val consentArgs =
        savedStateHandle.get<String>("signupConsentArgs")?.let {
            SignUpConsentArgs.deserializer().deserialize(it)
        }

    private val mutableScreen = MutableLiveData<RegistrationConsentScreen>()

    val screen: LiveData<RegistrationConsentScreen> = mutableScreen

    private val mutableSubmitting = MutableLiveData<Boolean>()

    /**
     * Exposed as the same mutable object, so outside code can set the flag directly.
     */
    val submitting: MutableLiveData<Boolean> = mutableSubmitting

    init {
        submitting.value = false
        viewModelScope.launch {
            mutableScreen.postValue(RegistrationConsentScreen(email = consentArgs?.email ?: ""))
        }
    }
}
