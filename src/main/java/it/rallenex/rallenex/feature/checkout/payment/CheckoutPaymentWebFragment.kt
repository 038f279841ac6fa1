/*
 * Hosts a payment page in a WebView. onCreateView builds the view binding by hand and fails early
 * if the app bar or web view is missing. onViewCreated wires toolbar navigation, turns on
 * JavaScript, installs CheckoutPaymentWebClient and routes both the back key and the toolbar arrow
 * to viewModel.handleBack, then observes the view model. The fragment's pause, resume and view
 * destruction are forwarded to the WebView. viewModel must be set before onViewCreated, or nothing
 * is observed, and navigationHelper must be set before then too, or reading the lateinit throws.
 */
package it.rallenex.rallenex.feature.checkout.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.activity.addCallback
import app.checkout5.CheckoutPaymentFragmentBase
import app.checkout5.CheckoutPaymentWebClient
import app.checkout5.CheckoutPaymentWebViewModel
import app.dynamictext.SearchHeaderUi
import app.dynamictext.viewLifecycleLiveData
import app.navigation.RouteClassifier
import it.rallenex.rallenex.R
import app.view.binding.AppBarBinding
import it.rallenex.rallenex.databinding.FragmentCheckoutPaymentWebBinding
import it.rallenex.rallenex.feature.root.RootActivity
import androidx.viewbinding.ViewBindings
import androidx.appcompat.app.AlertDialog

class CheckoutPaymentWebFragment : CheckoutPaymentFragmentBase() {

    var viewModel: CheckoutPaymentWebViewModel? = null
    lateinit var navigationHelper: RouteClassifier

    private var binding: FragmentCheckoutPaymentWebBinding by viewLifecycleLiveData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_checkout_payment_web, container, false)
        // A missing child throws a NullPointerException that names the resource, so a layout
        // mismatch fails at creation rather than on first use.
        val appBar = ViewBindings.findChildViewById<View>(view, R.id.app_bar)?.let {
            AppBarBinding.bind(it)
        } ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.app_bar)}")
        val webView = ViewBindings.findChildViewById<View>(view, R.id.web_view) as WebView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.web_view)}")
        // The layout root is cast to LinearLayout, and a different root type throws
        // ClassCastException here.
        binding = FragmentCheckoutPaymentWebBinding(view as LinearLayout, appBar, webView)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is destroyed along with the fragment's view, so a page still loading stops
        // when the screen goes away.
        binding.webView.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume mirror the fragment's own so the page does not keep working while the
        // fragment is paused.
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SearchHeaderUi.setupToolbarNavigation(
            binding.appBar.toolbar,
            rootActivity?.navController,
            navigationHelper,
        )
        // Scripts on the loaded page run only with this setting on.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = CheckoutPaymentWebClient(this)
        // The toolbar's back arrow does what the back key does.
        binding.appBar.toolbar.setNavigationOnClickListener { viewModel?.handleBack() }
        // Passing the fragment as lifecycle owner ties the callback to its lifecycle, so it is
        // removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.let { dispatcher ->
            dispatcher.addCallback(this) { viewModel?.handleBack() }
        }
        bindViewModel()
    }

    /**
     * The view model (set at injection) drives the page, as the first commit's host did: its title
     * goes to the toolbar and its payment URL into the web view; while a request runs the root's
     * loading shows; a rollback message is shown in an alert that leaves the page when dismissed;
     * a failed request opens the error's next_link, or leaves the page without one.
     */
    private fun bindViewModel() {
        // With no view model set, no observer is attached and the page stays blank.
        val model = viewModel ?: return
        // Observers use the view's lifecycle, so they stop when the view is destroyed and are
        // attached again for a new view.
        val owner = viewLifecycleOwner
        model.orderIdState.observe(owner) { title -> binding.appBar.toolbar.title = title }
        // A null value loads nothing and leaves the current page in place.
        model.storeNameState.observe(owner) { url -> url?.let { binding.webView.loadUrl(it) } }
        // Null counts as not loading, so setLoading receives false.
        model.message.observe(owner) { loading -> setLoading(loading == true) }
        model.rollbackErrorState.observe(owner) { event -> event.handleContent({ showRollbackError(it) }) }
        model.status.observe(owner) { event ->
            event.handleContent({ error ->
                val nextLink = error.information?.get("next_link") as? String
                if (nextLink != null) navigationHandler.navigateWithArgs(nextLink) else navigationHandler.popBackStack()
            })
        }
    }

    private fun showRollbackError(message: String) {
        // If the fragment has no context (detached), no dialog is shown and nothing is popped.
        val context = context ?: return
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(getString(R.string.feature_cart_error_dialog_ok), null)
            .setOnDismissListener { navigationHandler.popBackStack() }
            .show()
    }
}
