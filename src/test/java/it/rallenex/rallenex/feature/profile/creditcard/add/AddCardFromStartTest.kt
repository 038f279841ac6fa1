package it.rallenex.rallenex.feature.profile.creditcard.add

import feature.SignedInStart
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** "Aggiungi carta" in the personal area's payment methods opens the app's own card form, loaded from the personal area. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class AddCardFromStartTest {

    @Test
    fun addCardOpensTheCardFormWithItsTexts() {
        val app = SignedInStart("rallenex://app/profile/payments", signedIn = true)
        assertTrue(app.waitFor { "Aggiungi carta" in it }.contains("Aggiungi carta"))
        assertTrue(app.tap("Aggiungi carta"))
        val texts = app.waitFor { "Aggiungi una carta" in it && "Salva" in it }
        assertTrue(texts.toString(), "Aggiungi una carta" in texts && "Salva" in texts)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
