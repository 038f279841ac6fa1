/*
 * Draws LoginForm in a Robolectric ComponentActivity and reads it through Compose semantics found
 * by walking the view tree. The password field is matched by its InputText, the real value, while
 * EditableText holds what is displayed, masked or not. The toggle is matched as the clickable node
 * whose content description is an empty string, and is absent until the field is focused. The
 * steps run in order: check the mask and the missing toggle, request focus, idle, click the
 * toggle, idle, check the plain text.
 */
package app.search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.login.LoginForm
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The login page's password field (AppTextField): the password is masked; once the field has the
 * focus and some text its toggle shows, and tapping the toggle shows the password.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordToggleTest {

    /**
     * Ten 16 ms steps of the main looper so focus changes and recompositions take effect.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    private fun semanticsRoot(view: View): SemanticsNode? {
        if (view is ViewRootForTest) return view.semanticsOwner.unmergedRootSemanticsNode
        // Depth-first search of the children; the first semantics root found wins.
        if (view is ViewGroup) for (i in 0 until view.childCount) semanticsRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun theToggleShowsTheMaskedPassword() {
        // Seven characters, so the masked field shows seven bullets.
        val password = mutableStateOf("secret1")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            app.theme.AppTheme {
                LoginForm(
                    title = "Accedi", message = "Bentornato!", email = "mario.rossi@example.com", emailLabel = "Email",
                    password = password.value, passwordLabel = "Password", onFieldChange = { _, value -> password.value = value },
                    loginLabel = "Accedi", forgotPasswordLabel = "Password dimenticata?", onLogin = { _, _ -> },
                    onForgotPassword = {}, onBack = {},
                )
            }
        }
        idle()
        fun nodes() = semanticsRoot(activity.window.decorView)!!.all()
        // InputText holds the real value whether masked or shown, so this finder works both before
        // and after the toggle.
        fun passwordField() = nodes().single { it.config.getOrNull(SemanticsProperties.InputText)?.text == "secret1" }
        // Null when no such node exists; singleOrNull throws if more than one node matches.
        fun toggle() = nodes().singleOrNull {
            it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }

        // Masked: one bullet for each of the seven characters.
        assertEquals("•••••••", passwordField().config[SemanticsProperties.EditableText].text)
        assertNull(toggle())

        // Focus is all that is missing, since the field already has text.
        passwordField().config[SemanticsActions.RequestFocus].action!!.invoke()
        idle()
        val shown = toggle()
        assertNotNull(shown)
        shown!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()

        // After the toggle click the displayed text equals the real value.
        assertEquals("secret1", passwordField().config[SemanticsProperties.EditableText].text)
    }
}
