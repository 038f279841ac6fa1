package collections

import app.ads.CommonUtils
import kotlin.math.max

internal class ObjectHashSet<K>(
  initialCapacity: Int = 6
) : ObjectSetBase<K>() {
  var growthLeft = 0

  init {
    // Zero is accepted and gives empty storage.
    require(initialCapacity >= 0) { "Capacity must be a positive value." }
    allocate(ScatterMath.expectedCapacity(initialCapacity))
  }

  /**
   * Returns the index of the first empty or deleted slot in the probe sequence that starts at [hash1].
   */
  fun findFreeSlot(hash1: Int): Int {
    val mask = this.mask
    var index = hash1 and mask
    var probeOffset = 0
    while (true) {
      val metadata = this.metadata
      val groupIndex = index shr 3
      val shift = (index and 7) shl 3
      // Joins two words so the 8 bytes starting at index read as one group. When shift is 0, a
      // shift by 64 acts as a shift by 0, so the mask drops the upper word.
      val group = ((metadata[groupIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or
        (metadata[groupIndex] ushr shift)
      // Keeps the high bit of bytes with bit 7 set and bit 0 clear. That matches empty (128) and
      // deleted (254) but not the sentinel (255) or full bytes (below 128).
      val emptyOrDeleted = group and (group.inv() shl 7) and -0x7f7f7f7f7f7f7f80L
      if (emptyOrDeleted != 0L) {
        // Each byte is 8 bits, so trailing zeros shr 3 is the byte position, e.g. bit 31 gives
        // slot index + 3.
        return (index + (emptyOrDeleted.countTrailingZeroBits() shr 3)) and mask
      }
      probeOffset += 8
      // The step grows by 8 each round (8, 16, 24…), so probing moves group by group.
      index = (index + probeOffset) and mask
    }
  }

  /**
   * Returns the slot index of [key] if it is present. Otherwise claims a slot for [key]
   * (rehashing or growing the storage first when no growth is left) and returns the
   * bitwise inverse of that slot's index.
   */
  fun findIndex(key: K): Int {
    // A null key hashes as 0.
    val hash = (key?.hashCode() ?: 0) * -862048943
    val mixedHash = hash xor (hash shl 16)
    // The low 7 bits are stored in metadata and the remaining bits pick the starting slot.
    val hash1 = mixedHash ushr 7
    val hash2 = mixedHash and 0x7f
    val probeMask = mask
    var index = hash1 and probeMask
    var probeOffset = 0

    while (true) {
      val metadata = this.metadata
      val groupIndex = index shr 3
      val shift = (index and 7) shl 3
      val metadataVector = ((metadata[groupIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or
        (metadata[groupIndex] ushr shift)

      val h2 = hash2.toLong()
      // The multiplication repeats h2 in every byte, so the xor is zero exactly in bytes equal to
      // h2.
      val matched = metadataVector xor (h2 * 72340172838076673L)
      var hits = matched.inv() and (matched - 72340172838076673L) and -0x7f7f7f7f7f7f7f80L
      while (hits != 0L) {
        val resultIndex = (index + (hits.countTrailingZeroBits() shr 3)) and probeMask
        if (keys[resultIndex] == key) {
          return resultIndex
        } else {
          // Falsely matched a key that wasn't the key we are looking for
          // (possible due to the very limited bit space of the metadata value)
          // Unset the lowest set bit and try again
          hits = hits and (hits - 1L)
        }
      }

      // Look for any empty cells in this group of values, which means the value is absent
      if (((metadataVector.inv() shl 6) and metadataVector and -0x7f7f7f7f7f7f7f80L) != 0L) {
        // Only a byte of 128 ends the search: 254 and 255 both have bit 1 set, so probing goes on
        // past them.
        var entry = findFreeSlot(hash1)
        // Reusing a deleted slot (254) costs no growth, so the storage is rebuilt only when the
        // slot is empty and growthLeft is 0.
        if (growthLeft == 0 &&
          ((this.metadata[entry shr 3] shr ((entry and 7) shl 3)) and 0xffL) != 254L
        ) {
          val currentMask = mask
          // Rehash in place while size is at most 25/32 of mask, e.g. mask 127 allows up to 99
          // elements (99*32 = 3168 ≤ 3175); otherwise grow.
          if (currentMask > 8 && (size * 32L).toULong() <= (currentMask * 25L).toULong()) {
            // There are dead slots here: rehash in place
            val tmpMetadata = this.metadata
            val capacity = mask
            val tmpKeys = keys
            val tmpValues = hashes

            // Prepare the metadata for in-place rehashing
            ScatterMath.convertAllToDeleted(tmpMetadata, capacity)

            var i = 0
            var swapIndex = -1
            // In this pass 254 marks an element still to place and 128 a free slot.
            while (i != capacity) {
              val slotGroup = i shr 3
              val slotShift = (i and 7) shl 3
              val slot = (tmpMetadata[slotGroup] shr slotShift) and 0xffL
              // Remembers the latest free slot as scratch space for swaps.
              if (slot == 128L) {
                swapIndex = i
                i++
                continue
              }
              if (slot != 254L) {
                i++
                continue
              }

              val currentKey = tmpKeys[i]

              // Find the ideal index for this element.
              val currentHash = (currentKey?.hashCode() ?: 0) * -862048943
              val currentMixedHash = currentHash xor (currentHash shl 16)
              val currentHash1 = currentMixedHash ushr 7
              val idealIndex = findFreeSlot(currentHash1)
              val currentIdealSlotIndex = currentHash1 and capacity

              // Same probe group relative to the element's start means lookups still reach it, so
              // it stays put.
              if (((idealIndex - currentIdealSlotIndex) and capacity) / 8 ==
                ((i - currentIdealSlotIndex) and capacity) / 8
              ) {
                // Already in the right probing window: restore its hash and leave it in place
                tmpMetadata[slotGroup] = ((currentMixedHash and 0x7f).toLong() shl slotShift) or
                  (tmpMetadata[slotGroup] and (255L shl slotShift).inv())
                // Copies the first seven metadata bytes into the last word, so group reads near
                // the end wrap around; the top byte becomes 128.
                tmpMetadata[tmpMetadata.size - 1] = (tmpMetadata[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                i++
              } else {
                val idealGroup = idealIndex shr 3
                val idealWord = tmpMetadata[idealGroup]
                val idealShift = (idealIndex and 7) shl 3
                if (((idealWord shr idealShift) and 0xffL) == 128L) {
                  // The target slot is empty: move the element there
                  tmpMetadata[idealGroup] = ((255L shl idealShift).inv() and idealWord) or
                    ((currentMixedHash and 0x7f).toLong() shl idealShift)
                  tmpMetadata[slotGroup] = (tmpMetadata[slotGroup] and (255L shl slotShift).inv()) or
                    (128L shl slotShift)
                  tmpKeys[idealIndex] = tmpKeys[i]
                  tmpKeys[i] = null
                  tmpValues[idealIndex] = tmpValues[i]
                  tmpValues[i] = 0
                  swapIndex = i
                } else {
                  // The target slot holds another displaced element: swap them and revisit this slot
                  tmpMetadata[idealGroup] = ((currentMixedHash and 0x7f).toLong() shl idealShift) or
                    (idealWord and (255L shl idealShift).inv())
                  if (swapIndex == -1) {
                    swapIndex = ScatterMath.findNextNonFull(
                      i + 1, capacity, tmpMetadata
                    )
                  }

                  // Swap the elements of the key to their correct slots
                  tmpKeys[swapIndex] = tmpKeys[idealIndex]
                  tmpKeys[idealIndex] = tmpKeys[i]
                  tmpKeys[i] = tmpKeys[swapIndex]

                  // Swap the elements of the values to their correct slots
                  tmpValues[swapIndex] = tmpValues[idealIndex]
                  tmpValues[idealIndex] = tmpValues[i]
                  tmpValues[i] = tmpValues[swapIndex]
                  // With i-- followed by i++, the same slot is processed again with the element
                  // swapped in.
                  i--
                }
                tmpMetadata[tmpMetadata.size - 1] = (tmpMetadata[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                i++
              }
            }

            // Reclaimed deleted slots become growth again.
            growthLeft = ScatterMath.growthLimit(mask) - size
          } else {
            val newCapacity = ScatterMath.nextCapacity(mask)
            val oldMetadata = this.metadata
            val oldKeys = keys
            val oldValues = hashes
            val capacity = mask

            allocate(newCapacity)

            val newMetadata = this.metadata
            val newKeys = keys
            val newValues = hashes
            val newCapacityMask = mask

            for (i in 0 until capacity) {
              // Bytes below 128 hold elements; the keys are already distinct, so each one goes
              // straight to a free slot.
              val isFull = ((oldMetadata[i shr 3] shr ((i and 7) shl 3)) and 0xffL) < 128L
              if (isFull) {
                val movedKey = oldKeys[i]
                val movedHash = (movedKey?.hashCode() ?: 0) * -862048943
                val movedMixedHash = movedHash xor (movedHash shl 16)
                val movedIndex = findFreeSlot(movedMixedHash ushr 7) // for the new capacity
                val hashSlot = movedIndex shr 3
                val hashOffset = (movedIndex and 7) shl 3

                val tarMetadata = (newMetadata[hashSlot] and (255L shl hashOffset).inv()) or
                  ((movedMixedHash and 0x7f).toLong() shl hashOffset)
                newMetadata[hashSlot] = tarMetadata
                // Writes the mirror byte too, e.g. with mask 15 slot 2 is also stored at byte 18
                // in the last word; slots from 7 up hit their own word again.
                newMetadata[(((movedIndex - 7) and newCapacityMask) + (newCapacityMask and 7)) shr 3] = tarMetadata

                newKeys[movedIndex] = movedKey
                newValues[movedIndex] = oldValues[i]
              }
            }
          }

          // The storage was rebuilt, so the free slot has to be found again
          entry = findFreeSlot(hash1)
        }

        size += 1

        val entryMetadata = this.metadata
        val entryGroup = entry shr 3
        val entryWord = entryMetadata[entryGroup]
        val entryShift = (entry and 7) shl 3
        // Filling an empty slot uses up growth; reusing a deleted slot does not
        growthLeft -= if (((entryWord shr entryShift) and 0xffL) != 128L) 0 else 1

        val currentMask = mask
        val hashedMetadata = (entryWord and (255L shl entryShift).inv()) or (h2 shl entryShift)
        entryMetadata[entryGroup] = hashedMetadata
        // Keeps the wrapped copy of the first slots in step, as in the grow path.
        entryMetadata[(((entry - 7) and currentMask) + (currentMask and 7)) shr 3] = hashedMetadata

        // Returns the inverse so callers can tell a new slot from a found one, e.g. slot 5 returns
        // -6.
        return entry.inv()
      }

      probeOffset += 8
      index = (index + probeOffset) and probeMask
    }
  }

  /**
   * Allocates internal buffers for a given [capacity].
   *
   * @param capacity The number of values to store in the set
   */
  fun allocate(capacity: Int) {
    val newMask = if (capacity > 0) {
      // Any non-zero request gets at least 8 slots (mask 7).
      max(7, ScatterMath.sizeToCapacity(capacity))
    } else {
      0
    }
    mask = newMask
    val newMetadata: LongArray
    if (newMask == 0) {
      newMetadata = ScatterMath.EmptyMetadata
    } else {
      // Create metadata containers that fit exactly with no wrapped values
      newMetadata = LongArray(((newMask + 15) and 7.inv()) shr 3)
      CommonUtils.fillUnspecified(newMetadata)
    }
    metadata = newMetadata
    val sentinelGroup = newMask shr 3
    // Byte 255 at index mask is the sentinel; 178 does not treat it as free, so a slot is never
    // handed out there.
    val sentinel = 255L shl ((newMask and 7) shl 3)
    newMetadata[sentinelGroup] = (newMetadata[sentinelGroup] and sentinel.inv()) or sentinel
    // Computed after mask is set, and the current size is subtracted.
    growthLeft = ScatterMath.growthLimit(mask) - size
    keys = arrayOfNulls(newMask)
    hashes = IntArray(newMask)
  }

  /**
   * Clears an entry in the set.
   *
   * @param index The slot index to be cleared, between 0 and capacity - 1.
   */
  fun clearSlot(index: Int) {
    size -= 1
    val metadata = this.metadata
    val mask = this.mask
    val slotGroup = index shr 3
    val slotShift = (index and 7) shl 3
    // The slot is marked deleted (254), not empty, so probes for other keys keep going past it;
    // growthLeft is not given back.
    val deletedMetadata = (metadata[slotGroup] and (255L shl slotShift).inv()) or (254L shl slotShift)

    metadata[slotGroup] = deletedMetadata
    metadata[(((index - 7) and mask) + (mask and 7)) shr 3] = deletedMetadata

    keys[index] = null
  }

  /* Stores [value] for [key], inserting the key if it is absent. */
  fun putAt(value: Int, key: K) {
    // A new key's negative index is inverted back to its slot.
    val index = findIndex(key).let { if (it < 0) it.inv() else it }
    keys[index] = key
    hashes[index] = value
  }
}
