package hilt

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.AppComponent
import app.providers.ValueProvider

/**
 * Creates the ViewModel that keeps an activity's retained component across configuration
 * changes. The retained component is built from the application's component.
 */
class ClearableViewModelFactory(
  @JvmField val activity: ComponentActivity
) : ViewModelProvider.Factory {

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
    val helper = ViewModelHelper()
    helper.creationExtras = extras
    val application = activity.application
    check(application is ValueProvider<*>) {
      "Hilt Activity must be attached to an @HiltAndroidApp Application. Found: ${application.javaClass}"
    }
    val appComponent = (application as ValueProvider<*>).get() as AppComponent
    return ActivityViewModelManager.ClearableViewModel(appComponent.createRetainedComponent(), helper) as T
  }
}
