/*
 * Maps fixed category ids such as C0002 to enum constants, with UNKNOWN for any id that matches
 * none.
 */
package app.consent

enum class ConsentCategory(val id: String) {
    STRICTLY_NECESSARY("C0001"),
    PERFORMANCE("C0002"),
    FUNCTIONAL("C0003"),
    TARGETING("C0004"),
    SOCIAL_MEDIA("C0005"),
    UNKNOWN("");

    val isUnknown get() = this == UNKNOWN
    companion object {
        fun fromId(value: String): ConsentCategory {
            // The id map is rebuilt on every call.
            val map = entries.associateBy(ConsentCategory::id)
            return map[value] ?: UNKNOWN
        }
    }
}
