/*
 * Immutable encoder search state: the chain of emitted nodes, the current mode, the length of an
 * open byte run and the total bit cost so far. Each operation returns a new state whose node has
 * the old node as parent, so states share history. canReach tells whether one state can match
 * another at no greater cost, and NodeCostComparator orders states by bits.
 */
package app.codec.bits;

public final class EncodingState {
   public static final EncodingState EMPTY = new EncodingState(EncodingNode.EMPTY_NODE, 0, 0, 0);

   public final EncodingNode node;
   public final int mode;
   public final int bytes;
   public final int bits;

   public EncodingState(EncodingNode node, int mode, int bytes, int bits) {
      this.node = node;
      this.mode = mode;
      this.bytes = bytes;
      this.bits = bits;
   }

   public final EncodingState nextByte(int index) {
      EncodingNode node = this.node;
      int mode = this.mode;
      int bits = this.bits;
      // modes 4 and 2 latch back to mode 0 first
      if (mode == 4 || mode == 2) {
         int[] row = EncodingTables.transitions[mode];
         mode = 0;
         int latch = row[0];
         // Table entries pack the bit count in the upper 16 bits and the code in the lower 16, so
         // (5 << 16) | 29 means code 29 in 5 bits.
         int latchBits = latch >> 16;
         node = new BitsNode(node, 0xffff & latch, latchBits);
         bits += latchBits;
      }

      int bytes = this.bytes;
      // cost of the byte plus its share of the length header at positions 0, 31 and 62
      int cost = bytes != 0 && bytes != 31 ? (bytes == 62 ? 9 : 8) : 18;
      EncodingState next = new EncodingState(node, mode, bytes + 1, bits + cost);
      // index + 1 is the position after this byte, so the start that withByteRun computes, index -
      // bytes, lands on the run's first byte.
      if (next.bytes == 2078) {
         return next.withByteRun(index + 1);
      }

      return next;
   }

   /**
    * Turns the open byte count into a ByteRunNode and resets bytes to 0; bits stay the same
    * because nextByte already charged each byte and its headers. index must be one past the run's
    * last byte, and with no open bytes the same state is returned.
    */
   public final EncodingState withByteRun(int index) {
      if (this.bytes == 0) {
         return this;
      }

      return new EncodingState(new ByteRunNode(this.node, index - this.bytes, this.bytes), this.mode, 0, this.bits);
   }

   /**
    * Adds the latch cost into other's mode, plus 10 bits (the header nextByte charges at byte 0)
    * when other has an open run and this state has none or a longer one. Example: 100 bits plus a
    * 5-bit latch plus 10 gives 115, so an other state at 115 bits counts as reachable.
    */
   public final boolean canReach(EncodingState other) {
      int latch = EncodingTables.transitions[this.mode][other.mode];
      int total = this.bits + (latch >> 16);
      int otherBytes = other.bytes;
      if (otherBytes > 0) {
         int ownBytes = this.bytes;
         if (ownBytes == 0 || ownBytes > otherBytes) {
            total += 10;
         }
      }

      return total <= other.bits;
   }

   /**
    * Latches only when the mode changes, then appends code at the new mode's width, 4 bits in mode
    * 2 and 5 otherwise; the returned state has bytes set to 0.
    */
   public final EncodingState switchMode(int newMode, int code) {
      int bits = this.bits;
      EncodingNode node = this.node;
      int mode = this.mode;
      if (newMode != mode) {
         int latch = EncodingTables.transitions[mode][newMode];
         int latchBits = latch >> 16;
         node = new BitsNode(node, 0xffff & latch, latchBits);
         bits += latchBits;
      }

      int size;
      if (newMode == 2) {
         size = 4;
      } else {
         size = 5;
      }

      node = new BitsNode(node, code, size);
      return new EncodingState(node, newMode, 0, bits + size);
   }

   /**
    * Keeps the current mode: writes modeCodes[mode][targetMode] at the current width and then code
    * in a fixed 5 bits, so from mode 2 this costs 4 + 5 = 9 bits.
    */
   public final EncodingState appendCode(int targetMode, int code) {
      int mode = this.mode;
      int size;
      if (mode == 2) {
         size = 4;
      } else {
         size = 5;
      }

      BitsNode node = new BitsNode(new BitsNode(this.node, EncodingTables.modeCodes[mode][targetMode], size), code, 5);
      return new EncodingState(node, mode, 0, this.bits + size + 5);
   }

   @Override
   public final String toString() {
      return String.format("%s bits=%d bytes=%d", EncodingTables.modeNames[this.mode], this.bits, this.bytes);
   }
}
