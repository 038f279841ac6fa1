/*
 * Lazily obtains a retained component from a ViewModel held in the activity's ViewModelStore, so
 * the component outlives configuration changes. Double-checked locking on a volatile field makes
 * concurrent get calls resolve it only once for each manager. When the store clears that
 * ViewModel, it tells the retained lifecycle to dispatch onCleared.
 */
package hilt

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.ComponentImpl
import app.providers.ValueProvider
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl

class ActivityViewModelManager(
  @JvmField val activity: ComponentActivity
): Any(), ValueProvider<Any> {
  @Volatile
  @JvmField
  var viewModel: ComponentImpl? = null
  @JvmField
  val lock: Any = Any()
  @JvmField
  val activityOwner: ComponentActivity = activity

  interface ActivityEntryPoint {
    fun createRetainedComponent(): ComponentImpl
  }

  interface ViewModelEntryPoint {
    fun getViewModelComponent(): ActivityRetainedLifecycle
  }

  override fun get(): Any {
    if(viewModel == null) {
      synchronized(lock) {
        if(viewModel == null) {
          val factory = ClearableViewModelFactory(activityOwner)
          val viewModelStore = activity.viewModelStore
          val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
          val viewModelProvider = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
          val modelClass = ClearableViewModel::class.java
          // The key follows ViewModelProvider's default key format, so this lookup finds the same
          // instance as a plain get with ClearableViewModel's class.
          val className = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
          viewModel = viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass).retainedComponent
        }
      }
    }
    return viewModel!!
  }

  class ClearableViewModel(
    @JvmField val retainedComponent: ComponentImpl,
    @JvmField val helper: ViewModelHelper
  ): ViewModel() {
    public override fun onCleared() {
      super.onCleared()
      // The retained component must implement ViewModelEntryPoint and return a
      // RetainedLifecycleImpl, or these casts throw during clearing.
      val component: RetainedLifecycleImpl = (retainedComponent as ViewModelEntryPoint)
        .getViewModelComponent() as RetainedLifecycleImpl
      component.dispatchOnCleared()
    }
  }
}
