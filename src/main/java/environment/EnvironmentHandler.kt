package environment

import androidx.lifecycle.LiveData

/**
 * Keeps the selected backend environment. EnvironmentStorage stores it as JSON under "env_key",
 * and the mock target under "mock_env_value".
 */
interface EnvironmentHandler {
    fun getEnvironmentLiveData(): LiveData<Environment>

    fun saveEnvironment(environment: Environment)

    fun getMockEnvValue(): String?

    fun getEnvironment(): Environment

    fun setMockEnvValue(environment: String)
}
