/*
 * Emits a contiguous run of count bytes from data, starting at start, interleaved with length
 * headers whose layout depends on count.
 */
package app.codec.bits;

public final class ByteRunNode extends EncodingNode {
   public final short start;
   public final short count;

   public ByteRunNode(EncodingNode parent, int start, int count) {
      super(parent);
      this.start = (short)start;
      this.count = (short)count;
   }

   @Override
   public final void write(F8.a_2 bits, byte[] data) {
      for(int index = 0; index < this.count; ++index) {
         // length header before the first byte, repeated at byte 31 for runs of at most 62 bytes
         if(index == 0 || index == 31 && this.count <= 62) {
            bits.b(31, 5);
            // Example: count 40 writes 31 then 31 before byte 0 and 31 then 9 before byte 31;
            // count 100 writes 31 and then 69 in 16 bits, only once.
            if(this.count > 62) {
               bits.b(this.count - 31, 16);
            } else if(index == 0) {
               bits.b(Math.min(this.count, 31), 5);
            } else {
               bits.b(this.count - 31, 5);
            }
         }

         bits.b(data[this.start + index], 8);
      }

   }

   @Override
   public final String toString() {
      return "<" + this.start + "::" + (this.start + this.count - 1) + ">";
   }
}
