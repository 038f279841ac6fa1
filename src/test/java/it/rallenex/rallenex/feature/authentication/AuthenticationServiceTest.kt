/*
 * Checks the account authenticator the way the system reaches it, through the manifest service for
 * the authenticator action. The first test reads the service's authenticator XML for the account
 * type and checks that onBind returns the authenticator's own binder. The second test saves a user
 * through the app component's AccountSession and asks the bound authenticator for a "user_token"
 * auth token. It expects the saved user's token back.
 */
package it.rallenex.rallenex.feature.authentication

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import it.rallenex.rallenex.data.model.authentication.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser

/**
 * The account authenticator as Android reaches it through the manifest: the service for the
 * authenticator action names the account type AccountSession is given (the package name) and binds
 * to SuperAccountAuthenticator.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AuthenticationServiceTest.UnstartedApplication::class)
class AuthenticationServiceTest {

    /** The app's Application class (the services' component comes from it) without its start. */
    class UnstartedApplication : it.rallenex.rallenex.app.Application() {
        override fun onCreate() {}
    }

    @Test
    fun theManifestsAuthenticatorServiceNamesTheAccountTypeAndBindsTheAuthenticator() {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(context.packageName)
        // GET_META_DATA is needed so that the service info carries the metadata that
        // loadXmlMetaData reads.
        val info = context.packageManager.resolveService(intent, PackageManager.GET_META_DATA)!!.serviceInfo
        val xml = info.loadXmlMetaData(context.packageManager, AccountManager.AUTHENTICATOR_META_DATA_NAME)!!
        // Skips to the first start tag, the root element that holds the accountType attribute.
        while (xml.next() != XmlPullParser.START_TAG) {}
        // The attribute is read in the android namespace, as the manifest resource declares it.
        assertEquals(context.packageName, xml.getAttributeValue("http://schemas.android.com/apk/res/android", "accountType"))

        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(info.name) as Class<AuthenticationService>, intent).create().get()
        // assertSame requires the very binder object the authenticator exposes, not just an equal
        // one.
        assertSame(service.authenticator!!.iBinder, service.onBind(intent))
    }

    @Test
    fun theAuthenticatorAnswersTheSignedInUsersTokenForTheUserTokenType() {
        val context = RuntimeEnvironment.getApplication()
        // The test relies on the Application being a ValueProvider whose value is the
        // AppComponent.
        val component = (context as app.providers.ValueProvider<*>).get() as app.di.AppComponent
        // The saved user's token, "token-501", is what getAuthToken must return.
        component.accountSessionProvider.get().saveUser(User("501", "mario.rossi@example.com", "token-501"))
        val intent = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(context.packageName)
        val info = context.packageManager.resolveService(intent, 0)!!.serviceInfo
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(info.name) as Class<AuthenticationService>, intent).create().get()
        var result: Bundle? = null
        val response = object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle) { result = value }
            override fun onRequestContinued() {}
            // Errors are ignored here. If only onError is called, result stays null and the !!
            // below fails the test.
            override fun onError(code: Int, message: String) {}
        }
        // The caller is the system's AccountManagerService, which holds ACCOUNT_MANAGER.
        org.robolectric.Shadows.shadowOf(context).grantPermissions(android.Manifest.permission.ACCOUNT_MANAGER)
        // The local binder makes the call synchronous, so result is set by the time the assertion
        // runs.
        IAccountAuthenticator.Stub.asInterface(service.onBind(intent))
            .getAuthToken(response, Account("mario.rossi@example.com", context.packageName), "user_token", Bundle())
        assertEquals("token-501", result!!.getString(AccountManager.KEY_AUTHTOKEN))
    }
}
