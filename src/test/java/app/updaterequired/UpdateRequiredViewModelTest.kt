/*
 * Creates UpdateRequiredViewModel with a proxied screen repository and a navigator that fails on
 * any call, then reads what it loaded. The delegate is given Unconfined and Dispatchers.Main, and
 * work on Main under Robolectric waits on the main looper. For that reason open idles the looper
 * before returning the view model, so each test can read values at once.
 */
package app.updaterequired

import android.os.Looper
import app.bridge3.ScreenViewModelDelegate
import app.navigation2.AppNavigator
import app.resource.Resource
import app.screen.ScreenRepository
import it.rallenex.rallenex.data.model.screen.UpdateRequiredScreen
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** The update-required screen loads its texts from the screen repository when it opens. */
@RunWith(RobolectricTestRunner::class)
class UpdateRequiredViewModelTest {

    private val screen = UpdateRequiredScreen("Update", "A new version is out", "Update now", "market://details?id=app")

    /**
     * Answers getUpdateRequiredScreen with the given resource; any other repository method throws,
     * so a test fails if the view model asks for anything else.
     */
    private fun screens(answer: Resource<UpdateRequiredScreen>) = Proxy.newProxyInstance(
        ScreenRepository::class.java.classLoader, arrayOf(ScreenRepository::class.java),
    ) { _, method, _ ->
        if (method.name == "getUpdateRequiredScreen") answer else throw UnsupportedOperationException(method.name)
    } as ScreenRepository

    // The screen's navigation is not used while loading: any call fails.
    private val navigator = Proxy.newProxyInstance(
        AppNavigator::class.java.classLoader, arrayOf(AppNavigator::class.java),
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as AppNavigator

    private fun open(answer: Resource<UpdateRequiredScreen>): UpdateRequiredViewModel {
        val delegate = ScreenViewModelDelegate(screens(answer), Dispatchers.Unconfined, Dispatchers.Main)
        return UpdateRequiredViewModel(navigator, delegate).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun openingTheScreenShowsTheServersTexts() {
        val viewModel = open(Resource.success(screen))

        assertEquals(screen, viewModel.screen.value)
        // After a successful load, flow is expected to be false.
        assertFalse(viewModel.flow.value)
    }

    @Test
    fun aFailedLoadLeavesTheScreenEmpty() {
        val viewModel = open(Resource.error(IllegalStateException("offline")))

        // With an error resource, screen is expected to stay null.
        assertNull(viewModel.screen.value)
    }
}
