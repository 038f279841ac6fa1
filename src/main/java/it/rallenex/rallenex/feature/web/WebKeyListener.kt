package it.rallenex.rallenex.feature.web

import android.view.KeyEvent
import android.view.View

/**
 * The back key goes back in the web page's own history while there is one; otherwise the key is
 * left to the screen, which closes it.
 */
class WebKeyListener(private val fragment: WebFragment) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        val webView = fragment.webBinding.webView
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }
}
