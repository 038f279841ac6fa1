/*
 * Bit-level helpers for the encoder, sharing no state. writeCorners marks nested square rings and
 * a few fixed cells around a center through matrix.b. encodeWords packs a bit buffer into words of
 * wordSize, gives them to a G8.c_2 built on one of five preset G8.a_2 instances, and writes the
 * words back behind zero padding. encodeRuns regroups bits into words with a stuffed bit wherever
 * a word's upper bits are all equal.
 */
package app.codec.bits;

public final class BitstreamUtils {
   public static final int[] EMPTY_INTS = new int[0];

   public static void writeCorners(F8.b_2 matrix, int center, int size) {
      // Offsets run 0, 2, 4 and so on while below size, so size 5 gives rings of side 1, 5 and 9
      // around center, each side drawn from center-offset to center+offset.
      for(int offset = 0; offset < size; offset += 2) {
         int low = center - offset;

         int pos;
         for(pos = low; pos <= center + offset; ++pos) {
            matrix.b(pos, low);
            matrix.b(pos, center + offset);
            matrix.b(low, pos);
            matrix.b(center + offset, pos);
         }
      }

      // Six single cells are marked at distance size after the rings: (low, low), (low+1, low) and
      // (low, low+1), then (high, low), (high, low+1) and (high, high-1).
      int low = center - size;
      matrix.b(low, low);
      matrix.b(low + 1, low);
      matrix.b(low, low + 1);
      int high = center + size;
      matrix.b(high, low);
      matrix.b(high, low + 1);
      matrix.b(high, high - 1);
   }

   // appends check words computed over the data words and pads the front to totalBits
   public static F8.a_2 encodeWords(F8.a_2 bits, int totalBits, int wordSize) {
      // Integer division drops trailing bits that do not fill a whole word; wordCount below is the
      // same value.
      int dataWords = bits.b / wordSize;
      G8.a_2 field;
      switch(wordSize) {
      case 4:
         field = G8.a_2.j;
         break;
      case 6:
         field = G8.a_2.i;
         break;
      case 8:
         field = G8.a_2.l;
         break;
      case 10:
         field = G8.a_2.h;
         break;
      case 12:
         field = G8.a_2.g;
         break;
      default:
         throw new IllegalArgumentException("Unsupported word size ".concat(String.valueOf(wordSize)));
      }

      G8.c_2 encoder = new G8.c_2(field);
      int totalWords = totalBits / wordSize;
      int[] words = new int[totalWords];
      int wordCount = bits.b / wordSize;

      for(int word = 0; word < wordCount; ++word) {
         int value = 0;
         for(int bit = 0; bit < wordSize; ++bit) {
            // Words are packed most significant bit first: with wordSize 6 the bits 1,0,1,1,0,0
            // give 44.
            value |= bits.d(word * wordSize + bit) ? 1 << wordSize - bit - 1 : 0;
         }
         words[word] = value;
      }

      // The words array goes to encoder.a with totalWords - dataWords as the count; for example
      // totalBits 120, wordSize 6 and 60 data bits give 20 slots, 10 holding data and 10 passed as
      // the count.
      encoder.a(words, totalWords - dataWords);
      F8.a_2 result = new F8.a_2();
      // The padding is totalBits % wordSize zero bits: 100 bits at wordSize 6 give 4 leading zeros
      // and then 16 six-bit words, 100 bits in all.
      result.b(0, totalBits % wordSize);

      for(int word = 0; word < totalWords; ++word) {
         result.b(words[word], wordSize);
      }

      return result;
   }

   public static F8.a_2 encodeRuns(F8.a_2 bits, int wordSize) {
      F8.a_2 result = new F8.a_2();
      int size = bits.b;
      // mask has every bit set except the lowest, e.g. 0b1110 for wordSize 4, so it isolates the
      // upper wordSize-1 bits.
      int mask = (1 << wordSize) - 2;

      int index;
      for(index = 0; index < size; index += wordSize) {
         int word = 0;

         int bit;
         for(bit = 0; bit < wordSize; ++bit) {
            int position = index + bit;
            // Positions past the end read as 1, so a short final word is padded with ones: the two
            // remaining bits 0,1 at wordSize 4 form 0b0111.
            if(position >= size || bits.d(position)) {
               word |= 1 << wordSize - 1 - bit;
            }
         }

         int upper = word & mask;
         // words whose upper bits are all equal get a stuffed last bit; the real last bit starts the next word
         if(upper == mask) {
            result.b(upper, wordSize);
            // With wordSize 4, input 1,1,1,1 is written as 0b1110 and index moves back one, so the
            // loop advances only 3 bits and the fourth 1 is read again; input 0,0,0,0 becomes
            // 0b0001 the same way.
            --index;
         } else if(upper == 0) {
            result.b(word | 1, wordSize);
            --index;
         } else {
            result.b(word, wordSize);
         }
      }

      return result;
   }
}
