/*
 * Declares an empty final class with no members or behaviour.
 */
package app.search;

public final class Placeholder {
}
