package app.data.api

import android.os.Bundle
import androidx.navigation.NavType
import com.squareup.moshi.JsonAdapter

class BundleStringType<T>(
    val adapter: JsonAdapter<T>,
) : NavType<T>(true) {
    // The routes declare these arguments nullable: a missing key reads as null (get below).
    override val isNullableAllowed: Boolean
        get() = true

    /**
     * A missing key returns null without calling the converter. A stored string always goes
     * through it.
     */
    override fun get(bundle: Bundle, key: String): T? {
        return bundle.getString(key)?.let {
            adapter.fromJson(it)
        }
    }

    override fun parseValue(value: String): T {
        return adapter.fromJson(value)!!
    }

    override fun put(bundle: Bundle, key: String, value: T) {
        bundle.putString(key, adapter.toJson(value))
    }
}
