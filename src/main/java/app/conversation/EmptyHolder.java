/*
 * A final class with no fields or methods.
 */
package app.conversation;

public final class EmptyHolder {
}
