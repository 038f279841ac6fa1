package app.util

/** Parsing and measuring of the values typed into the app's forms. */
object ComposerSetter {

    /**
     * The price typed in [text], read with either a comma or a dot as decimal separator. Empty or
     * unreadable input gives 0.
     */
    fun parsePrice(text: String): Double =
        text.trim().replace(',', '.').toDoubleOrNull() ?: 0.0

    /** The length of [text] in UTF-8 bytes, the unit the backend limits free text by. */
    @JvmStatic
    fun measureLength(text: String): Int = text.toByteArray(Charsets.UTF_8).size
}
