/*
 * Adapts several unrelated callbacks to one single-argument function. The constructor fixes a
 * receiver and a kind, and invoke casts both the receiver and the argument to the types that kind
 * expects before it acts. Kinds 0 to 8 each have a branch, and any other value falls through to
 * the loading-view branch. Every branch returns UnitResult.INSTANCE except kind 6, which returns a
 * Boolean. A receiver or argument of the wrong type makes that branch's cast throw, so each kind
 * must be paired with matching objects.
 */
package fragmentview

import accordion.AccordionState
import android.webkit.WebView
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LifecycleOwner
import bindings.FragmentEventFunction
import bindings.MethodReferenceFunction
import bindings.ValueBinding
import callbacks.ResultCallback
import callbacks.SuccessCallback
import checkout.CheckoutProgressViewModel
import common.UnitResult
import app.ui.logout.LinkViewModel
import errors.ErrorCallback
import it.rallenex.rallenex.data.model.AccordionSection
import it.rallenex.rallenex.data.source.network.response.NextLinkResponse
import it.rallenex.rallenex.feature.address.verification.AddressVerificationFragment
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import it.rallenex.rallenex.feature.dialog.WidgetDialogFragment
import it.rallenex.rallenex.feature.root.RootActivity
import it.rallenex.rallenex.feature.web.WebFragment
import kotlin.jvm.functions.Function1
import loading.LoadingView
import navigation.NavigationHelper
import observation.ResourceObserverBuilder
import observers.FragmentStateObserver
import resources.ResourceViewModel
import results.ResultData
import util.EventObservers
import webcontent.WebContentViewModel
import webhandlers.WebFragmentHandler

/**
 * receiver holds the object the chosen branch acts on. kind selects the branch and stays fixed
 * after construction.
 */
