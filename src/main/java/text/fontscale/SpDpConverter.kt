package text.fontscale

/** Converts text sizes between sp and dp for a given font scale, in both directions. */
interface SpDpConverter {
    fun convertToSp(dp: Float): Float

    fun convertToDp(sp: Float): Float
}
