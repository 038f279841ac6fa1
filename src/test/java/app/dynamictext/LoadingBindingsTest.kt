/*
 * Checks three bindings that tie request state to the screen under a lifecycle owner kept RESUMED.
 * bindLoading passes each value of a RecaptchaRunner's message LiveData to the AlertView's
 * setLoading. observeMessage hands each status event's error text to a callback once.
 * observeErrors on a RecaptchaStateSource turns a true load event into showRetry and a false one
 * into dismissAlert. The fakes record values and calls in order, so the assertions check sequence
 * as well as content.
 */
package app.dynamictext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import app.bridge3.RecaptchaRunner
import app.bridge3.RecaptchaStateSource
import app.resource.Event
import app.resource.Resource
import app.snackbar.SnackbarMessage
import app.ui.alert.AlertView
import it.rallenex.rallenex.data.model.Banner
import it.rallenex.rallenex.data.model.alert.InfoAlert
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.ErrorResponse
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadingBindingsTest {

    /**
     * A LifecycleOwner that is already RESUMED, so LiveData observers registered against it are
     * active and receive every value set afterwards.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    /**
     * Fake runner of which only the observable fields are used here; execute never runs its block
     * and returns null.
     */
    private class Runner : RecaptchaRunner {
        override val message = MutableLiveData<Boolean>()
        override val progress = MutableStateFlow(false)
        override val status = MutableLiveData<Event<ErrorResponse<Map<String?, Any?>?>>>()
        override val exceptionFlow = MutableStateFlow<ErrorResponse<Map<String?, Any?>?>?>(null)
        override suspend fun <T> execute(showLoader: Boolean, block: suspend () -> Resource<ApiResponse<T>>): T? = null
    }

    /**
     * Fake state source whose LiveData and flows the tests set directly.
     */
    private class StateSource : RecaptchaStateSource {
        override val messageState = MutableLiveData<Boolean>()
        override val flow = MutableStateFlow(false)
        override val loadState = MutableLiveData<Event<Boolean>>()
        override val errors = MutableStateFlow(false)
    }

    /**
     * Alert view that records each setLoading value and each retry or dismiss call in order; every
     * other method does nothing.
     */
    private class Alert : AlertView {
        val loading = mutableListOf<Boolean>()
        val calls = mutableListOf<String>()
        override fun showSnackbar(snackbarMessage: SnackbarMessage) = Unit
        override fun showError(throwable: Throwable) = Unit
        override fun showInfoAlert(infoAlert: InfoAlert) = Unit
        override fun clearAlert() = Unit
        override fun showMessage(charSequence: CharSequence) = Unit
        override fun showBanner(banner: Banner) = Unit
        override fun isAlertShown() = false
        override fun dismissAlert() { calls += "dismiss" }
        override fun showTitle(str: String) = Unit
        override fun clearMessages() = Unit
        override fun setLoading(z: Boolean) { loading += z }
        override fun showRetry() { calls += "retry" }
    }

    @Test
    fun requestProgressDrivesTheAlertViewsLoading() {
        val runner = Runner()
        val alert = Alert()
        runner.bindLoading(Owner(), alert)

        // Robolectric runs the test on the main thread, so each assignment reaches the active
        // observer at once and adds one entry to alert.loading.
        runner.message.value = true
        runner.message.value = false
        // A null progress counts as not loading.
        runner.message.value = null

        assertEquals(listOf(true, false, false), alert.loading)
    }

    @Test
    fun failedRequestMessageReachesTheScreenOnce() {
        val runner = Runner()
        val messages = mutableListOf<String>()
        val owner = Owner()
        runner.observeMessage(owner) { messages += it }

        // error is the text that observeMessage passes to the callback.
        val event = Event(ErrorResponse<Map<String?, Any?>?>(error = "Card declined"))
        runner.status.value = event
        // The same event delivered again (e.g. to a new observer pass) is not shown twice.
        runner.status.value = event

        assertEquals(listOf("Card declined"), messages)
    }

    @Test
    fun failedScreenLoadOffersRetryAndALaterLoadDismissesIt() {
        val source = StateSource()
        val alert = Alert()
        source.observeErrors(Owner(), alert)

        // The retry must come before the dismiss, and the order in calls checks that.
        source.loadState.value = Event(true)
        source.loadState.value = Event(false)

        assertEquals(listOf("retry", "dismiss"), alert.calls)
    }
}
