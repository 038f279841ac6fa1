/*
 * Empty marker object with no fields and only a no-argument constructor.
 */
package it.rallenex.rallenex.models.store;

public class BookmarkBus {

    public BookmarkBus() {

    }

}
