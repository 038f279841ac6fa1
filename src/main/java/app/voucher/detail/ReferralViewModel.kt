/*
 * Loads the referral once, when the view model is created, and copies its texts and share data
 * into observable state. It then handles back and share taps through the navigator. The base class
 * changes loading and events through withLoading and withEvents, and RecaptchaRunner calls go to
 * stateHolder.
 */
package app.voucher.detail

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import analytics.EventTracker
import app.architecture.MutableStateViewModel
import app.architecture.ScreenEvent
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.ui.theme.Color2
import android.content.Intent
import app.navigation2.IntentNavigation
import app.dynamictext.buildAnnotatedString
import app.dynamictext.buildAnnotatedStringWithFallback
import app.helpers.EmptyValues
import app.navigation2.AppNavigator
import app.profile.ProfileServices
import kotlinx.coroutines.launch

class ReferralViewModel(
    private val repository: ProfileServices,
    private val trackingService: EventTracker,
    private val navigationHandler: AppNavigator,
    stateHolder: NetworkStatusDelegate
) : MutableStateViewModel<ReferralUIState>(networkDelegate = stateHolder), RecaptchaRunner by stateHolder {

    /**
     * Compose mutable state, so each new copy assigned here recomposes its readers.
     */
    override var state: ReferralUIState by mutableStateOf(ReferralUIState())

    init {
        initNetworkDelegate()
        viewModelScope.launch {
            // If execute yields null, the let is skipped and every field keeps its default, so
            // shareClicked stays inert.
            execute(true) {
                repository.getReferral()
            }?.let { referral ->
                state = state.copy(
                    title = referral.header.title?.buildAnnotatedString() ?: EmptyValues.EMPTY,
                    header = referral.content.header.title.buildAnnotatedString(),
                    message = referral.content.form.description.buildAnnotatedString(),
                    shareButton = referral.content.share.buttonShare.buildAnnotatedStringWithFallback(Color2.WHITE),
                    tracking = referral.content.share.tracking,
                    shareMessage = referral.content.share.shareMessage)
            }
        }
    }

    /** The back arrow leaves the page. */
    fun onBack() {
        navigationHandler.popBackStack()
    }

    /**
     * The share button logs its tracking and lets the user pick the app that sends the referral
     * message; nothing happens before the referral has loaded.
     */
    fun shareClicked() {
        // Only a successful load sets shareMessage, so before that the tap returns without logging
        // tracking.
        val message = state.shareMessage ?: return
        state.tracking?.let { trackingService.logTrackings(it) }
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message)
        // The chooser gets an empty title and the plain-text send intent.
        navigationHandler.navigateToRoute(IntentNavigation.ChooserIntentNavigation("", send))
    }

    /**
     * These copy hooks let the base class write events and loading without knowing the state type.
     */
    override fun ReferralUIState.withEvents(events: ArrayList<ScreenEvent>): ReferralUIState = copy(events = events)

    override fun ReferralUIState.withLoading(loading: Boolean): ReferralUIState = copy(loading = loading)
}
