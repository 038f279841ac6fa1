/*
 * Extension functions wire a LoadingStateHolder's LiveData to views under a lifecycle owner.
 * Errors in status reach a callback through observeWith, and the boolean in message switches
 * between show and hide callbacks, which drive an AlertView's loading state or a
 * ContentLoadingProgressBar.
 */
package app.dynamictext

import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.LifecycleOwner
import app.bridge3.RecaptchaRunner as LoadingStateHolder
import app.ui.alert.AlertView

@Suppress("NOTHING_TO_INLINE")
inline fun LoadingStateHolder.observeMessage(
    viewLifecycleOwner: LifecycleOwner,
    noinline block: (String) -> Unit
) =
    status.observeWith(viewLifecycleOwner) { block(it.error) }

fun LoadingStateHolder.bindLoading(viewLifecycleOwner: LifecycleOwner, alert: AlertView?) {
    // With a null alert nothing is observed.
    alert?.let { observeVisibility(viewLifecycleOwner, { it.setLoading(true) }, { it.setLoading(false) }) }
}

fun LoadingStateHolder.observeVisibility(
    viewLifecycleOwner: LifecycleOwner,
    show: () -> Unit,
    hide: () -> Unit
) =
    message.observe(viewLifecycleOwner) { isLoading -> if (isLoading == true) show() else hide() }

fun LoadingStateHolder.bindProgressBar(lifecycleOwner: LifecycleOwner, bar: ContentLoadingProgressBar) =
    observeVisibility(
        lifecycleOwner,
        bar::show,
        bar::hide
    )
