/*
 * Wraps a LinkedHashMap of qualifiers, kept by reference exactly as passed in.
 */
package util.nullability;

import java.util.LinkedHashMap;

public final class QualifierMap {
   public final LinkedHashMap qualifiers;

   public QualifierMap(LinkedHashMap qualifiers) {
      this.qualifiers = qualifiers;
   }
}
