/*
 * Encoding-chain step holding one code value and its bit width, both narrowed to short.
 */
package app.codec.bits;

public final class BitsNode extends EncodingNode {
   public final short value;
   public final short bitCount;

   public BitsNode(EncodingNode parent, int value, int bitCount) {
      super(parent);
      this.value = (short)value;
      this.bitCount = (short)bitCount;
   }

   @Override
   public final void write(F8.a_2 bits, byte[] data) {
      bits.b(this.value, this.bitCount);
   }

   @Override
   public final String toString() {
      // Setting bit bitCount keeps the leading zeros, and substring(1) then drops that bit: value
      // 5 with bitCount 3 gives 0b1101, shown as <101>.
      int top = 1 << this.bitCount;
      return "<" + Integer.toBinaryString(top | this.value & top - 1 | 1 << this.bitCount).substring(1) + ">";
   }
}
