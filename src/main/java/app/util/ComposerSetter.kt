package app.util

/** Measuring of the values typed into the app's forms. */
object ComposerSetter {

    /** The length of [text] in UTF-8 bytes, the unit the backend limits free text by. */
    @JvmStatic
    fun measureLength(text: String): Int = text.toByteArray(Charsets.UTF_8).size
}
