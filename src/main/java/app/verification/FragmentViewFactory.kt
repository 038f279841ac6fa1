/*
 * Builds the view for one of two fragment screens and returns its FourthFragmentHostBinding.
 * Variant 0 hosts the address-verification fragment, and any other value hosts the
 * recover-shopping-list fragment. Each branch inflates a layout whose root must be a
 * FragmentContainerView, takes the hosted fragment, and casts the given view model to that
 * screen's type. It then gives the fragment the view model and registers observers on the
 * fragment's view lifecycle, so updates stop when that view is destroyed.
 */
package app.verification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import fragmentview.ActionDispatchFunction
import app.address4.AddressSaveViewModel
import app.architecture.bindActions
import app.auth.ResultCallbackDispatcher
import app.barcodesearch.SwitchCallback
import app.bridge3.AddressCallbackAdapter
import app.bridge3.AddressVerificationCallbacks
import app.bridge3.CartCallbackAdapter
import app.bridge3.ProfileCallbacks
import app.bridge3.SelectionCallbacks
import app.bridge3.ViewCallbackAdapter
import app.bridge3.WebFunctionBinding
import app.compose.util.ComposeUtils
import app.dynamictext.bindLoading
import app.dynamictext.observeErrors
import app.dynamictext.observeLoading
import app.dynamictext.observeMessage
import app.dynamictext.observeProgress
import app.dynamictext.observeResult
import app.feature.pickingcompleted.DispatchingLambda
import app.screen.NavDispatchFunction
import app.view.binding.FourthFragmentHostBinding
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.screen.AddressVerificationScreen
import it.rallenex.rallenex.feature.address.verification.AddressVerificationFragment
import it.rallenex.rallenex.feature.profile.shoppinglists.recover.RecoverShoppingListFragment
import shoppinglists.recover.RecoverShoppingListViewModel

