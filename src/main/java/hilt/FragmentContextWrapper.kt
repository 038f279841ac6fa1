package hilt

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * The context a Hilt fragment hands out: it wraps the host context and keeps the fragment, so
 * views inflated through it can reach the fragment's component. The fragment and the inflaters
 * are released when the fragment is destroyed.
 */
class FragmentContextWrapper private constructor(
  base: Context,
  fragment: Fragment,
  @JvmField var baseInflater: LayoutInflater?
) : ContextWrapper(base) {

  @JvmField
  var fragment: Fragment? = fragment

  @JvmField
  var inflater: LayoutInflater? = null

  constructor(base: Context?, fragment: Fragment) : this(checkNotNull(base), fragment, null)

  constructor(baseInflater: LayoutInflater, fragment: Fragment) :
    this(checkNotNull(baseInflater.context), fragment, baseInflater)

  init {
    fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
      if (event == Lifecycle.Event.ON_DESTROY) {
        this.fragment = null
        this.baseInflater = null
        this.inflater = null
      }
    })
  }

  /**
   * The fragment this context belongs to; after its destruction there is none.
   */
  fun requireFragment(): Fragment =
    checkNotNull(fragment) { "The fragment has already been destroyed." }

  /**
   * Layout inflaters handed out by this context are cloned into it, once, from the wrapped
   * inflater or the base context's.
   */
  override fun getSystemService(name: String): Any? {
    if (Context.LAYOUT_INFLATER_SERVICE != name) {
      return baseContext.getSystemService(name)
    }
    if (inflater == null) {
      val source = baseInflater ?: LayoutInflater.from(baseContext)
      inflater = source.cloneInContext(this)
    }
    return inflater
  }
}
