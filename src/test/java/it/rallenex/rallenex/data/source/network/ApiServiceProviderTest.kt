/*
 * Builds ApiServiceProvider over a stub handler that reports a fixed environment and mock value
 * and throws on every other call, so only those two readings can shape the base URLs. With the
 * mock environment, the stored host gets each service's path appended. Without a stored host,
 * asking for a URL fails.
 */
package it.rallenex.rallenex.data.source.network

import androidx.lifecycle.LiveData
import com.squareup.moshi.Moshi
import environment.Environment
import environment.EnvironmentHandler
import environment.StaticEnvironment
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test

/** The mock environment points every service at the host stored as mock_env_value. */
class ApiServiceProviderTest {

    private class SelectedEnvironment(
        private val environment: Environment,
        private val mockValue: String?,
    ) : EnvironmentHandler {
        /**
         * Throws, so any use of these methods by the provider fails the test.
         */
        override fun getEnvironmentLiveData(): LiveData<Environment> = throw UnsupportedOperationException()
        override fun saveEnvironment(environment: Environment) = throw UnsupportedOperationException()
        override fun getMockEnvValue(): String? = mockValue
        override fun getEnvironment(): Environment = environment
        override fun setMockEnvValue(environment: String) = throw UnsupportedOperationException()
    }

    /**
     * A plain client and Moshi are enough, as only the base URLs are read.
     */
    private fun provider(handler: EnvironmentHandler) =
        ApiServiceProvider(handler, OkHttpClient(), Moshi.Builder().build())

    @Test
    fun mockEnvironmentUsesTheStoredHost() {
        val services = provider(SelectedEnvironment(StaticEnvironment.MOCK, "http://127.0.0.1:8080"))

        assertEquals("http://127.0.0.1:8080/sm/api/", services.smBaseUrl())
        assertEquals("http://127.0.0.1:8080/user/api/v1/", services.userBaseUrl())
    }

    @Test(expected = IllegalStateException::class)
    fun mockEnvironmentWithoutHostIsRefused() {
        provider(SelectedEnvironment(StaticEnvironment.MOCK, null)).smBaseUrl()
    }
}
