package it.rallenex.rallenex.feature.widget.ordercard

import analytics.FirebaseTracker
import androidx.lifecycle.ViewModel
import colortoken.ColorToken
import infostate.InfoState
import it.rallenex.rallenex.data.model.Tracking
import navigation.NavigationHandler
import statefactory.mutableStateOf
import statepolicy.StatePolicies
import tracking.TrackingService

class OrderCardViewModel(
    private val navigationHandler: NavigationHandler,
    private val trackingService: TrackingService,
    private val firebase: FirebaseTracker
) : ViewModel() {

    /**
     * Reading either lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orders: List<Tracking>
    lateinit var orderId: String
    val latestIconState = mutableStateOf(InfoState(""), StatePolicies)
    val latestTitleState = mutableStateOf(emptyList<Any>(), StatePolicies)
    val latestNotesState = mutableStateOf(emptyList<Any>(), StatePolicies)
    /**
     * Starts as null, so readers must handle a missing subtitle, as with actionText.
     */
    val latestSubtitleState = mutableStateOf<Any?>(null, StatePolicies)
    val firstIconState = mutableStateOf(InfoState(""), StatePolicies)
    val secondIconState = mutableStateOf(InfoState(""), StatePolicies)
    val thirdIconState = mutableStateOf(InfoState(""), StatePolicies)
    val statusColorToken = mutableStateOf(ColorToken.TRANSPARENT, StatePolicies)
    val actionText = mutableStateOf<Any?>(null, StatePolicies)
}
