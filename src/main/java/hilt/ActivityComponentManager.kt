/*
 * Lazily builds and caches the activity's root component, using double-checked locking on a
 * volatile field so that concurrent get calls create it only once. Creation first requires that
 * the application is a ValueProvider. It then asks the activity's view-model manager for the
 * component builder and joins that builder's app and retained components with the activity.
 */
package hilt

import android.app.Application
import app.di.ActivityComponentBuilder
import app.di.AppComponent
import app.di.ComponentImpl
import app.di.RootActivityComponent
import app.navigation.HiltComponentActivity
import app.providers.ValueProvider

/**
 * Manager responsible for creating Activity components.
 */
class ActivityComponentManager(
  @JvmField val activity: HiltComponentActivity
): Any(), ValueProvider<Any> {
  @JvmField
  val viewModelManager = ActivityViewModelManager(activity)

  @Volatile
  @JvmField
  var component: RootActivityComponent? = null
  @JvmField
  val lock: Any = Any()

  override fun get(): Any {
    if(component == null) {
      synchronized(lock) {
        if(component == null) {
          component = createComponent()
        }
      }
    }
    return component!!
  }

  fun createComponent(): RootActivityComponent {
    // The manifest hint is chosen only when the application's class is exactly the plain
    // Application class; any other type is named in the message.
    if(activity.application !is ValueProvider<*>) {
      val errorMessage = StringBuilder()
        .append("Hilt Activity must be attached to an @HiltAndroidApp Application. ")
        .append( if(Application::class.java == activity.application.javaClass)
          "Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?"
        else "Found: " + activity.application.javaClass.toString())
        .toString()
      throw IllegalStateException(errorMessage)
    }

    // The retained value must implement ComponentBuilderEntryPoint, or this cast throws.
    val builder = (viewModelManager.get() as ComponentBuilderEntryPoint)
      .getActivityComponentBuilder()
    val retainedComponent = builder.retainedComponent as ComponentImpl
    val appComponent = builder.appComponent as AppComponent
    return RootActivityComponent(appComponent, retainedComponent, activity)
  }

  interface ComponentBuilderEntryPoint {
    fun getActivityComponentBuilder(): ActivityComponentBuilder
  }
}