// Inflates the fragment host layout chosen by [variant] and wires the hosted fragment to [viewModel].
class FragmentViewFactory(
    val viewModel: ViewModel,
    val variant: Int,
) : Function3<LayoutInflater, ViewGroup, Boolean, Any> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean,
    ): Any {
        when (variant) {
            0 -> {
                // Inflating with attachToRoot false returns the inflated root itself rather than
                // the parent, and the root is added by hand only when attachToParent is set.
                val root = inflater.inflate(R.layout.f_address_verification, parent, false)
                if (attachToParent) {
                    parent.addView(root)
                }
                if (root == null) {
                    throw NullPointerException("rootView")
                }
                // The layout root must be a FragmentContainerView, or this cast throws
                // ClassCastException.
                val container = root as FragmentContainerView
                // The container is passed for both constructor arguments, and this binding is what
                // invoke returns.
                val binding = FourthFragmentHostBinding(container, container)
                // Assumes the container already hosts an AddressVerificationFragment once
                // inflated.
                val view: AddressVerificationFragment = container.getFragment()
                val viewModel: AddressVerificationViewModel =
                    this.viewModel as AddressVerificationViewModel
                // Assigned before any observer is registered.
                view.presenter = viewModel
                observeLoading(viewModel, view.getViewLifecycleOwner(), view)
                observeErrors(viewModel, view.getViewLifecycleOwner(), view)
                // Progress updates go to the fragment's binding.progress view.
                observeProgress(viewModel, view.getViewLifecycleOwner(),
                    view.binding.progress)
                observeMessage(viewModel, view.getViewLifecycleOwner(),
                    AddressCallbackAdapter(
                        1,
                        view,
                        AddressVerificationFragment::class.java,
                        "showSnackBar",
                        "showSnackBar(Ljava/lang/CharSequence;)V",
                        0,
                        1))
                // The verified address goes to the fragment's own AddressSaveViewModel through
                // setDeliveryAddressVerified, not to this screen's view model. So a successful
                // verify flows from SendClickedLoader into addressResult and then to that view
                // model.
                observeResult(viewModel.addressResultLive, view.getViewLifecycleOwner(),
                    SelectionCallbacks(
                        1,
                        view.viewModel,
                        AddressSaveViewModel::class.java,
                        "setDeliveryAddressVerified",
                        "setDeliveryAddressVerified(Lit/rallenex/rallenex/data/model/address/SaveAddress;)V",
                        0,
                        2))
                // Labels are observed with a plain Observer rather than observeResult because
                // screenLiveData is not Event-wrapped, so each new label set reaches setLabels.
                val flow: LiveData<AddressVerificationScreen> =
                    viewModel.screenLiveData
                val owner: LifecycleOwner = view.getViewLifecycleOwner()
                val action: AddressVerificationCallbacks =
                    AddressVerificationCallbacks(
                        1,
                        view,
                        AddressVerificationFragment::class.java,
                        "setLabels",
                        "setLabels(Lit/rallenex/rallenex/data/model/screen/AddressVerificationScreen;)V",
                        0)
                flow.observe(owner, Observer(action))
                // Gets the Event(true) that SendClickedLoader posts after a successful verify.
                observeResult(viewModel.verifiedLiveData, view.getViewLifecycleOwner(),
                    ActionDispatchFunction(view, 3))
                // Gets the required-field error set when the send button is pressed with a blank
                // code.
                observeResult(viewModel.verificationCodeLiveData,
                    view.getViewLifecycleOwner(),
                    DispatchingLambda(view, 5))
                // The server's answer to the initial and resend code requests is passed to the
                // fragment's showSnackBar.
                observeResult(viewModel.verificationCodeResultLive,
                    view.getViewLifecycleOwner(),
                    ProfileCallbacks(
                        1,
                        view,
                        AddressVerificationFragment::class.java,
                        "showSnackBar",
                        "showSnackBar(Ljava/lang/CharSequence;)V",
                        0,
                        3))
                return binding
            }
            else -> {
                val root = inflater.inflate(R.layout.f_recover_shopping_list, parent, false)
                if (attachToParent) {
                    parent.addView(root)
                }
                if (root == null) {
                    throw NullPointerException("rootView")
                }
                val container = root as FragmentContainerView
                val binding = FourthFragmentHostBinding(container, container)
                val view: RecoverShoppingListFragment = container.getFragment()
                // As in the first branch, a view model of another type throws ClassCastException
                // here.
                val viewModel: RecoverShoppingListViewModel =
                    this.viewModel as RecoverShoppingListViewModel
                // The fragment receives the view model as listPresenter before any observer is
                // registered.
                view.listPresenter = viewModel
                val action: SwitchCallback = SwitchCallback(view, 10)
                viewModel.title.observe(view.getViewLifecycleOwner(), Observer(action))
                bindLoading(viewModel, view.getViewLifecycleOwner(), view)
                observeMessage(viewModel, view.getViewLifecycleOwner(),
                    ViewCallbackAdapter(
                        1,
                        view,
                        RecoverShoppingListFragment::class.java,
                        "showSnackBar",
                        "showSnackBar(Ljava/lang/CharSequence;)V",
                        0,
                        7))
                // The list content comes from the view model's dataRepository rather than the view
                // model itself.
                val cartDataRepository = viewModel.dataRepository
                // Body items, the pinned item and the footer item each go to their own fragment
                // method: showBody, showSticky and showFooter.
                cartDataRepository.items.observe(view.getViewLifecycleOwner(),
                    Observer(
                        CartCallbackAdapter(
                            1,
                            view,
                            RecoverShoppingListFragment::class.java,
                            "showBody",
                            "showBody(Ljava/util/List;)V",
                            0,
                            4)))
                cartDataRepository.pinnedItem.observe(view.getViewLifecycleOwner(),
                    Observer(
                        AddressCallbackAdapter(
                            1,
                            view,
                            RecoverShoppingListFragment::class.java,
                            "showSticky",
                            "showSticky(Lit/rallenex/rallenex/data/model/Widget;)V",
                            0,
                            5)))
                cartDataRepository.footerItem.observe(view.getViewLifecycleOwner(),
                    Observer(
                        SelectionCallbacks(
                            1,
                            view,
                            RecoverShoppingListFragment::class.java,
                            "showFooter",
                            "showFooter(Lit/rallenex/rallenex/data/model/Widget;)V",
                            0,
                            6)))
                // The repository's header is passed through collectOnLifecycle with
                // NavDispatchFunction(16), and the result is observed so it can update the
                // collapsing toolbar.
                val header = ComposeUtils.collectOnLifecycle(cartDataRepository.header,
                    NavDispatchFunction(16))
                val headerAction: AddressVerificationCallbacks =
                    AddressVerificationCallbacks(
                        view.binding.toolbar.collapsingToolbar,
                        4)
                header.observe(view.getViewLifecycleOwner(), Observer(headerAction))
                // Repository errors arrive as Event-wrapped values and go to the fragment's
                // handleError.
                observeResult(cartDataRepository.errorEvent, view.getViewLifecycleOwner(),
                    ProfileCallbacks(
                        1,
                        view,
                        RecoverShoppingListFragment::class.java,
                        "handleError",
                        "handleError(Ljava/lang/Throwable;)V",
                        0,
                        6))
                cartDataRepository.refreshing.observe(view.getViewLifecycleOwner(),
                    Observer(
                        ResultCallbackDispatcher(
                            view,
                            6)))
                // Dialog requests from the view model go to the fragment's showDialog.
                observeResult(viewModel.dialog, view.getViewLifecycleOwner(),
                    WebFunctionBinding(1,
                        view,
                        RecoverShoppingListFragment::class.java,
                        "showDialog",
                        "showDialog(Lit/rallenex/rallenex/data/model/profile/ShowDialog;)V",
                        0,
                        8))
                // Called only after all observers are registered.
                bindActions(viewModel, view)
                return binding
            }
        }
    }
}
