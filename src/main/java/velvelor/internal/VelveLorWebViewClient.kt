/*
 * Keeps navigation out of the WebView. It calls h(), hands a valid main-frame URL to onLinkClick
 * on conversationView.rendering, and cancels the load. Main-frame load failures call onLoadError
 * and set conversationView.hasLoadError, which onPageFinished checks before it reports
 * onPageLoaded and the title. This class only ever sets hasLoadError to true.
 */
package velvelor.internal

import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

internal class VelveLorWebViewClient(
  private val conversationView: ConversationExtensionView
) : WebViewClient() {
  override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
    val url = request?.url
    // A null request or URL yields false, so the call falls through to the default handling.
    val isValidUrl = url?.let { URLUtil.isValidUrl(it.toString()) } ?: false
    return if (request != null && request.isForMainFrame && isValidUrl) {
      conversationView.h()
      request.url?.let {
        conversationView.rendering.onLinkClick(it.toString())
      }
      // Returning true stops the WebView from loading the URL itself.
      true
    } else {
      super.shouldOverrideUrlLoading(view, request)
    }
  }

  override fun onPageFinished(view: WebView?, url: String?) {
    super.onPageFinished(view, url)
    // onPageLoaded fires only when progress is 100 and no main-frame error has set hasLoadError.
    if (view != null && view.progress == 100) {
      if (!conversationView.hasLoadError) {
        conversationView.rendering.onPageLoaded()
        // The title is reported only when it differs from the URL, so a page whose title equals
        // its address sends no onTitleChanged.
        if (view.title != view.url) {
          conversationView.rendering.onTitleChanged(view.title)
        }
      }
    }
  }

  /**
   * This older overload has no frame information, so it intercepts any valid URL, including
   * subframe ones.
   */
  override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
    return if (url != null && URLUtil.isValidUrl(url)) {
      conversationView.h()
      conversationView.rendering.onLinkClick(url)
      true
    } else {
      super.shouldOverrideUrlLoading(view, url)
    }
  }

  override fun onReceivedHttpError(
    view: WebView?,
    request: WebResourceRequest?,
    errorResponse: WebResourceResponse?
  ) {
    // Subresource failures are ignored. A main-frame failure sets hasLoadError, which stops onPageFinished
    // from firing onPageLoaded.
    if (request != null && request.isForMainFrame) {
      conversationView.rendering.onLoadError()
      // onLoadError runs before the flag is set, so a callback that reads hasLoadError still sees
      // the earlier value.
      conversationView.hasLoadError = true
    }
    super.onReceivedHttpError(view, request, errorResponse)
  }

  override fun onReceivedError(
    view: WebView?,
    request: WebResourceRequest?,
    error: WebResourceError?
  ) {
    if (request != null && request.isForMainFrame) {
      conversationView.rendering.onLoadError()
      conversationView.hasLoadError = true
    }
    super.onReceivedError(view, request, error)
  }

  override fun onReceivedError(
    view: WebView?,
    errorCode: Int,
    description: String?,
    failingUrl: String?
  ) {
    // This overload carries no request, so it treats every error as a main-frame failure.
    conversationView.rendering.onLoadError()
    conversationView.hasLoadError = true
    super.onReceivedError(view, errorCode, description, failingUrl)
  }
}
