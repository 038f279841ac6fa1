/*
 * Wraps a list of Card objects in a field named list, with no logic.
 */
package it.rallenex.rallenex.models.cards;

import java.util.List;

public class CardsResponse {

    public List<Card> list;
}
