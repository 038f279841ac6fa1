/*
 * Holds edge values in a replaceable snapshot state and serves them as insets: every getter reads
 * the current EdgeValues through getBounds, and setBounds swaps the whole value, so later reads
 * return the new edges.
 */
package app.layout

import androidx.compose.runtime.ParcelableSnapshotMutableState

/** Insets whose edge values are held in snapshot state and can be replaced. */
class BoundsMeasure(
    values: EdgeValues,
    val label: String,
) : EdgeInsets {
    val boundsState: ParcelableSnapshotMutableState<EdgeValues> = l7.b_2.S(values, Y.o0_2.c)

    /**
     * Returns the stored left edge unchanged; density and layoutDirection are ignored, so no
     * scaling or mirroring happens here.
     */
    override fun getLeft(
        density: f1.b_2,
        layoutDirection: f1.k_2,
    ): Int = getBounds().left

    override fun getRight(
        density: f1.b_2,
        layoutDirection: f1.k_2,
    ): Int = getBounds().right

    override fun getTop(density: f1.b_2): Int = getBounds().top

    override fun getBottom(density: f1.b_2): Int = getBounds().bottom

    fun getBounds(): EdgeValues = boundsState.value

    override fun equals(other: Any?): Boolean = when {
        other === this -> true
        other !is BoundsMeasure -> false
        else -> getBounds() == other.getBounds()
    }

    fun setBounds(bounds: EdgeValues) {
        boundsState.value = bounds
    }

    override fun hashCode(): Int = label.hashCode()

    override fun toString(): String = "$label(left=${getBounds().left}, top=${getBounds().top}, right=${getBounds().right}, bottom=${getBounds().bottom})"
}
