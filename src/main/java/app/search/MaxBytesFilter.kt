package app.search

/** Forwards a new value only while its UTF-8 encoding fits within [maxBytes]. */
class MaxBytesFilter(
    val onValueChange: (String) -> Unit,
    val maxBytes: Int
) : (String) -> Unit {

    override fun invoke(newValue: String) {
        // Counts bytes, not characters. "é" is 2 bytes, so with maxBytes 3 "aé" passes and "éé" is
        // dropped.
        if (newValue.toByteArray(Charsets.UTF_8).size <= maxBytes) {
            onValueChange(newValue)
        }
    }

}
