package it.rallenex.rallenex.data.source.network

import com.squareup.moshi.Moshi
import environment.Environment
import environment.EnvironmentHandler
import environment.StaticEnvironment
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the backend services against the selected environment. The services are created on
 * first use, so the environment chosen before the first request is the one they talk to.
 *
 * The backend host: for [StaticEnvironment.MOCK] it is the value stored under "mock_env_value"
 * (EnvironmentHandler.setMockEnvValue), e.g. "http://127.0.0.1:8080"; for any other environment
 * it is derived from its smPath. The shopping API lives under "sm/api/", the user API under
 * "user/api/v1/".
 */
class ApiServiceProvider(
    private val environmentHandler: EnvironmentHandler,
    private val okHttpClient: OkHttpClient,
    private val moshi: Moshi,
) {
    val smApiService: SmApiService by lazy {
        retrofit(smBaseUrl()).create(SmApiService::class.java)
    }

    val userApiService: UserApiService by lazy {
        retrofit(userBaseUrl()).create(UserApiService::class.java)
    }

    val pushNotificationApiService: PushNotificationApiService by lazy {
        retrofit(smBaseUrl()).create(PushNotificationApiService::class.java)
    }

    /** The host of the selected environment, always ending in a slash. */
    fun host(): String = host(environmentHandler)

    fun smBaseUrl(): String = host() + "sm/api/"

    fun userBaseUrl(): String = host() + "user/api/v1/"

    private fun retrofit(baseUrl: String): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addCallAdapterFactory(LiveDataCallAdapterFactory)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()

    companion object {
        /** The host of [environmentHandler]'s selected environment, always ending in a slash. */
        fun host(environmentHandler: EnvironmentHandler): String {
            val environment: Environment = environmentHandler.getEnvironment()
            val host = if (environment == StaticEnvironment.MOCK) {
                environmentHandler.getMockEnvValue()
                    ?: throw IllegalStateException("The mock environment is selected but no mock_env_value is stored")
            } else {
                // The hosts of the real environments are not part of this code base.
                "https://${environment.smPath}.shop-api.example"
            }
            return if (host.endsWith("/")) host else "$host/"
        }
    }
}
