package app.di

import androidx.lifecycle.SavedStateHandle
import app.emptylist.EmptyListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The view-model component behind hiltViewModel(): HiltViewModelFactory asks its map by the
 * view model's class, so each provider must be registered under the name of the class it builds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViewModelFactoryTest.UnstartedApplication::class)
class ViewModelFactoryTest {

    /** The app's Application class (AppComponent takes it) without the start that its onCreate runs. */
    class UnstartedApplication : it.rallenex.rallenex.app.Application() {
        override fun onCreate() {}
    }

    private fun component() = ViewModelCFactory.ViewModelComponentImpl(
        AppComponent(RuntimeEnvironment.getApplication() as UnstartedApplication), null, SavedStateHandle(), null,
    )

    @Test
    fun aViewModelIsBuiltByTheProviderFoundForItsClass() {
        val provider = component().hiltViewModelMap[EmptyListViewModel::class.java]

        assertNotNull(provider)
        assertTrue(provider!!.get() is EmptyListViewModel)
    }

    @Test
    fun everyProviderIsRegisteredUnderTheClassItBuilds() {
        component().providers.forEach { (key, provider) ->
            assertEquals(key, provider.javaClass.getMethod("get").returnType.name)
        }
    }
}
