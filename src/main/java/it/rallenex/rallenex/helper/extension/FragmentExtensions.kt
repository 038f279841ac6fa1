package it.rallenex.rallenex.helper.extension

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import app.layout.ThemedInflater
import app.resource.Event

/**
 * The fragment's view binding, held while its view exists (see ViewBindingDelegate).
 */
@JvmName("viewBindingOf")
fun <T : ViewBinding> Fragment.viewBinding(): ViewBindingDelegate<T> =
    ViewBindingDelegate(this, viewLifecycleOwnerLiveData)

fun <T : ViewBinding> viewBinding(fragment: Fragment): ViewBindingDelegate<T> = fragment.viewBinding()

/**
 * An inflater whose views take the app's theme, whatever the host context's theme is.
 */
fun LayoutInflater.withDefaultTheme(): LayoutInflater = with(ThemedInflater) { withThemedContext() }

/**
 * Observes only non-null values.
 */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: (T & Any) -> Unit) {
    observe(owner) { value -> value?.let(observer) }
}

/**
 * Hands each event's content to block once.
 */
@JvmName("observeEventOf")
fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, block: (T) -> Unit) {
    observe(owner) { event -> event?.handleContent(block) }
}

fun <T> observeEvent(liveData: LiveData<Event<T>>, owner: LifecycleOwner, block: (T) -> Unit) {
    liveData.observeEvent(owner, block)
}
