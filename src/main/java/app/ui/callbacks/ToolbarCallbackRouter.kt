/*
 * Hands one result to one of seven actions chosen by callbackId. They cover revealing the checkout
 * total call-to-action, showing a country alert dialog, building a clickable modifier from an
 * Action, showing an error in the root activity, rebuilding the cart toolbar from a header,
 * handing over an event, and refreshing a shopping-list view model after an update. Branch 2
 * returns the result of its modifier call; every other branch returns Unit. The toolbar branch
 * first hides the search and title parts and clears the menu, then turns on only what the header
 * provides.
 */
package app.ui.callbacks

import actions.Action
import address.MenuClickHandler
import dorberix.DorbeRixViewModel
import alerts.AlertInfo
import android.content.Context
import android.view.View
import androidx.compose.ui.Modifier
import app.cta.setCallToAction
import app.dynamictext.toPlainString
import app.dynamictext.toSpannableWithDefaults
import app.feature.country.CountryDialogClickListener
import app.resource.Event
import cart.CartFragment
import app.ui.icons.DynamicIconFactory
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.CallToAction
import it.rallenex.rallenex.data.model.Header
import it.rallenex.rallenex.feature.checkout.recap.CheckoutRecapSection
import it.rallenex.rallenex.feature.country.CountrySelectionFragment
import it.rallenex.rallenex.feature.profile.shoppinglists.dorberix.DorbeRixFragment
import it.rallenex.rallenex.feature.root.RootActivity
import links.LinkClickListener
import menus.setMenuTitle
import modifiers.ClickCallback
import updates.ScreenUpdate.UpdateType

// Callback whose behaviour is picked by callbackId; target is the object it acts on.
class ToolbarCallbackRouter(
    val target: Any?,
    val callbackId: Int
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?): Any? = when (callbackId) {
        0 -> {
            val ctaData = result as CallToAction?
            if (ctaData != null) {
                val section = target as CheckoutRecapSection
                val view = section.totalComposeView
                view.visibility = View.VISIBLE
                section.divider.visibility = View.VISIBLE
                section.secondDivider.visibility = View.VISIBLE
                section.progressView.visibility = View.GONE
                setCallToAction(view, ctaData, null, 6)
            }
            Unit
        }
        1 -> {
            val alert = result as AlertInfo
            val context = (target as CountrySelectionFragment).context
            // A fragment's context is null once it is detached, and in that case no dialog is
            // built.
            if (context != null) {
                val alertDialogBuilder = androidx.appcompat.app.h_2.a_2(context)
                alertDialogBuilder.a.f = alert.title
                alertDialogBuilder.d(alert.buttonLabel, CountryDialogClickListener(alert))
                alertDialogBuilder.b(alert.message)
                alertDialogBuilder.e()
            }
            Unit
        }
        2 -> {
            val modifier = result as Modifier
            androidx.compose.foundation.e_2.b(modifier, false, null, ClickCallback(target as Action, 2), 7)
        }
        3 -> {
            val error = result as String
            val context = target as Context
            // A message is shown only when the context is a RootActivity; any other context drops
            // it silently.
            val activity = if (context is RootActivity) context else null
            activity?.showMessage(error)
            Unit
        }
        4 -> {
            val header = result as Header?
            val cartFragment = target as CartFragment
            val appBarBinding = cartFragment.binding.appBarBinding
            val searchContainer = appBarBinding.searchContainer
            // These parts are hidden before the header is read, so a null header, or one without
            // search, leaves them hidden.
            searchContainer.visibility = View.GONE
            appBarBinding.titleLayout.root.visibility = View.GONE
            appBarBinding.openSearch.visibility = View.GONE
            val title = header?.title
            // A null header or title sets the toolbar title to null instead of keeping the
            // previous title.
            val titleText = if (title != null) toPlainString(title) else null
            val toolbar = appBarBinding.toolbar
            toolbar.title = titleText
            if (header != null) {
                val search = header.search
                if (search != null) {
                    searchContainer.visibility = View.VISIBLE
                    val searchText = appBarBinding.searchWidget.searchText
                    val placeholder = search.placeholder
                    // A missing placeholder clears the hint.
                    searchText.hint = if (placeholder != null) toPlainString(placeholder) else null
                    val link = search.link
                    // Without a link, setOnClickListener is not called, so any listener set
                    // earlier on the search text stays in place.
                    if (link != null) {
                        searchText.setOnClickListener(LinkClickListener(3, cartFragment, link))
                    }
                }
            }
            // The menu is cleared on every call so items do not pile up, and a null header leaves
            // it empty.
            toolbar.menu.clear()
            if (header != null) {
                cartFragment.binding.appBarBinding.toolbar.m(R.menu.cart)
                val cartMenu = cartFragment.binding.appBarBinding.toolbar.menu
                val menuSave = cartMenu.findItem(R.id.saveList)
                val menuEmpty = cartMenu.findItem(R.id.emptyCart)
                val buttonSave = header.buttonSave
                // A missing label passes null to setMenuTitle; the conversion itself runs with a
                // null context.
                setMenuTitle(menuSave, if (buttonSave != null) toSpannableWithDefaults(null, 3, buttonSave) else null)
                val buttonEmpty = header.buttonEmpty
                setMenuTitle(menuEmpty, if (buttonEmpty != null) toSpannableWithDefaults(null, 3, buttonEmpty) else null)
                val iconSave = header.iconSave
                if (iconSave != null) {
                    // requireContext throws if the fragment is not attached, and it is called only
                    // when an icon is present.
                    val context = cartFragment.requireContext()
                    DynamicIconFactory.setIcon(menuSave, context, iconSave)
                }
                val iconEmpty = header.iconEmpty
                if (iconEmpty != null) {
                    val context = cartFragment.requireContext()
                    DynamicIconFactory.setIcon(menuEmpty, context, iconEmpty)
                }
                // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so both items show in the bar
                // only when there is space.
                menuSave.setShowAsAction(1)
                menuEmpty.setShowAsAction(1)
                // The click handler is set only when there is a header, since without one the menu
                // has no items.
                cartFragment.binding.appBarBinding.toolbar.setOnMenuItemClickListener(MenuClickHandler(cartFragment, 1))
            }
            Unit
        }
        5 -> {
            (result as Event).ifUnhandled(target as Function1<Any?, Unit>, false)
            Unit
        }
        else -> {
            // The update type is only cast, never checked, so any UpdateType triggers a refresh
            // and any other value throws.
            result as UpdateType
            val viewModel = (target as DorbeRixFragment).viewModel
            if (viewModel != null) {
                // If the fragment's view model is null, no refresh happens.
                DorbeRixViewModel.refresh(viewModel, 23)
            }
            Unit
        }
    }
}
