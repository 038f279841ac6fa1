/*
 * Acts as one single-argument function object whose behaviour is chosen by kind. Each kind casts
 * receiver and the argument p1 to the types it expects and does one job, ranging from deleting a
 * push instance to wiring a fragment's views and observers. receiver and kind are fixed at
 * construction, so a kind paired with the wrong receiver type fails with a ClassCastException only
 * when invoke runs. Only kind 1 returns its own value; any kind other than 0 to 9 falls through to
 * the message-event branch.
 */
package app.actions

import androidx.appcompat.widget.Toolbar
import app.dynamictext.observeErrors
import app.dynamictext.observeEvent
import app.dynamictext.observeNavigation
import app.dynamictext.setupToolbar
import app.dynamictext.toSpannableWithDefaults
import app.events.SessionEvents
import app.events.WidgetEvents
import app.livedata.ObserverBuilder
import app.livedata.observeResourceLiveDataOnce
import app.messages.MessagePresenter
import app.messages.bindMessages
import app.presenter.RequestPresenter
import app.productlist.AppBarType
import app.resource.Event
import app.resource.Resource
import app.views.setOptionalText
import app.widgetpage.WidgetPageFragment
import app.widgetpage.WidgetPageViewModel
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.ManualProductForm
import it.rallenex.rallenex.data.model.WidgetAction
import it.rallenex.rallenex.data.model.address.MapsAddress
import it.rallenex.rallenex.feature.authentication.registration.RegistrationFragment
import it.rallenex.rallenex.feature.velralix.pickingcompleted.PickingCompletedFragment
import it.rallenex.rallenex.feature.dialog.WidgetDialogFragment
import it.rallenex.rallenex.feature.product.list.ProductListFragment
import it.rallenex.rallenex.feature.product.manual.ManualProductFragment
import kotlin.jvm.functions.Function1

