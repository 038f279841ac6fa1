/*
 * Holds a menu item's display fields as individual Compose states and exposes a shared flow of
 * events. The MenuItem model sits in a plain field. Title, subtitle, icon, price, badge, colour,
 * visibility and loading each have their own mutableStateOf. All of these start as null except the
 * type, which starts as NONE, and the colour, which starts as PURPLE_100.
 */
package it.rallenex.rallenex.feature.widget.menuitem

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import chat.ChatHelper
import app.consent.ConsentManager
import it.rallenex.rallenex.data.model.MenuItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.navigation2.NavigationHandler
import privacy.ConsentHelper
import theme.ColorRef
import tracking.TrackingService
import zendesk.chat.ChatConfiguration

class MenuItemViewModel(
    private val navigationHandler: NavigationHandler,
    private val trackingService: TrackingService,
    private val chatConfiguration: ChatConfiguration,
    private val chatHelper: ChatHelper,
    private val consentService: ConsentManager,
    private val consentHelper: ConsentHelper
) : ViewModel() {

    var menuItem: MenuItem? = null
    var itemType by mutableStateOf(MenuItem.Type.NONE)
    var titleState by mutableStateOf<String?>(null)
    var subtitleState by mutableStateOf<String?>(null)
    var iconState by mutableStateOf<Any?>(null)
    var priceState by mutableStateOf<String?>(null)
    var badgeState by mutableStateOf<String?>(null)
    var colorState by mutableStateOf(ColorRef.PURPLE_100)
    var visibilityState by mutableStateOf<Boolean?>(null)
    var loadingState by mutableStateOf<Boolean?>(null)
    /**
     * Created with no replay and no extra buffer, so emit suspends until every current collector
     * takes the value, and an emit with no collector is dropped.
     */
    val eventChannel = MutableSharedFlow<Any>()
    /**
     * Read-only view of eventChannel, which collectors can observe but cannot emit through.
     */
    val eventFlow: SharedFlow<Any> = eventChannel.asSharedFlow()
    private var isInitialized = true
}
