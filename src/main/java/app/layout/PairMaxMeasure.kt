/*
 * Combines two insets edge by edge: each getter asks both with the same arguments and returns the
 * larger value, so left values 8 and 12 give 12.
 */
package app.layout

/** Insets that take the larger value of [first] and [second] on every edge. */
class PairMaxMeasure(
    val first: EdgeInsets,
    val second: EdgeInsets,
) : EdgeInsets {

    override fun getLeft(
        density: f1.b_2,
        layoutDirection: f1.k_2,
    ): Int = maxOf(
        first.getLeft(density, layoutDirection),
        second.getLeft(density, layoutDirection),
    )

    override fun getRight(
        density: f1.b_2,
        layoutDirection: f1.k_2,
    ): Int = maxOf(
        first.getRight(density, layoutDirection),
        second.getRight(density, layoutDirection),
    )

    override fun getTop(density: f1.b_2): Int =
        maxOf(first.getTop(density), second.getTop(density))

    override fun getBottom(density: f1.b_2): Int =
        maxOf(first.getBottom(density), second.getBottom(density))

    /**
     * Equality is ordered, comparing first with first and second with second, so (a, b) equals (b,
     * a) only when a equals b; hashCode weights second by 31 in the same order.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is PairMaxMeasure -> false
        else -> other.first == first && other.second == second
    }

    override fun hashCode(): Int = first.hashCode() + 31 * second.hashCode()

    override fun toString(): String = "($first ∪ $second)"
}
