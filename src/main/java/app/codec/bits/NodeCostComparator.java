/*
 * Orders EncodingState objects by ascending bits, cheapest first.
 */
package app.codec.bits;

import java.util.Comparator;

public final class NodeCostComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // Subtracting two non-negative totals cannot overflow.
      return ((EncodingState)first).bits - ((EncodingState)second).bits;
   }
}