class PushUiCallback(
    val receiver: Any,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // This matches the success listener in deleteInstanceToken: p1 is the token, and a
                // failed delete is only logged.
                val token = p1 as String
                val handler = receiver as PushNotificationHandlerImplementation
                handler.apiClient.deletePushInstance(token).observeResourceLiveDataOnce {
                    onError = { timber.log.Timber.e("Push instance has not been deleted!") }
                }
            }

            1 -> {
                val items = p1 as List<*>
                val fragment = receiver as PickingCompletedFragment
                // This is the only branch that returns its own result, built from the fragment's
                // context, the fixed value 2 and the item list.
                return toSpannableWithDefaults(fragment.context, 2, items)
            }

            2 -> {
                // p1 may be null and is forwarded unchanged to the selection listener.
                val action = p1 as WidgetAction?
                val fragment = receiver as WidgetDialogFragment
                fragment.selectionListener.onSelected(action)
            }

            3 -> {
                // The whole response is logged, then its place is turned into a MapsAddress and
                // handed to the receiver wrapped as a success resource.
                val response = p1 as FetchPlaceResponse
                timber.log.Timber.d("fetchPlace %s", response)
                val address = MapsAddress.fromPlace(response.place)
                (receiver as sg.u_2).q(Resource.success(address))
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val builder = p1 as ObserverBuilder<Any?>
                val presenter = receiver as RequestPresenter
                builder.onComplete = { presenter.onRequestCompleted() }
                builder.onChanged = { presenter.onRequestSucceeded(it) }
                builder.onError = { presenter.onRequestFailed(it) }
            }

            5 -> {
                // NONE skips everything, including inflation. FIRST_LEVEL_CATEGORIES uses the
                // search app bar when a list config exists and has search, and the plain toolbar
                // otherwise. PRODUCT_LIST uses loading_cart. Any other type keeps the stub's
                // current layoutResource but still inflates it.
                val appBarType = p1 as AppBarType?
                if (appBarType != AppBarType.NONE) {
                    val fragment = receiver as ProductListFragment
                    when (appBarType!!) {
                        AppBarType.FIRST_LEVEL_CATEGORIES -> {
                            val binding = fragment.binding
                            val listConfig = fragment.listConfig
                            val layout =
                                if (listConfig != null && listConfig.hasSearch) R.layout.category_list_appbar
                                else R.layout.category_list_toolbar
                            binding.appBarStub.layoutResource = layout
                        }

                        AppBarType.PRODUCT_LIST -> fragment.binding.appBarStub.layoutResource = R.layout.loading_cart
                        else -> Unit
                    }
                    // A ViewStub can be inflated only once, so this branch must run once per view.
                    // When the inflated layout has no mainToolbar, toolbar setup is skipped.
                    val toolbar = fragment.binding.appBarStub.inflate().findViewById<Toolbar?>(R.id.mainToolbar)
                    if (toolbar != null) {
                        // rootActivity may be null, and then setupToolbar receives a null
                        // NavController.
                        val activity = fragment.rootActivity
                        val navController = activity?.navController
                        setupToolbar(toolbar, navController, fragment.navigationHelper)
                    }
                }
            }

            6 -> {
                // Only the presenter's initialisation is checked here.
                (receiver as RegistrationFragment).authenticationPresenter
            }

            7 -> {
                // Title, hints and optional texts are set on every call. Both enable branches are
                // written out, so a view reused after a read-only form becomes editable again.
                val form = p1 as ManualProductForm
                val fragment = receiver as ManualProductFragment
                fragment.binding.toolbarLayout.toolbar.setTitle(form.title)
                val descriptionText = fragment.binding.descriptionText
                setOptionalText(descriptionText, form.description, descriptionText)
                fragment.binding.nameInput.setHint(form.nameHint)
                fragment.binding.brandInput.setHint(form.brandHint)
                fragment.binding.notesInput.setHint(form.notesHint)
                val footerText = fragment.binding.footerText
                setOptionalText(footerText, form.footer, footerText)
                // Only the name, brand and notes inputs follow isReadOnly; the title, description
                // and footer stay as set above.
                if (form.isReadOnly) {
                    fragment.binding.nameInput.setEnabled(false)
                    fragment.binding.notesInput.setEnabled(false)
                    fragment.binding.brandInput.setEnabled(false)
                } else {
                    fragment.binding.nameInput.setEnabled(true)
                    fragment.binding.notesInput.setEnabled(true)
                    fragment.binding.brandInput.setEnabled(true)
                }
            }

            8 -> {
                // The mask is applied before truncation, so only the low word survives. A packed
                // value of 0x0000000300000007 gives 7, and a low word of 0xFFFFFFFF gives -1.
                val size = p1 as I0.s_2
                // The lower 32 bits of the packed value.
                val value = (size.a() and 0xffffffffL).toInt()
                (receiver as Y.k0_2).intValue = value
            }

            9 -> {
                // Order matters here. The view model is assigned and the views are set up before
                // any observer is registered. Every observer uses viewLifecycleOwner, so it stops
                // with the fragment's view. loadPage runs last, after the FAB stub is inflated.
                val fragment = p1 as WidgetPageFragment
                val viewModel = receiver as WidgetPageViewModel
                fragment.viewModel = viewModel
                fragment.setupViews()
                WidgetEvents.scrollToWidget.observeEvent(fragment.viewLifecycleOwner, fragment::scrollToWidget)
                viewModel.widgets.observeEvent(fragment.viewLifecycleOwner) { fragment.showWidgets(it) }
                viewModel.loadingState.observeEvent(fragment.viewLifecycleOwner) { fragment.showLoading(it) }
                viewModel.messages.observeEvent(fragment.viewLifecycleOwner) { fragment.showMessage(it) }
                val sharedState = viewModel.sharedState
                sharedState.cart.observe(fragment.viewLifecycleOwner) { fragment.updateCart(it) }
                sharedState.deliverySlot.observeEvent(fragment.viewLifecycleOwner) { fragment.updateDeliverySlot(it) }
                sharedState.address.observe(fragment.viewLifecycleOwner) { fragment.updateAddress(it) }
                sharedState.store.observe(fragment.viewLifecycleOwner) { fragment.updateStore(it) }
                sharedState.user.observe(fragment.viewLifecycleOwner) { fragment.updateUser(it) }
                sharedState.favourites.observe(fragment.viewLifecycleOwner) { fragment.updateFavourites(it) }
                sharedState.orders.observe(fragment.viewLifecycleOwner) { fragment.updateOrders(it) }
                SessionEvents.sessionChanged.observeEvent(fragment.viewLifecycleOwner) { fragment.reload() }
                viewModel.observeErrors(fragment.viewLifecycleOwner, fragment)
                viewModel.observeNavigation(fragment.viewLifecycleOwner) { fragment.navigate(it) }
                viewModel.bindMessages(fragment)
                // A null result from showBackButton counts as false and gives the plain
                // manual-search FAB.
                val showBackButton = viewModel.pageConfig.layoutFlags.showBackButton() ?: false
                val fabStub = fragment.binding.fabStub
                if (showBackButton) {
                    fabStub.layoutResource = R.layout.back_manual_search_fab
                } else {
                    fabStub.layoutResource = R.layout.manual_search_fab
                }
                // The stub is removed once inflated, so a second run on the same view would fail
                // here.
                fabStub.inflate()
                viewModel.loadPage()
            }

            else -> {
                // Every kind not listed above, including negative ones, treats p1 as an optional
                // event. A null event does nothing; otherwise the presenter shows its content,
                // with false passed as handle's second argument.
                @Suppress("UNCHECKED_CAST")
                val event = p1 as Event<Any?>?
                if (event != null) {
                    val presenter = receiver as MessagePresenter
                    event.handle({ presenter.showMessage(it) }, false)
                }
            }
        }
        // Every kind except 1 reaches this line, so those callers always get Unit.
        return Unit
    }
}
