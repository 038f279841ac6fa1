/*
 * Hands each item an EventSource emits to unregister, either from a Compose effect keyed on Unit
 * or through LiveData observed with a lifecycle owner.
 */
package app.architecture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData

@Composable
fun EventSource.ObserveWidgetActions() {
    LaunchedEffect(Unit) {
        events().collect { unregister(it) }
    }
}

fun EventSource.bindActions(owner: LifecycleOwner) {
    events().asLiveData()
        .observe(owner, ::unregister)
}
