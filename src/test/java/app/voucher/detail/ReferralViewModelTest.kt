/*
 * Builds ReferralViewModel with reflection proxies for both API services, the event tracker and
 * the navigator. They all record into one calls list, so a test can find which collaborator method
 * ran and with what arguments. Each test chooses the SmApiService answer, while the other proxies
 * return null. NetworkStatusDelegate runs on Unconfined, so the referral load finishes during
 * construction and shareClicked can be called at once.
 */
package app.voucher.detail

import analytics.EventTracker
import android.content.Intent
import app.bridge3.NetworkStatusDelegate
import app.navigation2.AppNavigator
import app.navigation2.IntentNavigation
import app.profile.ProfileServices
import it.rallenex.rallenex.data.model.Header
import it.rallenex.rallenex.data.model.Tracking
import it.rallenex.rallenex.data.model.profile.Referral
import it.rallenex.rallenex.data.model.profile.ReferralContent
import it.rallenex.rallenex.data.model.profile.ReferralForm
import it.rallenex.rallenex.data.model.profile.ReferralHeader
import it.rallenex.rallenex.data.model.profile.ReferralShare
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The referral page: once the referral is read, sharing logs its trackings and offers the
 * referral message to the app the user picks; before it is read, sharing does nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ReferralViewModelTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Records every call on every proxy, with continuations removed so suspend and plain methods
     * compare alike, then returns the test's answer whatever the method.
     */
    private fun <T> proxy(type: Class<T>, answer: () -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name to args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> }
            answer()
        })

    private val tracking = Tracking("referral_share", null)

    /**
     * The header takes only nulls; the share part is what matters, since its message and its
     * tracking list are what sharing must pass on.
     */
    private val referral = Referral(
        Header(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null),
        ReferralContent(
            ReferralHeader(emptyList()),
            ReferralForm(emptyList()),
            ReferralShare("Join me, here is 10 EUR", emptyList(), listOf(tracking)),
        ),
    )

    private fun viewModel(api: () -> Any?) = ReferralViewModel(
        ProfileServices(proxy(SmApiService::class.java, api), proxy(UserApiService::class.java) { null }),
        proxy(EventTracker::class.java) { null },
        proxy(AppNavigator::class.java) { null },
        NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
    )

    @Test
    fun sharingOffersTheReferralMessageAndLogsItsTrackings() {
        viewModel { ApiResponse(referral, Metadata(null)) }.shareClicked()

        // logTrackings is expected once, with a single argument: the share's tracking list.
        assertEquals(listOf<Any?>(listOf(tracking)), calls.single { it.first == "logTrackings" }.second)
        // The chooser is expected to wrap an ACTION_SEND intent whose EXTRA_TEXT is the share
        // message.
        val route = calls.single { it.first == "navigateToRoute" }.second.single() as IntentNavigation.ChooserIntentNavigation
        assertEquals(Intent.ACTION_SEND, route.target.action)
        assertEquals("Join me, here is 10 EUR", route.target.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun sharingBeforeTheReferralIsReadDoesNothing() {
        // The API proxy throws, so the referral is never read, and sharing must then neither log
        // nor navigate.
        viewModel { throw IllegalStateException("offline") }.shareClicked()

        assertTrue(calls.none { it.first == "navigateToRoute" || it.first == "logTrackings" })
    }
}
