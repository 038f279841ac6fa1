/*
 * Hosts a web page in a fragment whose WebView follows the fragment's lifecycle and is driven by
 * an optional view model. onViewCreated sets up JavaScript, storage, the toolbar, key handling and
 * a WebViewClient, then subscribes to the view model. The client asks the view model about each
 * URL. After every finished page, it injects a style sheet and hides the loading overlay. Both the
 * client and the view model's loading flag toggle the overlay through setLoading, so whichever
 * fires last decides its state.
 */
package it.rallenex.rallenex.feature.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import databinding.FragmentWebBinding
import app.dynamictext.setupToolbarNavigation
import app.dynamictext.viewLifecycleLiveData
import extensions.orFalse
import it.rallenex.rallenex.R
import javax.inject.Inject
import app.navigation.RouteClassifier
import web.viewmodel.WebViewModel

class WebFragment : BaseWebFragment() {

    // Routing
    @Inject lateinit var navigationHelper: RouteClassifier

    /**
     * This is nullable and is not assigned in this class. If it is still null at onViewCreated,
     * bindViewModel observes nothing and every URL check falls back to the WebView's own loading.
     */
    var viewModel: WebViewModel? = null

    // Binding
    private var binding by viewLifecycleLiveData<FragmentWebBinding>()
    /**
     * Read-only access to the view-scoped binding, used by the client, the listeners and the
     * loading helpers.
     */
    val webBinding get() = binding

    @Inject
    lateinit var userAgent: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_web, container, false)
        binding = FragmentWebBinding.bind(view)
        return webBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is destroyed together with the view, so nothing may call it after this
        // point.
        webBinding.webView.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Pausing the WebView with the fragment stops its extra processing while the page is in
        // the background. onResume below restarts it.
        webBinding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webBinding.webView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        webBinding.webView.settings.apply {
            // JavaScript is needed by the page itself and by the javascript: URL injected in
            // onPageFinished.
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        webBinding.appBar.toolbar.setupToolbarNavigation(
            rootActivity?.navController,
            navigationHelper
        )
        // This is set after setupToolbarNavigation, so this close handler replaces any navigation
        // listener that call installed.
        webBinding.appBar.toolbar.setNavigationOnClickListener(::onClose)

        val keyListener = WebKeyListener(this)
        webBinding.webView.setOnKeyListener(keyListener)

        val client = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning true stops the WebView from loading the URL itself and leaves it to
                // the view model. Returning false lets the page load normally.
                return viewModel?.shouldOverrideUrl(url).orFalse()
            }

            override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                // History updates are reported to the view model as well, but its answer is not
                // used here.
                viewModel?.shouldOverrideUrl(url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Hide the site's own header, footer and banners inside the app
                webBinding.webView.loadUrl(
                    """javascript:
      var style = document.createElement('style');
      style.innerHTML = '
      header, .vader-website-header, .vader-header, #top, footer, #breadcrumbs,
      .zopim, #smartbanner, #cookie-layer, #share_buttons, #back_to_top { display: none !important; }

      .with-smartbanner header { top: 0 !important; }
      .express-page, #orders, #order, #carts, #settings { padding-top: 20px !important; }
      .express-page > h1, .plus-breadcrumbs, .vader-plus-dashboard-screen h1,
      #orders > h1, #order > .breadcrumbs, .vader-order-list h1, .vader-saved-carts-list h1,
      .referral-wrapper .social, .vader-referral-screen .share, .vader-referral-screen .return,
      #settings > h1, .vader-gdpr-settings-screen h1 { display: none !important; }

      .vader-plus-subscription-screen, .vader-order-list, .vader-saved-carts-list, .vader-saved-cart,
      .vader-plus-dashboard-screen { padding-top: 0 !important; }
      .vader-order-list, .vader-order-detail, .vader-saved-carts-list, .vader-saved-cart { margin-top: 0 !important; }
      .vader-order-detail .order-detail-content .order-buttons .vader-button:last-child { display: none !important; }
      
      .vader-order-detail .order-detail-content .app-download { display: none !important; }
      
      .vader-gift-card-screen { padding-top: 0 !important; margin-top: 0 !important; }
      .vader-order-recover-screen { padding-top: 0 !important; margin-top: 0 !important; }
      ';
      document.head.appendChild(style);
      """
                )
                // This runs after every finished page, regardless of the view model's loading
                // flag.
                hideLoading()
            }

        }

        webBinding.webView.webViewClient = client
        webBinding.webView.settings.apply {
            // The injected user agent is applied before bindViewModel can load the first URL.
            userAgentString = this@WebFragment.userAgent
        }
        bindViewModel()
    }

    /**
     * The page's view model drives the web view (as the first commit's web host did): each URL it
     * emits is loaded, and its loading flag shows or hides the loading overlay (a finished page
     * hides it too).
     */
    private fun bindViewModel() {
        // Without a view model, no URLs or loading states are observed.
        val model = viewModel ?: return
        model.urlEvent.observe(viewLifecycleOwner) { event -> event.handleContent({ url -> webBinding.webView.loadUrl(url) }) }
        model.loading.observe(viewLifecycleOwner) { loading -> if (loading == true) showLoading() else hideLoading() }
    }

    /**
     * The toolbar's navigation button closes the web page.
     */
    private fun onClose(view: View) {
        navigationHandler.popBackStack()
    }

    /**
     * A finished page removes the loading overlay.
     */
    fun hideLoading() {
        setLoading(false)
    }

    /**
     * A page being loaded shows the loading overlay.
     */
    fun showLoading() {
        setLoading(true)
    }
}
