/*
 * Keeps up to a fixed number of reusable objects in an array used as a stack, where release pushes
 * at index size and acquire pops the top.
 */
package pool

import java.io.Serializable
import pools.ObjectPool

open class SimplePool: ObjectPool {

  @JvmField
  var items: Serializable? = null
  @JvmField
  var size: Int = 0

  constructor()

  constructor(maxPoolSize: Int) {
    if (maxPoolSize <= 0) {
      throw IllegalArgumentException("The max pool size must be > 0")
    }

    items = arrayOfNulls<Any?>(maxPoolSize) as Serializable
  }

  override fun acquire(): Any? {
    if (size > 0) {
      val lastItem = size - 1
      val pooled = items as Array<Any?>
      val instance = pooled[lastItem] as Any
      pooled[lastItem] = null
      size--
      return instance
    }
    return null
  }

  override fun release(instance: Any): Boolean {
    var isInPool = false
    val pooled = items as Array<Any?>
    // The scan compares by identity, so equal but distinct objects are not treated as duplicates.
    for (i in 0..<size) {
      if (pooled[i] === instance) {
        isInPool = true
        break
      }
    }
    if (isInPool) {
      throw IllegalStateException("Already in the pool!")
    }

    if (size < pooled.size) {
      pooled[size] = instance
      size++
      return true
    }

    // When the pool is full, release returns false and does not keep the instance.
    return false
  }
}
