/*
 * Routes state and event updates to UI code through one Function1 whose behaviour is chosen by
 * index. invoke casts the value and the stored target for that branch, then updates a view,
 * forwards an action, shows a dialog or wires up observers. Index 9 connects a ProductListFragment
 * to a ProductListViewModel by registering its event and LiveData observers against the fragment's
 * viewLifecycleOwner, so those observers stop when the fragment's view is destroyed. Indices 7 and
 * 13 return a spannable and a clickable Modifier; every other branch returns Unit.
 */
package app.ui.callbacks

import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.clickable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import app.architecture.BaseFragment
import app.architecture.UiAction
import app.architecture.observeActions
import cart.CartFragment
import app.cart.replacement.ReplacementsSelectionViewModel
import app.checkout5.CheckoutPaymentDismissListener
import app.dynamictext.buildAnnotatedString
import app.dynamictext.observeEvent
import app.dynamictext.toAnnotatedText
import app.dynamictext.toPlainString
import app.dynamictext.toSpannableWithDefaults
import app.events.ErrorMessages
import app.events.GlobalEvents
import app.components.SelmeNixViewModel
import app.login.CredentialField
import app.architecture.OnLinkClick
import product.list.ProductListViewModel
import app.root.RootDialogState
import app.root.RootDismissListener
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Header
import it.rallenex.rallenex.data.source.network.response.ErrorResponse
import it.rallenex.rallenex.feature.checkout.payment.CheckoutPaymentWebFragment
import it.rallenex.rallenex.feature.checkout.recap.CheckoutRecapSection
import it.rallenex.rallenex.feature.claim.OrderClaimFragment
import it.rallenex.rallenex.feature.velralix.pickingconfirm.PickingConfirmFragment
import it.rallenex.rallenex.feature.velralix.verification.VerificationCodeFragment
import it.rallenex.rallenex.feature.product.list.ProductListFragment
import it.rallenex.rallenex.feature.product.list.ProductListFragment.LiveDataObserverAdapter
import it.rallenex.rallenex.feature.profile.address.add.AddAddressFragment
import it.rallenex.rallenex.feature.profile.shoppinglists.ShoppingListsFragment
import it.rallenex.rallenex.feature.root.RootActivity
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * Indices 0 to 14 have their own branches. Any other value reaches the payment web else branch,
 * which shows a message dialog.
 */
