package hilt

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import app.di.RootActivityComponent
import app.providers.ValueProvider

/**
 * Component manager of a Hilt fragment: builds the fragment's component from the component of
 * the activity it is attached to.
 */
class ContextUnwrapper(
  @JvmField val fragment: Fragment
) : ValueProvider<Any> {

  @Volatile
  @JvmField
  var component: Any? = null
  @JvmField
  val lock: Any = Any()

  /**
   * The fragment's component, built on the first call from the activity's component.
   */
  override fun get(): Any {
    if (component == null) {
      synchronized(lock) {
        if (component == null) {
          component = createComponent()
        }
      }
    }
    return component!!
  }

  fun createComponent(): Any {
    val host = checkNotNull(fragment.activity) {
      "Hilt Fragments must be attached before creating the component."
    }
    check(host is ValueProvider<*>) {
      "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: ${host.javaClass}"
    }
    val activityComponent = (host as ValueProvider<*>).get() as RootActivityComponent
    return activityComponent.createSessionManager().build()
  }

  companion object {
    /**
     * Walks the ContextWrapper chain down to the activity; fails if there is none.
     */
    @JvmStatic
    fun unwrap(context: Context): Context {
      var current: Context = context
      while (current is ContextWrapper && current !is Activity) {
        current = current.baseContext
      }
      check(current is Activity) { "Could not find an Activity in $context" }
      return current
    }
  }
}
