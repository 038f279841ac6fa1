package it.rallenex.rallenex.data.source.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import it.rallenex.rallenex.data.source.network.adapter.registerAppAdapters
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Every call of the backend services can be made: Retrofit, set up as ApiServiceProvider sets it up
 * (the LiveData calls' adapter, the app's JSON configuration), accepts each method's annotations,
 * parameter types (query maps included), body and response types.
 */
class ServiceDeclarationsTest {

    private val retrofit = Retrofit.Builder()
        .baseUrl("http://127.0.0.1:8080/sm/api/")
        .addCallAdapterFactory(LiveDataCallAdapterFactory)
        .addConverterFactory(
            MoshiConverterFactory.create(Moshi.Builder().apply { registerAppAdapters() }.add(KotlinJsonAdapterFactory()).build()),
        )
        .validateEagerly(true)
        .build()

    @Test
    fun shopApiCallsAreAllUsable() {
        retrofit.create(SmApiService::class.java)
    }

    @Test
    fun userAndPushApiCallsAreAllUsable() {
        retrofit.create(UserApiService::class.java)
        retrofit.create(PushNotificationApiService::class.java)
    }
}
