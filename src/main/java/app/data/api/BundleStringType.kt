package app.data.api

import android.os.Bundle
import q2.s_2
import q9.u_2

class BundleStringType<T>(
    private val converter: u_2<T>,
) : s_2<T>(false) {
    override fun c(): Boolean {
        return false
    }

    /**
     * A missing key returns null without calling the converter. A stored string always goes
     * through it.
     */
    override fun a(bundle: Bundle, key: String): T? {
        return bundle.getString(key)?.let {
            converter.a(it)
        }
    }

    override fun e(value: String): T {
        return converter.a(value)
    }

    override fun f(bundle: Bundle, key: String, value: T) {
        bundle.putString(key, converter.f(value))
    }
}
