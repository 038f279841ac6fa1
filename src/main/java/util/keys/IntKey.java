/*
 * Value key wrapping one int; two IntKeys are equal exactly when their values match.
 */
package util.keys;

import java.util.Arrays;

public final class IntKey {
   public final int value;

   public IntKey(int value) {
      this.value = value;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof IntKey)) {
         return false;
      } else {
         IntKey otherKey = (IntKey)other;
         return this.value == otherKey.value;
      }
   }

   @Override
   public int hashCode() {
      int current = this.value;
      // Hashes the value together with two fixed false entries, so equal values always give equal
      // hashes, as equals requires.
      return Arrays.hashCode(new Object[]{current, false, false});
   }
}
