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
import app.colors.Color2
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
) : MutableStateViewModel<ReferralUIState>(stateHolder = stateHolder), RecaptchaRunner by stateHolder {

    /**
     * Backed by Compose state, so each copy assigned below triggers recomposition of readers.
     */
    override var uiState: ReferralUIState by mutableStateOf(ReferralUIState())

    init {
        initialize()
        viewModelScope.launch {
            // When execute returns null, the let block is skipped and the default empty state
            // stays. Only the outer header components are null-tolerant here.
            execute(true) {
                repository.getReferral()
            }?.let { referral ->
                uiState = uiState.copy(
                    title = referral.header.components?.buildAnnotatedString() ?: EmptyValues.EMPTY,
                    header = referral.content.header.components.buildAnnotatedString(),
                    message = referral.content.form.components.buildAnnotatedString(),
                    shareButton = referral.content.share.buttonShare.buildAnnotatedStringWithFallback(Color2.WHITE),
                    tracking = referral.content.share.tracking,
                    shareMessage = referral.content.share.shareMessage)
            }
        }
    }

    /**
     * Lets the base class replace events while keeping every other field.
     */
    override fun ReferralUIState.withEvents(events: ArrayList<ScreenEvent>): ReferralUIState = copy(events = events)

    /**
     * Lets the base class toggle loading while keeping loaded content.
     */
    override fun ReferralUIState.withLoading(loading: Boolean): ReferralUIState = copy(loading = loading)
}
