/*
 * Holds one order card's display values as Compose state, which Item writes, and handles the
 * card's two taps. A card tap forwards pendingUrl to the navigator. A complaint tap first logs the
 * current claim text, then reports any stored trackings, then forwards the annotation's url to the
 * navigator.
 */
package app.orders

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.lifecycle.ViewModel
import analytics.EventTracker
import app.logging.AnalyticsStore
import app.navigation2.AppNavigator
import app.screendata.logWithDefaults
import app.ui.theme.Color2
import dagger.hilt.android.lifecycle.HiltViewModel
import it.rallenex.rallenex.data.model.Tracking
import javax.inject.Inject

@HiltViewModel
class OrderCardViewModel @Inject constructor(
    private val navigationHandler: AppNavigator,
    private val trackingService: EventTracker,
    val firebase: AnalyticsStore,
) : ViewModel() {

    /**
     * Stays null until Item assigns it; while it is null, onComplaintCLick skips the
     * product-impression call.
     */
    var trackings: List<Tracking>? = null

    var pendingUrl: String? = null

    val title = mutableStateOf(buildAnnotatedString {})

    val thumbnailUrls = mutableStateOf(emptyList<String>())

    val thumbnailScales = mutableStateOf(emptyList<Float>())

    val detailUrl = mutableStateOf<Any?>(null)

    val store = mutableStateOf(buildAnnotatedString {})

    val total = mutableStateOf(buildAnnotatedString {})

    val statusText = mutableStateOf(buildAnnotatedString {})

    val statusColor = mutableStateOf(Color2.TRANSPARENT)

    val claimStatus = mutableStateOf<AnnotatedString?>(null)

    /**
     * Does nothing while pendingUrl is null.
     */
    fun onCardClick() {
        pendingUrl?.let { url ->
            navigationHandler.logWithDefaults(url)
        }
    }

    fun onComplaintCLick(
        url: String,
        text: String,
    ) {
        // All logging happens before navigation. It reads claimStatus state, the value Item last
        // set, rather than the text argument.
        firebase.logException(Throwable("CLAIM_BUG: Start/Continue Claim Flow: ${claimStatus.value?.text}"))
        firebase.logParams(
            mapOf(
                "claim_status" to claimStatus.value?.text
            )
        )

        firebase.log("CLAIM_BUG: Clicked on claim button: $url")
        trackings?.let { trackingService.logProductImpressions(it) }
        navigationHandler.logWithDefaults(url)
    }
}
