/*
 * Gathers small stateless helpers for static call sites, such as provider wrapping, hash
 * combining, map copying and state creation, and also acts as a TemporalQuery and ResultListener
 * whose callbacks each delegate a single conversion call. No state is shared, so calls can come in
 * any order.
 */
package format

import androidx.compose.runtime.a_2
import app.di.AppComponent
import app.di.map.DoubleCheck
import app.di.map.Provider
import app.firebase.RemoteConfigRequest
import app.firebase.ResultListener
import app.state.StateHolder
import app.time.OffsetDateTime
import app.time.temporal.TemporalAccessor
import app.time.temporal.TemporalQuery
import com.google.firebase.datatransport.TransportRegistrar
import java.util.Collections
import java.util.UUID

class Helpers: TemporalQuery, ResultListener {
  companion object {
    @JvmStatic
    fun wrapWithIndex(paramAppComponent: AppComponent, paramInt: Int): Provider<*> {
      return DoubleCheck.asDoubleCheck(AppComponent.SwitchingProvider<Any>(paramAppComponent, paramInt))
    }

    @JvmStatic
    fun combineHash(paramInt1: Int, paramInt2: Int, paramList: List<*>): Int {
      // Example: list hash 10, paramInt1 3 and paramInt2 31 give (10 + 3) * 31 = 403, and Int
      // overflow wraps silently.
      return (paramList.hashCode() + paramInt1) * paramInt2
    }

    @JvmStatic
    fun randomUuid(param: String): String = UUID.randomUUID().toString()

    @JvmStatic
    fun <K,V> unmodifiableCopy(paramHashMap: HashMap<K, V>): Map<K, V> {
      // Copying first keeps later changes to the caller's HashMap out of the returned read-only
      // map.
      return Collections.unmodifiableMap(HashMap(paramHashMap))
    }

    @JvmStatic
    fun newStringBuilder(value: String, pattern: String): StringBuilder {
      return StringBuilder()
    }

    @JvmStatic
    fun createComposeState(composer: a_2): StateHolder {
      val state = StateHolder()
      composer.D(state)
      return state
    }
  }

  override fun formatTemporal(temporal: TemporalAccessor): Any? {
    val value: OffsetDateTime = OffsetDateTime.from(temporal)
    return value
  }

  override fun createTransport(container: RemoteConfigRequest): Any? {
    val expr = TransportRegistrar.c(container)
    return expr
  }

}
