/*
 * Holds publicly writable Compose state slots for an order card: icons, title and notes lists, a
 * subtitle, a status colour and an action text. Each starts empty, null or transparent until a
 * caller assigns it.
 */
package it.rallenex.rallenex.feature.widget.ordercard

import analytics.FirebaseTracker
import androidx.lifecycle.ViewModel
import colortoken.ColorToken
import infostate.InfoState
import it.rallenex.rallenex.data.model.Tracking
import app.navigation2.NavigationHandler
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import tracking.TrackingService

class OrderCardViewModel(
    private val navigationHandler: NavigationHandler,
    private val trackingService: TrackingService,
    private val firebase: FirebaseTracker
) : ViewModel() {

    /**
     * Both must be assigned before they are read; a read before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orders: List<Tracking>
    lateinit var orderId: String
    val latestIconState = mutableStateOf(InfoState(""), structuralEqualityPolicy())
    /**
     * Title and notes hold untyped lists, so callers decide what the elements mean; each starts as
     * an empty list.
     */
    val latestTitleState = mutableStateOf(emptyList<Any>(), structuralEqualityPolicy())
    val latestNotesState = mutableStateOf(emptyList<Any>(), structuralEqualityPolicy())
    val latestSubtitleState = mutableStateOf<Any?>(null, structuralEqualityPolicy())
    val firstIconState = mutableStateOf(InfoState(""), structuralEqualityPolicy())
    val secondIconState = mutableStateOf(InfoState(""), structuralEqualityPolicy())
    val thirdIconState = mutableStateOf(InfoState(""), structuralEqualityPolicy())
    val statusColorToken = mutableStateOf(ColorToken.TRANSPARENT, structuralEqualityPolicy())
    val actionText = mutableStateOf<Any?>(null, structuralEqualityPolicy())
}
