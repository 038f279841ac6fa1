package util.nullability;

/**
 * Two mutability states for a type: read-only or mutable.
 */
public enum  MutabilityKind {
   READ_ONLY,
   MUTABLE;


}
