/*
 * Holds a JSON builder setup that makes decoding ignore unknown keys.
 */
package json

import kotlinx.serialization.json.JsonBuilder

class JsonConfigInit {
    companion object {
        val instance: (JsonBuilder) -> Unit = {
            it.ignoreUnknownKeys = true
        }
    }
}
