/*
 * Converts font sizes between sp and dp by piecewise-linear lookup, pairing fromSpValues[i] with
 * toDpValues[i]. convertToSp reuses Interpolator with the arrays swapped, so each array must be
 * ascending for Arrays.binarySearch. Equality, hashing and toString use array contents.
 */
package text.fontscale

import java.util.Arrays

class FontScaleConverter(val fromSpValues: FloatArray, val toDpValues: FloatArray) :
    SpDpConverter {
    init {
        // An empty table would make Interpolator read index -1, and unequal lengths would let an
        // index found in one array overrun the other.
        if (fromSpValues.size != toDpValues.size || fromSpValues.size == 0) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    override fun convertToSp(dp: Float): Float {
        // Sp to dp should be a reversed mapping.
        return Interpolator.interpolate(dp, toDpValues, fromSpValues)
    }

    override fun convertToDp(sp: Float): Float {
        return Interpolator.interpolate(sp, fromSpValues, toDpValues)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is FontScaleConverter) {
            return false
        }
        // FloatArray equals compares identity, so contents are compared here, matching hashCode.
        return (Arrays.equals(fromSpValues, o.fromSpValues)
                && Arrays.equals(toDpValues, o.toDpValues))
    }

    override fun hashCode(): Int {
        var result = Arrays.hashCode(fromSpValues)
        result = 31 * result + Arrays.hashCode(toDpValues)
        return result
    }

    override fun toString(): String {
        return ("FontScaleConverter{fromSpValues="
                + fromSpValues.contentToString() + ", toDpValues="
                + toDpValues.contentToString() + "}")
    }

    /**
     * Basic binary-search linear-interpolating curve-fitter.
     */
    object Interpolator {
        @JvmStatic
        fun interpolate(
            `val`: Float,
            fromValues: FloatArray,
            toValues: FloatArray
        ): Float {
            // Only the magnitude is looked up and the sign is reapplied afterwards, so -x maps to
            // -f(x) and 0 maps to 0.
            val absVal = Math.abs(`val`)
            val sign = Math.signum(`val`)
            val index = Arrays.binarySearch(fromValues, absVal)
            return sign * if (index >= 0) {
                toValues[index]
            } else {
                // Index of the last value below absVal, or -1 when absVal lies below the first value.
                val newIndex = -(index + 1) - 1
                // Past the last point the last ratio is extrapolated: a last pair of (100, 200)
                // maps 150 to 300, and a last from value of 0 gives 0.
                if (newIndex >= fromValues.size - 1) {
                    val scale = if (fromValues[fromValues.size - 1] == 0f) 0f else toValues[fromValues.size - 1] / fromValues[fromValues.size - 1]
                    absVal * scale
                } else {
                    val indexStartFrom: Float
                    val indexEndFrom: Float
                    val indexStartTo: Float
                    val indexEndTo: Float
                    // Below the first point, the segment starts at (0, 0).
                    if (newIndex == -1) {
                        indexStartFrom = 0.0f
                        indexEndFrom = fromValues[0]
                        indexStartTo = 0.0f
                        indexEndTo = toValues[0]
                    } else {
                        indexStartFrom = fromValues[newIndex]
                        indexEndFrom = fromValues[newIndex + 1]
                        indexStartTo = toValues[newIndex]
                        indexEndTo = toValues[newIndex + 1]
                    }
                    val gap = indexEndFrom - indexStartFrom
                    // A segment from 10 to 20 mapping to 15 to 30 turns 12 into offset 0.2, giving
                    // 15 + 0.2 × 15 = 18. A zero gap yields the segment start.
                    val offset = if (gap == 0f) 0f else (absVal - indexStartFrom) / gap
                    indexStartTo + (Math.max(0.0f, Math.min(1.0f, offset)) * (indexEndTo - indexStartTo))
                }
            }
        }
    }
}
