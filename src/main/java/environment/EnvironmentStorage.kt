package environment

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import kotlinx.serialization.json.Json
import app.resource.Success
import app.storage.StorageViewModel

class EnvironmentStorage(
    private val storageViewModel: StorageViewModel
) : EnvironmentHandler {
    // The choice stored by an earlier run (the services read it once, when they are first built).
    private var environment: Environment = storageViewModel.storage.store["env_key"]
        ?.let { Json.decodeFromString(Environment.serializer(), it.value) } ?: StaticEnvironment.PRODUCTION

    /**
     * Decoding needs an active observer; a missing value yields the last cached environment,
     * initially PRODUCTION.
     */
    private val environmentLiveData: LiveData<Environment> =
        storageViewModel.observeStorage("env_key")
            // nothing is stored until an environment has been saved
            .map { json -> ((json as? Success<*>)?.data as? String)?.let { Json.decodeFromString(Environment.serializer(), it) } }
            .map { it?.also { stored -> environment = stored } ?: environment }

    override fun getEnvironmentLiveData(): LiveData<Environment> = environmentLiveData

    override fun saveEnvironment(environment: Environment) {
        this.environment = environment
        // Same key as observed above, so observers see the change.
        storageViewModel.storage.put("env_key", Json.encodeToString(Environment.serializer(), environment))
    }

    override fun getMockEnvValue(): String? {
        return storageViewModel.storage.store.get("mock_env_value")?.value
    }

    /**
     * The stored choice (PRODUCTION when none), or the last one saved or observed since.
     */
    override fun getEnvironment(): Environment {
        return environment
    }

    override fun setMockEnvValue(environment: String) {
        storageViewModel.storage.put("mock_env_value", environment)
    }
}