class ActionDispatchFunction(@JvmField val receiver: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val target = receiver
        when (kind) {
            // FragmentAndroidViewKt wraps a non-null onReset in kind 0, so each container view
            // arriving here goes straight to that reset function.
            0 -> {
                val view = o as FragmentContainerView
                (target as Function1<Any?, Any?>).invoke(view)
                return UnitResult.INSTANCE
            }
            1 -> {
                val result = o as ResultData
                (target as ResultCallback).onResult(result)
                return UnitResult.INSTANCE
            }
            2 -> {
                val list = o as List<*>
                (target as WidgetDialogFragment).widgetAdapter.submitWidgets(list)
                return UnitResult.INSTANCE
            }
            3 -> {
                val booleanValue = o as Boolean
                // Only true acts. A false value, a missing RootActivity or a null navController
                // skip the whole branch.
                if (booleanValue) {
                    val activity: RootActivity? = (target as AddressVerificationFragment).findRootActivity()
                    if (activity != null) {
                        val navController = activity.navController
                        if (navController != null) {
                            // If the result of l() or its b() result is null, the
                            // ADDRESS_VERIFICATION_CANCELED value is not written, but q() at the
                            // end of this block still runs on the controller.
                            val previousEntry = navController.l()
                            if (previousEntry != null) {
                                val savedStateHandle = previousEntry.b()
                                if (savedStateHandle != null) {
                                    savedStateHandle.e(true, "ADDRESS_VERIFICATION_CANCELED")
                                }
                            }
                            navController.q()
                        }
                    }
                }
                return UnitResult.INSTANCE
            }
            4 -> {
                // Replaces any callbacks already set on the builder, so the last kind-4 call wins.
                // Both new callbacks are bound to the same view model.
                val builder = o as ResourceObserverBuilder
                val viewModel = target as ResourceViewModel
                builder.onSuccess = SuccessCallback(viewModel, 2)
                builder.onError = ErrorCallback(viewModel, 4)
                return UnitResult.INSTANCE
            }
            5 -> {
                val fragment = o as WebFragment
                val viewModel = target as WebContentViewModel
                // The view model is stored on the fragment before any observer is attached. Every
                // getViewLifecycleOwner call needs the fragment's view to exist, so this branch
                // can only run after the view has been created. Otherwise the call throws
                // IllegalStateException.
                fragment.viewModel = viewModel
                val titleData = viewModel.titleData
                val viewLifecycleOwner: LifecycleOwner = fragment.getViewLifecycleOwner()
                val titleBinding = ValueBinding(fragment.requireBinding().toolbar.title, 1)
                titleData.observe(viewLifecycleOwner, WebFragment.WebChangeObserver(titleBinding))
                val urlEvent = viewModel.urlEvent
                val viewLifecycleOwner1: LifecycleOwner = fragment.getViewLifecycleOwner()
                // Each URL event is forwarded through a method reference to the WebView's
                // loadUrl(String), so a new URL loads in the fragment's current web view.
                EventObservers.observeEvent(
                    urlEvent, viewLifecycleOwner1,
                    MethodReferenceFunction(1, fragment.requireBinding().webView, WebView::class.java, "loadUrl", "loadUrl(Ljava/lang/String;)V", 0, 1)
                )
                val progressData = viewModel.progressData
                val viewLifecycleOwner2: LifecycleOwner = fragment.getViewLifecycleOwner()
                // Progress, action and error each get their own handler bound to the fragment. All
                // of them register against the fragment's view lifecycle owner, like the title and
                // URL observers above.
                val progressHandler = WebFragmentHandler(fragment, 3)
                progressData.observe(viewLifecycleOwner2, WebFragment.WebChangeObserver(progressHandler))
                val actionEvent = viewModel.actionEvent
                val viewLifecycleOwner3: LifecycleOwner = fragment.getViewLifecycleOwner()
                EventObservers.observeEvent(actionEvent, viewLifecycleOwner3, FragmentEventFunction(fragment, 1))
                val errorData = viewModel.errorData
                val viewLifecycleOwner4: LifecycleOwner = fragment.getViewLifecycleOwner()
                val errorObserver = FragmentStateObserver(fragment, 3)
                errorData.observe(viewLifecycleOwner4, WebFragment.WebChangeObserver(errorObserver))
                return UnitResult.INSTANCE
            }
            6 -> {
                val section = o as AccordionSection
                // A section missing from expandedSections, or mapped to null, reads as collapsed.
                // For a section that was never toggled, the lookup yields null and the branch
                // returns false.
                val expanded = (target as AccordionState).expandedSections.get(section)
                return expanded ?: false
            }
            7 -> {
                val response = o as NextLinkResponse
                // Opens response.link through the view model's router. The remaining arguments are
                // the same for every call.
                NavigationHelper.openLink((target as LinkViewModel).router, response.link, null, false, 6)
                return UnitResult.INSTANCE
            }
            8 -> {
                val booleanValue = o as Boolean
                val fragment = target as CheckoutFragment
                val progressLazy = fragment.progressControllerLazy
                // A true value starts the progress indicator and then renders the checkout view
                // model's current state. A false value only stops the progress and leaves the
                // rendered state as it is.
                if (booleanValue) {
                    (progressLazy.value as CheckoutProgressViewModel).startProgress()
                    fragment.render(fragment.requireCheckoutViewModel().state)
                } else {
                    (progressLazy.value as CheckoutProgressViewModel).stopProgress()
                }
                return UnitResult.INSTANCE
            }
            else -> {
                val booleanValue = o as Boolean
                // A null receiver is allowed here and turns both true and false into no-ops.
                // Otherwise true shows the loading view and false hides it.
                val loadingView = target as LoadingView?
                if (booleanValue) {
                    if (loadingView != null) {
                        loadingView.showLoading()
                    }
                } else if (loadingView != null) {
                    loadingView.hideLoading()
                }
                return UnitResult.INSTANCE
            }
        }
    }
}
