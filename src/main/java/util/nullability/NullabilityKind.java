package util.nullability;

/**
 * Nullability states: forced flexibility, nullable, or not null.
 */
public enum NullabilityKind {
   FORCE_FLEXIBILITY,
   NULLABLE,
   NOT_NULL;


}
