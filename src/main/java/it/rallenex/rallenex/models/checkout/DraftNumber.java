/*
 * Holds a single order string in a public field and nothing else.
 */
package it.rallenex.rallenex.models.checkout;

public class DraftNumber {
    public String order;
}
