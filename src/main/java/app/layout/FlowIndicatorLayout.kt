/*
 * Decides line by line whether a flow item, and then an overflow indicator, still fits, reading
 * packed Long sizes as two 32-bit halves: the high half is used along the line and the low half
 * across lines. placeItem recurses into the next line when an item or its trailing indicator
 * doesn't fit, and it reports the outcome as a Placement. findIndicator then uses that Placement
 * to pick the primary or secondary indicator from spec and to mark whether it may show.
 */
package app.layout

/** Decides whether items and the overflow indicator still fit in the current line or wrap to the next. */
class FlowIndicatorLayout(
    val maxItemsInLine: Int,
    val spec: Spec,
    val constraints: Long,
    val maxLines: Int,
    val mainSpacing: Int,
    val crossSpacing: Int,
) {
    /**
     * wraps means the item goes to a new line; overflows means the item, or the indicator it
     * needs, can't be placed within the limits.
     */
    class Placement(val wraps: Boolean, val overflows: Boolean)

    class Indicator(
        val measurable: I0.L_2,
        val placeable: I0.g0_2?,
        val size: Long,
    ) {
        var visible = true
    }

    fun findIndicator(
        placement: Placement,
        usePrimary: Boolean,
        lineIndex: Int,
        crossSize: Int,
        mainRemaining: Int,
        lineItemCount: Int,
    ): Indicator? {
        if (!placement.overflows) {
            return null
        }
        val currentSpec = spec
        val indicator = when (currentSpec.type) {
            Overflow.Type.Visible, Overflow.Type.Clip -> null
            Overflow.Type.ExpandIndicator, Overflow.Type.ExpandOrCollapseIndicator -> {
                val measurable: I0.L_2?
                val size: v.g_2?
                val placeable: I0.g0_2?
                if (usePrimary) {
                    measurable = currentSpec.primaryMeasurable
                    size = currentSpec.primarySize
                    placeable = currentSpec.primaryPlaceable
                } else {
                    // The secondary indicator is offered only from line secondaryMinLines - 1
                    // onward, and only when crossSize reaches secondaryMinCross; e.g. with
                    // secondaryMinLines 2, line index 0 gets none.
                    measurable = if (lineIndex >= currentSpec.secondaryMinLines - 1 && crossSize >= currentSpec.secondaryMinCross) {
                        currentSpec.secondaryMeasurable
                    } else {
                        null
                    }
                    size = currentSpec.secondarySize
                    placeable = currentSpec.secondaryPlaceable
                }
                // size!! requires a size whenever a measurable was chosen, otherwise it throws.
                if (measurable == null) null else Indicator(measurable, placeable, size!!.a)
            }
        } ?: return null

        // Hidden for a negative line index, or when the line already holds items and either
        // the indicator doesn't fit in the remaining space or the line is full.
        indicator.visible = !(lineIndex < 0 || lineItemCount != 0 &&
            (mainRemaining - (indicator.size shr 32).toInt() < 0 || lineItemCount >= maxItemsInLine))
        return indicator
    }

    fun placeItem(
        usePrimary: Boolean,
        lineItemCount: Int,
        remaining: Long,
        nextSize: v.g_2?,
        lineIndex: Int,
        crossTotal: Int,
        lineCross: Int,
        wrapped: Boolean,
        indicatorChecked: Boolean,
    ): Placement {
        val crossWithLine = crossTotal + lineCross
        if (nextSize == null) {
            return Placement(true, true)
        }
        val currentSpec = spec
        val type = currentSpec.type
        val size = nextSize.a
        // Visible skips the line and cross checks; other types need lineIndex < maxLines and
        // enough low-half room, e.g. remaining cross 50 and item cross 60 gives -10, so the item
        // overflows.
        if (type == Overflow.Type.Visible ||
            lineIndex < maxLines && (remaining and 0xffffffffL).toInt() - (size and 0xffffffffL).toInt() >= 0
        ) {
            val spacing = mainSpacing
            val lineSpacing = crossSpacing
            val lineConstraints = constraints
            val maxItems = maxItemsInLine
            // The item doesn't fit beside the others, so it moves to the next line.
            if (lineItemCount != 0 && (lineItemCount >= maxItems || (remaining shr 32).toInt() - (size shr 32).toInt() < 0)) {
                // wrapped marks a call that has already moved to a fresh line, so a second wrap
                // reports overflow instead of recursing again.
                if (wrapped) {
                    return Placement(true, true)
                }
                val nextRemaining = v.g_2.a(f1.a_2.i(lineConstraints), (remaining and 0xffffffffL).toInt() - lineSpacing - lineCross)
                // mainSpacing is taken off the item's main size before the retry, e.g. 40 with
                // spacing 8 is retried as 32.
                val nextItemSize = v.g_2.a((size shr 32).toInt() - spacing, (size and 0xffffffffL).toInt())
                val next = placeItem(usePrimary, 0, nextRemaining, v.g_2(nextItemSize), lineIndex + 1, crossWithLine, 0, true, false)
                return Placement(true, next.overflows)
            }
            val itemCross = (size and 0xffffffffL).toInt()
            val newCross = maxOf(lineCross, itemCross) + crossTotal
            // The indicator size is asked for only once per chain: with indicatorChecked true it
            // stays null and the check below is skipped. Example: main room 100, item 40, spacing
            // 8 and indicator 30 leave 22, so the item stays and Placement(false, false) is
            // returned.
            val indicatorSize = if (indicatorChecked) null else currentSpec.indicatorSize(lineIndex, newCross, usePrimary)
            // After this item the indicator must still fit in the line.
            if (indicatorSize != null && (lineItemCount + 1 >= maxItems ||
                    (remaining shr 32).toInt() - (size shr 32).toInt() - spacing - (indicatorSize.a shr 32).toInt() < 0)
            ) {
                if (indicatorChecked) {
                    return Placement(true, true)
                }
                // The indicator is tried as the first item of the next line, with usePrimary false
                // and indicatorChecked set; both flags of the result follow whether that fits.
                val next = placeItem(
                    false,
                    0,
                    v.g_2.a(f1.a_2.i(lineConstraints), (remaining and 0xffffffffL).toInt() - lineSpacing - maxOf(lineCross, itemCross)),
                    indicatorSize,
                    lineIndex + 1,
                    newCross,
                    0,
                    true,
                    true,
                )
                return Placement(next.overflows, next.overflows)
            }
            return Placement(false, false)
        }
        return Placement(true, true)
    }
}
