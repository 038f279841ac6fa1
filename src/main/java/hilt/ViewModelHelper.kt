package hilt

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Kept in the retained ViewModel beside the retained component. HiltComponentActivity sets the
 * activity's creation extras here in onCreate and clears them in onDestroy, so they are only
 * read while an activity instance is alive.
 */
class ViewModelHelper {
  @JvmField
  var creationExtras: CreationExtras? = null
}
