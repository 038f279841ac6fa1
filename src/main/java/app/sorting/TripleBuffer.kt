package app.sorting

import m1.b_2

/**
 * Holds either a fixed list of b_2 items or a growable int array of packed records.
 */
class TripleBuffer {
    // Number of used slots in data
    @JvmField
    var size = 0

    // Object[] when created without a capacity, int[] of packed records otherwise
    @JvmField
    var data: Any

    constructor() {
        data = arrayOfNulls<Any>(256)
    }

    constructor(capacity: Int) {
        data = IntArray(capacity)
    }

    /**
     * Only valid for the no-capacity form. Once 256 items are stored, further items are silently
     * dropped.
     */
    fun add(file: b_2) {
        val items = data as Array<Any?>
        if (size < items.size) {
            items[size++] = file
        }
    }

    // Appends a record of 3 ints, the first two shifted by offset
    fun addOffsetTriple(x: Int, y: Int, offset: Int) {
        val start = size
        val end = start + 3
        var records = data as IntArray
        // Doubles before writing if the record would reach the end, e.g. capacity 6 with size 3
        // grows to 12.
        if (end >= records.size) {
            data = records.copyOf(records.size * 2)
        }
        records = data as IntArray
        // Stores x+offset and y+offset, then the raw offset so the originals can be recovered.
        records[start] = x + offset
        records[start + 1] = y + offset
        records[start + 2] = offset
        size = end
    }

    // Appends a record of 4 ints
    fun addQuad(first: Int, second: Int, third: Int, fourth: Int) {
        val start = size
        val end = start + 4
        var records = data as IntArray
        // Same doubling rule as addOffsetTriple; mixing 4-int and 3-int records breaks sortRange's
        // stride.
        if (end >= records.size) {
            data = records.copyOf(records.size * 2)
        }
        records = data as IntArray
        records[start] = first
        records[start + 1] = second
        records[start + 2] = third
        records[start + 3] = fourth
        size = end
    }

    /**
     * a and b are int indices of record starts, not record numbers.
     */
    fun swapRecords(a: Int, b: Int) {
        // Swap a and b (3 ints each)
        val records = data as IntArray
        var tmp: Int
        tmp = records[a]; records[a] = records[b]; records[b] = tmp
        tmp = records[a + 1]; records[a + 1] = records[b + 1]; records[b + 1] = tmp
        tmp = records[a + 2]; records[a + 2] = records[b + 2]; records[b + 2] = tmp
    }

    // Quicksort over records of 3 ints, ordered by the first value, then the second
    fun sortRange(from: Int, to: Int) {
        // from and to are start indices of the first and last records, both inclusive; the last
        // record is the pivot.
        if (from < to) {
            // le points at the last record known to be <= pivot, starting one record before from.
            var le = from - 3
            val records = data as IntArray
            val pivot_x = records[to]
            val pivot_y = records[to + 1]
            var i = from
            while (i < to) {
                if (records[i] < pivot_x || (records[i] == pivot_x && records[i + 1] <= pivot_y)) {
                    le += 3
                    swapRecords(le, i)
                }
                i += 3
            }
            // Moves the pivot just after the <= block, so records up to le stay left and le+6
            // onward stay right.
            swapRecords(le + 3, to)
            sortRange(from, le)
            sortRange(le + 6, to)
        }
    }
}
