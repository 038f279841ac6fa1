/*
 * Tests how the address repository sends a map-picked address to the delivery check. A reflective
 * SmApiService proxy accepts only checkAddress, records the arguments it gets and answers with
 * location id location-7. The user service and the storage DAO throw on any call. Each test builds
 * an address with milan(), may adjust it, calls checkAddress and then inspects the result or the
 * recorded calls.
 */
package app.address

import app.dao.StorageDao
import app.resource.ErrorResource
import app.resource.Success
import app.storage3.StorageValue
import app.store.events.StorageRepository
import it.rallenex.rallenex.data.model.address.MapsAddress
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.IdResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Clock
import java.lang.reflect.Proxy

/**
 * Checking whether the backend delivers to an address picked on the map.
 */
@RunWith(RobolectricTestRunner::class)
class AddressNetworkRepositoryTest {

    /**
     * Holds one entry for each checkAddress call. The last argument is dropped, so an entry holds
     * exactly the eight address values the first test compares. JUnit creates a new test instance
     * for each test, so the list starts empty every time and calls.single() can count on that.
     */
    private val calls = mutableListOf<List<Any?>>()

    /**
     * Any method other than checkAddress fails the require with an IllegalArgumentException naming
     * it, so an unexpected call from the repository breaks the test.
     */
    private val sm = Proxy.newProxyInstance(
        SmApiService::class.java.classLoader, arrayOf(SmApiService::class.java)
    ) { _, method, args ->
        require(method.name == "checkAddress") { "not used: ${method.name}" }
        calls += args.dropLast(1)
        // Every call gets id location-7, which the first test reads back through Success.
        ApiResponse(IdResponse("location-7"), Metadata(null))
    } as SmApiService

    private val user = Proxy.newProxyInstance(
        UserApiService::class.java.classLoader, arrayOf(UserApiService::class.java)
    ) { _, method, _ -> error("not used: ${method.name}") } as UserApiService

    /**
     * Every member throws, so StorageRepository gets this DAO only so it can be constructed.
     */
    private val unusedDao = object : StorageDao {
        override fun delete(value: StorageValue) = error("not used")
        override fun get(name: String): androidx.lifecycle.LiveData<StorageValue> = error("not used")
        override fun findByName(name: String?): StorageValue? = error("not used")
        override suspend fun deleteByName(name: String?): StorageValue? = error("not used")
        override fun observeByName(name: String): Flow<StorageValue?> = error("not used")
        override fun upsert(value: StorageValue) = error("not used")
        override suspend fun saveSuspend(value: StorageValue) = error("not used")
    }

    private val repository = AddressNetworkRepository(sm, user, StorageRepository(unusedDao, Clock.systemUTC()))

    /**
     * Each call returns a new, complete address with no locality set, so an apply in one test does
     * not leak into another.
     */
    private fun milan() = MapsAddress(null, null, null).apply {
        address = "Via Roma"
        streetNumber = "12"
        city = "Milano"
        postalCode = "20121"
        shortProvince = "MI"
        country = "IT"
        lat = 45.46
        lng = 9.19
    }

    @Test
    fun aCompleteAddressIsCheckedAndAnswersItsLocationId() = runBlocking {
        val result = repository.checkAddress(milan())

        // The cast throws ClassCastException if the repository answers with anything other than
        // Success. The expected list runs street, number, city, postal code, province, country,
        // lat, lng.
        assertEquals("location-7", (result as Success<ApiResponse<IdResponse>>).data.data.id)
        // Without a locality the city is sent in its place.
        assertEquals(listOf<Any?>("Via Roma", "12", "Milano", "20121", "MI", "IT", 45.46, 9.19), calls.single())
    }

    @Test
    fun theLocalityWinsOverTheCity() = runBlocking {
        repository.checkAddress(milan().apply { locality = "Brera" })

        // Index 2 is the slot that takes the locality when set and the city otherwise, so "Brera"
        // replaces "Milano" here.
        assertEquals("Brera", calls.single()[2])
    }

    @Test
    fun anAddressWithoutPostalCodeIsRefusedWithoutAsking() = runBlocking {
        val result = repository.checkAddress(milan().apply { postalCode = null })

        assertTrue(result is ErrorResource<*>)
        // No call is recorded, so the missing postal code is rejected before SmApiService is
        // reached.
        assertTrue(calls.isEmpty())
    }
}
