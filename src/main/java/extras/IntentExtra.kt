package extras

import android.content.Intent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Intent extras read and written as delegated properties of an Intent.
 */
sealed class IntentExtra {

    /**
     * A String extra under [key]. A missing extra reads as "".
     */
    class StringExtra(private val key: String) : IntentExtra(), ReadWriteProperty<Intent, String> {

        override fun getValue(thisRef: Intent, property: KProperty<*>): String =
            thisRef.getStringExtra(key) ?: ""

        override fun setValue(thisRef: Intent, property: KProperty<*>, value: String) {
            thisRef.putExtra(key, value)
        }
    }
}
