/*
 * Simulates adding the app's account from the system settings. The authenticator service declared
 * for the authenticator action is resolved and created, and addAccount is called on its binder.
 * The intent returned under KEY_INTENT starts the app. The test waits for the login page, fills
 * the email and password fields through Compose semantics and taps "Accedi". It then waits until
 * AccountManager holds exactly that account.
 */
package it.rallenex.rallenex.feature.authentication

import android.Manifest
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import feature.SignedInStart
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Adding the app's account from Android's account settings: the intent the manifest's authenticator
 * answers addAccount with (through its binder, as AccountManagerService calls it) opens the login page,
 * and signing in there leaves the app's account in AccountManager.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class AddAccountFromSettingsTest {

    @Test
    fun addAccountOpensTheLoginPageThatAddsTheAccount() {
        val context = RuntimeEnvironment.getApplication()
        // The caller is the system's AccountManagerService, which holds ACCOUNT_MANAGER.
        shadowOf(context).grantPermissions(Manifest.permission.ACCOUNT_MANAGER)
        // setPackage limits resolution to this app's own authenticator service.
        val bind = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(context.packageName)
        val info = context.packageManager.resolveService(bind, 0)!!.serviceInfo
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(info.name) as Class<android.app.Service>, bind).create().get()
        var answer: Bundle? = null
        // For a binder in the same process, asInterface returns the local implementation, so
        // addAccount runs synchronously. The answer is read right afterwards, so onResult must
        // already have been called, or the !! below fails.
        IAccountAuthenticator.Stub.asInterface(service.onBind(bind)).addAccount(object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle) { answer = value }
            override fun onRequestContinued() {}
            override fun onError(errorCode: Int, errorMessage: String?) {}
        }, context.packageName, null, null, Bundle())
        @Suppress("DEPRECATION")
        val app = SignedInStart("", signedIn = false, start = answer!!.getParcelable<Intent>(AccountManager.KEY_INTENT))

        val login = app.waitFor { "Bentornato!" in it }
        // The failure message includes the text seen and the current route.
        assertTrue("$login ${app.route()}", "Bentornato!" in login)
        // Searches every Compose root in the view tree, walks each unmerged semantics tree depth
        // first and keeps the nodes that accept SetText. In that order the first is the email
        // field and the second is the password field.
        val fields = roots(app.root).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.filter { it.config.getOrNull(SemanticsActions.SetText) != null }.toList()
        fields[0].config[SemanticsActions.SetText].action!!(AnnotatedString("mario.rossi@example.com"))
        fields[1].config[SemanticsActions.SetText].action!!(AnnotatedString("Password1"))
        app.waitFor(5)
        assertTrue(app.tap("Accedi"))
        // The wait ends once any account of the app's type exists, and the assertion then requires
        // exactly one, named by the email.
        app.waitFor { AccountManager.get(context).getAccountsByType(context.packageName).isNotEmpty() }
        assertEquals(listOf("mario.rossi@example.com"), AccountManager.get(context).getAccountsByType(context.packageName).map { it.name })
    }

    /**
     * Depth-first, pre-order walk of the view tree that yields each view implementing
     * ViewRootForTest, the hosts of Compose content.
     */
    private fun roots(view: View): Sequence<ViewRootForTest> = sequenceOf(view).filterIsInstance<ViewRootForTest>() +
        if (view is ViewGroup) (0 until view.childCount).asSequence().flatMap { roots(view.getChildAt(it)) } else emptySequence()

    /**
     * Pre-order walk of a semantics node and all its descendants.
     */
    private fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(node) + node.children.asSequence().flatMap { nodes(it) }

    /**
     * Class-wide hooks run once before and after all tests, passing to StartScreenTest's
     * startBackend and stopBackend.
     */
    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
