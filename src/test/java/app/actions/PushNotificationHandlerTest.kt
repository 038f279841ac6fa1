/*
 * Tests the push handler with a PushNotificationApiService proxy that records each request body
 * and a storage view model over an empty storage table. Unconfined dispatchers make the work run
 * on the test thread. Sign-in state comes from a real AccountSession on Robolectric's
 * AccountManager.
 */
package app.actions

import account.AccountSession
import android.accounts.AccountManager
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.dao.StorageDao
import app.resource.Resource
import app.storage.StorageViewModel
import app.store.events.StorageRepository
import it.rallenex.rallenex.data.model.authentication.User
import it.rallenex.rallenex.data.source.network.PushNotificationApiService
import it.rallenex.rallenex.data.source.network.request.PushInstanceRequest
import it.rallenex.rallenex.data.source.network.request.PushStatusRequest
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Clock
import org.threeten.bp.OffsetDateTime

/**
 * The app's push handler: a Firebase token is registered with the backend only for a signed-in
 * user, and the notification setting is sent only when it changed, then stored.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationHandlerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val clock = Clock.systemUTC()
    private val session = AccountSession(AccountManager.get(context), "it.rallenex.rallenex", null)

    /** The request bodies the push API received, in order. */
    private val sent = mutableListOf<Any?>()

    /**
     * A proxy receives null arguments for methods without parameters; orEmpty turns that into an
     * empty array, so the answer can always read args.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<out Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args.orEmpty()) })

    /**
     * Each call records its first argument, or null when it has none. sendPushStatus gets a
     * successful response, and every other method gets an empty MutableLiveData.
     */
    private val api = proxy(PushNotificationApiService::class.java) { name, args ->
        sent += args.firstOrNull()
        when (name) {
            "sendPushStatus" -> ApiResponse("ok", Metadata(null))
            else -> MutableLiveData<Resource<ApiResponse<String>>>()
        }
    }

    /**
     * The DAO proxy returns null for every call, so nothing is read back from the table; the last
     * test reads the stored value from storage.storage.store.
     */
    private val storage = StorageViewModel(
        StorageRepository(proxy(StorageDao::class.java) { _, _ -> null }, clock), CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined,
    )

    private val handler = PushNotificationHandlerImplementation(storage, api, session, context, clock)

    @Test
    fun aPushTokenIsRegisteredOnlyForASignedInUser() {
        // No user has been saved yet, so nothing is sent for this token.
        handler.saveToken("token-1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Any?>(), sent)

        // Once a user is saved in the session, the next token counts as belonging to a signed-in
        // user.
        session.saveUser(User("501", "mario.rossi@example.com", "tok"))
        handler.saveToken("token-2")
        shadowOf(Looper.getMainLooper()).idle()

        // Only the second token is registered, with an empty second field; the first token is not
        // sent on sign-in.
        assertEquals(listOf(PushInstanceRequest("token-2", "")), sent)
    }

    @Test
    fun theNotificationSettingIsSentOnlyWhenItChangedAndThenStored() = runBlocking {
        // status and newStatus match, so no request is sent.
        handler.syncPushStatus(status = true, newStatus = true, updatedAt = OffsetDateTime.now(clock))
        assertEquals(emptyList<Any?>(), sent)

        // The two values differ here. The request carries status, which is false, and that value
        // is then stored as the string "false".
        handler.syncPushStatus(status = false, newStatus = true, updatedAt = OffsetDateTime.now(clock))

        assertEquals(listOf(PushStatusRequest(false)), sent)
        assertEquals("false", storage.storage.store["push_notifications_status"]?.value)
    }
}