class StateObserver(
    val target: Any?,
    val index: Int,
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (index) {
            0 -> {
                // A null text sets a null label rather than failing.
                val text = arg as String?
                (target as CheckoutRecapSection).setRemoveDiscountCodeButtonLabel(text?.toAnnotatedText())
            }

            1 -> {
                val message = arg as CharSequence?
                (target as SelmeNixViewModel).analytics.track(message.toString())
            }

            2 -> {
                val uiAction = arg as UiAction
                (target as ReplacementsSelectionViewModel).onUiAction(uiAction)
            }

            3 -> {
                // Nothing happens unless the pair's first value is true. The RootDialogState in
                // the second value then picks one of three dialogs.
                val show = arg as Pair<Boolean, RootDialogState>
                if (show.first) {
                    val data = show.second
                    val activity = target as RootActivity
                    // Available and not required shows the default dialog. Available and required
                    // shows a dialog whose action performs a back press. Not available builds the
                    // alert below.
                    if (data.isAvailable) {
                        if (!data.isRequired) {
                            activity.showDefaultDialog()
                        } else {
                            // The lambda goes through onBackPressedDispatcher, so the back press
                            // follows whatever callbacks the activity has registered there.
                            activity.showDialog(
                                { activity.onBackPressedDispatcher.onBackPressed() },
                                2131886652
                            )
                        }
                    } else {
                        // The shown dialog is stored in activity.dialog. Its dismiss listener is
                        // built with the activity.
                        activity.dialog = AlertDialog.Builder(activity).apply {
                            setTitle(2131886654)
                            setMessage(2131886653)
                            setPositiveButton(R.string.feature_cart_error_dialog_ok, null)
                            setOnDismissListener(RootDismissListener(activity))
                        }.show()
                    }
                }
            }

            4 -> {
                // A null header or a null title sets a null toolbar title.
                val header = arg as Header?
                (target as OrderClaimFragment).binding.appbarLayout.setTitle(header?.title?.toPlainString())
            }

            5 -> {
                val components = arg as List<DynamicStringComponent>
                (target as PickingConfirmFragment).binding.tvErrorCode.text =
                    components.buildAnnotatedString()
            }

            6 -> {
                // Writing to MutableState makes Compose recompose the code that reads this state.
                val value = arg as TextFieldValue
                (target as MutableState<TextFieldValue>).value = value
            }

            7 -> {
                val components = arg as List<DynamicStringComponent>
                // Same result as ActionHandler index 3: the spannable is returned instead of Unit.
                return (target as VerificationCodeFragment).let { fragment ->
                    toSpannableWithDefaults(fragment.context, 2, components)
                }
            }

            8 -> {
                // Same as ActionHandler index 4, but with the field fixed to PWD.
                val token = arg as String
                (target as Function2<CredentialField, String, Any?>).invoke(CredentialField.PWD, token)
            }

            9 -> {
                val fragment = arg as ProductListFragment
                val viewModel = target as ProductListViewModel
                // The view model is assigned before startApplyingActions and before any observer
                // is registered. Handlers that read fragment.viewModel during registration
                // therefore already find it set.
                fragment.viewModel = viewModel
                fragment.startApplyingActions()
                // Every subscription below uses viewLifecycleOwner rather than the fragment
                // itself, so it is dropped when the fragment's view is destroyed.
                observeEvent(
                    GlobalEvents.updates,
                    fragment.viewLifecycleOwner,
                    fragment::handleProductListAction
                )
                observeEvent(
                    fragment.filterResolvable.value.filterState,
                    fragment.viewLifecycleOwner,
                    fragment::handleFilterAction
                )
                val actions = viewModel.actions
                observeEvent(
                    actions.nonNullVariantState,
                    fragment.viewLifecycleOwner,
                    fragment::onVariantStateChanged
                )
                // Each LiveData here is observed through a LiveDataObserverAdapter that wraps a
                // function reference. pendingActions is the only stream routed back to the view
                // model rather than to the fragment.
                viewModel.genericError.observe(
                    fragment.viewLifecycleOwner, LiveDataObserverAdapter(fragment::onError)
                )
                actions.newProducts.observe(
                    fragment.viewLifecycleOwner,
                    LiveDataObserverAdapter(fragment::onProductListUpdate)
                )
                actions.refresh.observe(
                    fragment.viewLifecycleOwner,
                    LiveDataObserverAdapter(fragment::onRequestLoginAction)
                )
                actions.redirectToStore.observe(
                    fragment.viewLifecycleOwner,
                    LiveDataObserverAdapter(fragment::onDirectToStore)
                )
                actions.maxConsents.observe(
                    fragment.viewLifecycleOwner, LiveDataObserverAdapter(fragment::showMaxConsentsReachedModal)
                )
                actions.fidelityInfo.observe(
                    fragment.viewLifecycleOwner, LiveDataObserverAdapter(fragment::onSelmeNixUpdated)
                )
                actions.pendingActions.observe(
                    fragment.viewLifecycleOwner, LiveDataObserverAdapter(viewModel::onPendingAction)
                )
                // observeActions runs last, after every specific observer above is in place.
                observeActions(viewModel, fragment)
            }

            10 -> {
                val errorModel = arg as ErrorResponse
                (target as AddAddressFragment).let { fragment ->
                    fragment.setLoadingState()
                    ErrorMessages.show(errorModel.message)
                    errorModel.errors?.entries?.forEach { entry ->
                        fragment.formBinder?.showFieldError(entry)
                    }
                }
            }

            11 -> {
                val uiAction = arg as UiAction
                (target as CartFragment).viewModel?.onUiAction(uiAction)
            }

            12 -> {
                val link = arg as String
                (target as BaseFragment).openLink(link)
            }

            13 -> {
                val modifier = arg as Modifier
                // Returns a new Modifier chain ending in clickable, which calls the target on each
                // click. Modifiers are immutable, so the incoming one is unchanged.
                val onClick = target as () -> Unit
                return modifier.clickable { onClick() }
            }

            14 -> {
                val header = arg as Header?
                (target as ShoppingListsFragment).binding.appbarLayout.toolbar.setTitle(
                    header?.title?.toPlainString()
                )
            }

            else -> {
                val message = arg as String
                val fragment = target as CheckoutPaymentWebFragment
                val onActionPerformed = OnLinkClick(fragment)
                // If the fragment has no context, no dialog is shown.
                fragment.context?.let {
                    AlertDialog.Builder(it).apply {
                        setMessage(message)
                        setPositiveButton(fragment.resources.getString(R.string.feature_cart_error_dialog_ok), null)
                        // Dismissing the dialog, whether with the OK button (whose listener is
                        // null) or any other way, runs CheckoutPaymentDismissListener with the
                        // OnLinkClick built for this fragment.
                        setOnDismissListener(CheckoutPaymentDismissListener(onActionPerformed))
                    }.show()
                }
            }
        }
        return Unit
    }

}
