package hilt

/**
 * Holds the application-wide component. It is created from [supplier] on the first [get] and the
 * same instance is returned afterwards.
 */
class LazyComponentHolder(
  @JvmField val supplier: ComponentSupplier
) {
  @Volatile
  @JvmField
  var component: Any? = null
  @JvmField
  val lock: Any = Any()

  /**
   * Double-checked locking, as in ActivityComponentManager: the supplier runs at most once.
   */
  fun get(): Any {
    if (component == null) {
      synchronized(lock) {
        if (component == null) {
          component = supplier.get()
        }
      }
    }
    return component!!
  }

  /**
   * Builds the application component; called once by [LazyComponentHolder].
   */
  fun interface ComponentSupplier {
    fun get(): Any
  }
}
