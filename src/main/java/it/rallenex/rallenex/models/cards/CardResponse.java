/*
 * Wraps a single Card in a field named object, with no logic.
 */
package it.rallenex.rallenex.models.cards;

public class CardResponse {

    public Card object;
}
