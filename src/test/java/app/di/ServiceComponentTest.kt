package app.di

import android.accounts.AccountManager
import android.content.Intent
import it.rallenex.rallenex.feature.authentication.AuthenticationService
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The services' component as Hilt's ServiceComponentManager reaches it from the application: the
 * account authenticator service gets its authenticator when it is created and binds it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServiceComponentTest.UnstartedApplication::class)
class ServiceComponentTest {

    /** The app's Application class (the services' component comes from it) without its start. */
    class UnstartedApplication : it.rallenex.rallenex.app.Application() {
        override fun onCreate() {}
    }

    @Test
    fun theAuthenticatorServiceIsInjectedAndBindsItsAuthenticator() {
        val service = Robolectric.buildService(AuthenticationService::class.java).create().get()

        val authenticator = service.authenticator
        assertNotNull(authenticator)
        assertSame(authenticator!!.iBinder, service.onBind(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)))
    }
}
