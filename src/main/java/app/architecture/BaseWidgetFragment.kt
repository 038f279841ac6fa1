/*
 * Gives widget fragments one base that forwards message, alert, snackbar, loading, title and
 * banner calls to the hosting root activity, and does nothing when none is found. Three injected
 * objects are shared: UiEvents feeds one-shot messages, alerts and links once the view exists,
 * ScreenEventBus feeds widget-list updates between onResume and onPause, and AppNavigator is held
 * for subclasses. The bus hooks forward to ScreenUpdateListener methods only when the fragment
 * implements that interface.
 */
package app.architecture

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import it.rallenex.rallenex.data.model.Banner
import app.base.ActivityCallbacks
import app.dynamictext.findRootActivity
import app.dynamictext.observeWith
import app.navigation2.AppNavigator
import app.snackbar.SnackbarMessage
import app.ui.alert.AlertView
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.alert.InfoAlert
import it.rallenex.rallenex.feature.root.RootActivity
import javax.inject.Inject

abstract class BaseWidgetFragment : HiltFragment(), ActivityCallbacks, AlertView {

    @Inject
    lateinit var sharedMessage: UiEvents

    @Inject
    lateinit var widgetListViewHelper: ScreenEventBus

    @Inject
    lateinit var navigationHandler: AppNavigator

    final override fun showMessage(message: CharSequence) {
        rootActivity?.showMessage(message)
    }

    /**
     * Observes with the view's lifecycle, so observers stop when the view is destroyed. Before
     * onCreateView or after onDestroyView, viewLifecycleOwner throws IllegalStateException and the
     * call registers nothing.
     */
    fun <T> observeLiveData(liveData: LiveData<T>, observer: (T) -> Unit) {
        val owner = try {
            viewLifecycleOwner
        } catch (e: IllegalStateException) {
            // The fragment has no view yet
            return
        }
        liveData.observe(owner, observer)
    }

    /**
     * Looked up on every access; it is null while the fragment has no context, which turns every
     * forwarding method below into a no-op.
     */
    val rootActivity: RootActivity?
        get() = context?.findRootActivity()

    final override fun showSnackbar(snackbarVisuals: SnackbarMessage) {
        rootActivity?.showSnackbar(snackbarVisuals)
    }

    final override fun showInfoAlert(infoAlert: InfoAlert) {
        rootActivity?.showInfoAlert(infoAlert)
    }

    override fun clearAlert() {
        rootActivity?.clearAlert()
    }

    final override fun showError(throwable: Throwable) {
        rootActivity?.showError(throwable)
    }

    final override fun showRetry() {
        rootActivity?.showRetry()
    }

    final override fun setLoading(isLoading: Boolean) {
        rootActivity?.setLoading(isLoading)
    }

    final override fun isAlertShown(): Boolean {
        // Compared with true so that a missing root activity reads as no alert shown.
        return rootActivity?.isAlertShown() == true
    }

    override fun clearMessages() {
        rootActivity?.clearMessages()
    }

    final override fun showTitle(link: String) {
        rootActivity?.showTitle(link)
    }

    final override fun showBanner(banner: it.rallenex.rallenex.data.model.Banner) {
        rootActivity?.showBanner(banner)
    }

    override fun dismissAlert() {
        rootActivity?.dismissAlert()
    }

    override fun onPause() {
        super.onPause()
        // removeObservers drops every observer of these three LiveData whose owner is this
        // fragment; onResume registers observers for them again.
        widgetListViewHelper.itemChangesLiveData.removeObservers(this)
        widgetListViewHelper.screenDataUpdatesLiveData.removeObservers(this)
        widgetListViewHelper.widgetErrorsLiveData.removeObservers(this)
    }

    override fun onResume() {
        super.onResume()
        // Only fragments that are ScreenUpdateListeners (widget lists) receive item changes, screen
        // data updates and widget errors: each event is handled once, so no other fragment may take it.
        if (this is app.ui.composables.ScreenUpdateListener) {
            // The method references are bound to this fragment, so a subclass override of
            // onItemChanged, onScreenDataUpdated or onWidgetError is what receives the events.
            widgetListViewHelper.itemChangesLiveData.observeWith(this, ::onItemChanged)
            widgetListViewHelper.screenDataUpdatesLiveData.observeWith(this, ::onScreenDataUpdated)
            widgetListViewHelper.widgetErrorsLiveData.observeWith(this, ::onWidgetError)
        }
    }

    // A fragment that is a ScreenUpdateListener (its widget list's names for the same hooks) gets
    // the bus's item changes, new screens and widget errors.
    open fun onItemChanged(event: app.ui.composables.ScreenUpdateListener.UpdateType) { (this as? app.ui.composables.ScreenUpdateListener)?.onUpdate(event) }

    open fun onScreenDataUpdated(screenData: it.rallenex.rallenex.data.model.ScreenData) { (this as? app.ui.composables.ScreenUpdateListener)?.onScreenData(screenData) }

    /**
     * Widget errors go to the listener's showMessage2, not to this fragment's showMessage, which
     * would show them through the root activity.
     */
    open fun onWidgetError(error: CharSequence) { (this as? app.ui.composables.ScreenUpdateListener)?.showMessage2(error) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checked once, at view creation, so an alert shown or cleared later does not change the
        // padding.
        if (rootActivity?.isAlertShown() == true) {
            val paddingBottom = resources.getDimensionPixelSize(R.dimen.grid_x16)
            // Replaces the left, top and right padding with zero and sets the bottom to the
            // grid_x16 dimension in pixels.
            view.setPadding(0, 0, 0, paddingBottom)
        }
        // Messages, alerts and modal links posted to the shared UiEvents, each shown once.
        observeLiveData(sharedMessage.messages) { event -> event.handleContent({ showMessage(it) }) }
        observeLiveData(sharedMessage.alerts) { event -> event.handleContent({ showInfoAlert(it) }) }
        observeLiveData(sharedMessage.links) { event -> event.handleContent({ showTitle(it) }) }
    }
}
