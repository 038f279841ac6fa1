/*
 * Holds the banner's display values, which the Banner composable writes, and handles its two user
 * actions. Only isDisclaimerExpanded is Compose state, so only changes to it trigger
 * recomposition.
 */
package app.banner

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import app.navigation2.AppNavigator
import app.navigation2.UrlRedirectNavigation
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BannerViewModel @Inject constructor(val navigationHandler: AppNavigator) : ViewModel() {

    var title: String? = null

    var mainText: AnnotatedString? = null

    var expandableText: AnnotatedString? = null

    var secondaryText: AnnotatedString? = null

    var tertiaryText: AnnotatedString? = null

    var footerText: AnnotatedString? = null

    var url: String? = null

    var aspectRatio: Float? = null

    /**
     * Null means the disclaimer is short and has no toggle, false means collapsed, and true means
     * expanded.
     */
    val isDisclaimerExpanded: MutableState<Boolean?> = mutableStateOf(null)

    fun onClick() {
        // Navigates through the URL redirect route, and does nothing when url is null.
        url?.let { navigationHandler.navigateToRoute(UrlRedirectNavigation(it)) }
    }

    fun switchDisclaimerState() {
        // Does nothing while the flag is null, so a short disclaimer never gains a toggle.
        isDisclaimerExpanded.value?.let { isDisclaimerExpanded.value = !it }
    }
}
