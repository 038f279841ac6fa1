/*
 * Builds EnvironmentsViewModel with fakes: an EnvironmentHandler that records saves, a proxy
 * SmApiService whose getEnvironments returns fixed JSON, and a ScreenDataStore that counts clears.
 * Everything runs on the main dispatcher, so each test first idles the main looper to let loading
 * finish. The tests then check which QA environments come out of that data. They also check that
 * choosing MOCK saves nothing until a host is entered, and that a save clears the cached screens.
 */
package app.environment

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.bridge3.CoroutineScopeHolder
import app.bridge3.NetworkStatusDelegate
import app.debug.DebugNetworkRepository
import app.navigation2.AppNavigator
import app.resource.Resource
import app.screendata.LoadStatus
import app.screendata2.ScreenDataStore
import com.squareup.moshi.Moshi
import environment.DynamicEnvironment
import environment.Environment
import environment.EnvironmentHandler
import environment.StaticEnvironment
import it.rallenex.rallenex.data.model.CacheConfig
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.environments.EnvironmentsData
import it.rallenex.rallenex.data.source.network.SmApiService
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The environment picker: the QA environments offered, and what choosing one stores. */
@RunWith(RobolectricTestRunner::class)
class EnvironmentsViewModelTest {

    /**
     * In-memory environment handler that starts on PRODUCTION. saveEnvironment records each
     * environment and pushes it to the LiveData, and getEnvironment reads the current live value
     * back.
     */
    private class Selection : EnvironmentHandler {
        val live = MutableLiveData<Environment>(StaticEnvironment.PRODUCTION)
        var mockValue: String? = null
        val saved = mutableListOf<Environment>()
        override fun getEnvironmentLiveData(): LiveData<Environment> = live
        override fun saveEnvironment(environment: Environment) { saved += environment; live.value = environment }
        override fun getMockEnvValue() = mockValue
        override fun getEnvironment(): Environment = live.value!!
        override fun setMockEnvValue(environment: String) { mockValue = environment }
    }

    private val selection = Selection()
    private var screenDataClears = 0

    /**
     * Two services. In yoda, env 13 has no name, and the expected list leaves it out. Envs 12 and
     * 14 point at mace-windu envs 7 and 9, and env 15 has no services. Env 9 of mace-windu has an
     * empty branch.
     */
    private val environments = Moshi.Builder().build().adapter(EnvironmentsData::class.java).fromJson(
        """
        {"yoda": {"envs": {
            "12": {"name": "cart", "branch": "main", "services": {"mace-windu": "7"}},
            "13": {"branch": "main"},
            "14": {"name": "search", "branch": "dev", "services": {"mace-windu": "9"}},
            "15": {"name": "promo", "branch": "feat"}}},
         "mace-windu": {"envs": {
            "7": {"name": "pay", "branch": "x"},
            "9": {"name": "pay", "branch": ""}}}}
        """.trimIndent(),
    )!!

    private val viewModel = EnvironmentsViewModel(
        CoroutineScopeHolder(),
        selection,
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppNavigator::class.java)) { _, _, _ -> null } as AppNavigator,
        DebugNetworkRepository(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SmApiService::class.java)) { _, method, _ ->
                if (method.name == "getEnvironments") environments else throw UnsupportedOperationException(method.name)
            } as SmApiService,
        ),
        object : ScreenDataStore {
            // get throws, so any screen lookup fails the test; only clear is expected, and each
            // call to it is counted.
            override suspend fun get(key: String, cacheConfig: CacheConfig.CacheLevel): Resource<Pair<ScreenData, LoadStatus>> =
                throw UnsupportedOperationException()
            override suspend fun clear() { screenDataClears++ }
            override fun contains(key: String) = false
            override suspend fun save(key: String, screenData: ScreenData, cacheData: LoadStatus, cacheConfig: CacheConfig.CacheLevel) {}
        },
        NetworkStatusDelegate(Dispatchers.Main, Dispatchers.Main),
        SavedStateHandle(),
        Dispatchers.Main,
    )

    /**
     * Runs main-looper work queued within one second of simulated time, so coroutines launched on
     * Dispatchers.Main complete before the assertions.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun qaEnvironmentsPairTheShopServiceWithItsPaymentService() {
        settle()

        // Env 12 is cart on branch main, and its mace-windu env 7 is pay on x; that gives ids
        // sm-qa-12 and mace-windu-qa-7, with labels "YODA: cart|main" and "MW: pay|x". Env 14
        // pairs with 9, whose empty branch leaves the payment label null. Env 15 has no service,
        // so both of its payment fields are null.
        assertEquals(
            listOf(
                DynamicEnvironment("sm-qa-12", "mace-windu-qa-7", "YODA: cart|main", "MW: pay|x"),
                DynamicEnvironment("sm-qa-14", "mace-windu-qa-9", "YODA: search|dev", null),
                DynamicEnvironment("sm-qa-15", null, "YODA: promo|feat", null),
            ),
            viewModel.state.dynamicEnvironments,
        )
    }

    @Test
    fun mockIsChosenOnlyWithItsHostAndAChangeDropsTheCachedScreens() {
        settle()

        // Picking MOCK is refused at first: nothing is saved, and the input for the mock host is
        // shown instead.
        assertFalse(viewModel.setEnvironment(StaticEnvironment.MOCK))
        settle()
        assertEquals(emptyList<Environment>(), selection.saved)
        assertTrue(viewModel.state.showEnvironmentInput)

        // Entering the host stores it as the mock value, saves MOCK and clears the cached screen
        // data exactly once.
        viewModel.onEnterEnvironmentId("http://127.0.0.1:9000", RuntimeEnvironment.getApplication())
        settle()

        assertEquals("http://127.0.0.1:9000", selection.mockValue)
        assertEquals(listOf<Environment>(StaticEnvironment.MOCK), selection.saved)
        assertEquals(1, screenDataClears)
    }
}
