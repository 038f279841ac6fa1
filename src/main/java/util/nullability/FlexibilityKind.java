/*
 * Three flexibility states: lower bound, upper bound, or inflexible.
 */
package util.nullability;

public enum  FlexibilityKind {
   FLEXIBLE_LOWER,
   FLEXIBLE_UPPER,
   INFLEXIBLE;


}
