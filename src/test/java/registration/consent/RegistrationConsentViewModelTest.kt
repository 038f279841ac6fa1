/*
 * Builds RegistrationConsentViewModel from a saved-state map and checks the args it decodes from
 * the signupConsentArgs entry. The screen texts always fail to load, so only the route decoding is
 * exercised.
 */
package registration.consent

import androidx.lifecycle.SavedStateHandle
import app.bridge3.ScreenViewModelDelegate
import app.resource.ErrorResource
import app.screen.ScreenRepository
import it.rallenex.rallenex.data.model.authentication.RegistrationConsentAppleArgs
import it.rallenex.rallenex.data.model.authentication.RegistrationConsentGoogleArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.SignUpConsentArgs
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The consent screen of a first social sign-in reads which sign-in it confirms from its route (the
 * provider's args, as the route wrote them), which its proceed button sends back; a route without
 * them confirms nothing.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationConsentViewModelTest {

    /**
     * The screen repository answers every call with an ErrorResource, leaving the texts unloaded.
     */
    private fun viewModel(state: Map<String, Any?>) = RegistrationConsentViewModel(
        ScreenViewModelDelegate(
            Proxy.newProxyInstance(ScreenRepository::class.java.classLoader, arrayOf(ScreenRepository::class.java)) { _, _, _ ->
                ErrorResource<Any>(IllegalStateException("no texts"))
            } as ScreenRepository,
            Dispatchers.Unconfined,
            Dispatchers.Unconfined,
        ),
        SavedStateHandle(state),
    )

    /**
     * Encodes the args with SignUpConsentArgs' own nav-type adapter, under the key the view model
     * reads.
     */
    private fun route(args: SignUpConsentArgs) = mapOf("signupConsentArgs" to SignUpConsentArgs.navType.adapter.toJson(args))

    @Test
    fun theRoutesSignInIsReadBackWithItsProvider() {
        val google = viewModel(route(SignUpConsentArgs(RegistrationConsentGoogleArgs("g-token", "anna@example.com"), "registration-consent")))
        // The Apple case leaves the second constructor argument at its default.
        val apple = viewModel(route(SignUpConsentArgs(RegistrationConsentAppleArgs("a-token", "anna@example.com", "Anna", "Rossi"))))

        // Each consent must come back as its own provider's class with every field equal, so
        // decoding keeps which provider signed in.
        assertEquals(RegistrationConsentGoogleArgs("g-token", "anna@example.com"), google.args?.consent)
        assertEquals(RegistrationConsentAppleArgs("a-token", "anna@example.com", "Anna", "Rossi"), apple.args?.consent)
    }

    @Test
    fun aRouteWithoutArgsConfirmsNothing() {
        // With no signupConsentArgs entry, args is null rather than a failure.
        assertNull(viewModel(emptyMap()).args)
    }
}
