/*
 * Immutable value object for a type's nullability and mutability kinds plus two boolean flags;
 * either kind may be null.
 */
package util.nullability;

public final class TypeQualifiers {
   /**
    * Shared default in which both kinds are null and both flags are false.
    */
   public static final TypeQualifiers EMPTY = new TypeQualifiers((NullabilityKind)null, false);
   public final NullabilityKind nullability;
   public final MutabilityKind mutability;
   public final boolean definitelyNotNull;
   public final boolean isNullabilityFlexible;

   public TypeQualifiers(NullabilityKind nullability, MutabilityKind mutability, boolean definitelyNotNull, boolean isNullabilityFlexible) {
      super();
      this.nullability = nullability;
      this.mutability = mutability;
      this.definitelyNotNull = definitelyNotNull;
      this.isNullabilityFlexible = isNullabilityFlexible;
   }

   /**
    * Short form: mutability is left null and isNullabilityFlexible is false; only nullability and
    * definitelyNotNull are given.
    */
   public TypeQualifiers(NullabilityKind nullability, boolean definitelyNotNull) {
      this(nullability, (MutabilityKind)null, definitelyNotNull, false);
   }

}
